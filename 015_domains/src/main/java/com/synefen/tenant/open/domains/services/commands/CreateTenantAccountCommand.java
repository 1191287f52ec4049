/*
 * Describes setting SOS details on a dispatch account, which is identified by account type and
 * device number, along with who made the change. Fields are set once and only read back. This
 * class declares no validate, unlike the logo command that uses the same account key.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.open.infrastructures.enums.DispatchAccountType;

/**
 * 设置坐席账号的SOS信息(账号不存在时创建)
 */
public class CreateTenantAccountCommand extends CommandAbstract {
    private final DispatchAccountType accountType;
    private final String deviceNo;
    /**
     * A boxed Boolean, so the command can carry three states: true, false, or null when no value
     * was given.
     */
    private final Boolean sosEnabled;
    /**
     * Stored as given. Nothing here ties it to sosEnabled, so a key may come with SOS disabled or
     * with a null flag.
     */
    private final String sosKey;
    private final String creatorId;
    private final String creatorName;

    public CreateTenantAccountCommand(DispatchAccountType accountType, String deviceNo, Boolean sosEnabled, String sosKey, String creatorId, String creatorName) {
        this.accountType = accountType;
        this.deviceNo = deviceNo;
        this.sosEnabled = sosEnabled;
        this.sosKey = sosKey;
        this.creatorId = creatorId;
        this.creatorName = creatorName;
    }

    public static CreateTenantAccountCommand create(DispatchAccountType accountType, String deviceNo, Boolean sosEnabled, String sosKey, String creatorId, String creatorName) {
        return new CreateTenantAccountCommand(accountType, deviceNo, sosEnabled, sosKey, creatorId, creatorName);
    }

    public DispatchAccountType getAccountType() {
        return accountType;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public Boolean getSosEnabled() {
        return sosEnabled;
    }

    public String getSosKey() {
        return sosKey;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }
}
