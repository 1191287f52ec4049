/*
 * Describes setting a logo on a dispatch account, which is identified by account type and device
 * number, and records who made the change. The values are fixed at construction. validate rejects
 * the command when the account cannot be identified.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;
import com.synefen.tenant.open.infrastructures.enums.DispatchAccountType;

/**
 * 设置坐席账号的Logo
 */
public class CreateLogoSettingCommand extends CommandAbstract {
    private final DispatchAccountType accountType;
    private final String deviceNo;
    /**
     * The logo is a plain string and is never validated, so an empty or null value passes.
     */
    private final String logo;
    private final String creatorId;
    private final String creatorName;

    public CreateLogoSettingCommand(DispatchAccountType accountType, String deviceNo, String logo, String creatorId, String creatorName) {
        this.accountType = accountType;
        this.deviceNo = deviceNo;
        this.logo = logo;
        this.creatorId = creatorId;
        this.creatorName = creatorName;
    }

    public static CreateLogoSettingCommand create(DispatchAccountType accountType, String deviceNo, String logo, String creatorId, String creatorName) {
        return new CreateLogoSettingCommand(accountType, deviceNo, logo, creatorId, creatorName);
    }

    /**
     * Only the account key is checked. A null accountType, or a deviceNo that StringUtil reports
     * as empty, throws ArgumentTenantException with one shared message. The logo and creator
     * fields may hold anything, including null.
     */
    @Override
    public void validate() {
        if (this.accountType == null || StringUtil.isEmpty(this.deviceNo)) {
            throw new ArgumentTenantException("调度账号不能为空");
        }
    }

    public DispatchAccountType getAccountType() {
        return accountType;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getLogo() {
        return logo;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }
}
