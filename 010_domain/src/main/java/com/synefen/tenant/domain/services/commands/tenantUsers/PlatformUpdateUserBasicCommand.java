/*
 * Command for a platform-side edit of another user's basic data (name and telephone), built from a
 * PlatformUpdateUserBasicRequest together with the acting user, employee, reason and IP address.
 * validate() applies the same operator checks as the password and authentication-status reset
 * commands, in the same order. It then requires at least one of the two new values.
 */
package com.synefen.tenant.domain.services.commands.tenantUsers;

import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.api.interfaces.tenants.requests.tenantUsers.PlatformUpdateUserBasicRequest;

import org.apache.commons.lang3.StringUtils;

public class PlatformUpdateUserBasicCommand extends CommandAbstract {

    private final String tenantUserId;
    private final String employeeId;
    private final String operateUserId;
    private final String name;
    private final String telephone;
    /**
     * Not validated, so it may be null or blank.
     */
    private final String operateReason;
    private final String ipAddress;

    public PlatformUpdateUserBasicCommand(String tenantUserId, String employeeId, String operateUserId,
                                          String name, String telephone, String operateReason, String ipAddress) {
        this.tenantUserId = tenantUserId;
        this.employeeId = employeeId;
        this.operateUserId = operateUserId;
        this.name = name;
        this.telephone = telephone;
        this.operateReason = operateReason;
        this.ipAddress = ipAddress;
    }

    public static PlatformUpdateUserBasicCommand create(PlatformUpdateUserBasicRequest request) {
        return new PlatformUpdateUserBasicCommand(request.getTenantUserId(),
                request.getEmployeeId(), request.getOperateUserId(), request.getName(),
                request.getTelephone(), request.getOperateReason(), request.getIpAddress());
    }

    @Override
    public void validate() {
        if (StringUtils.isBlank(getTenantUserId())) {
            throw new ArgumentTenantException("当前登录的用户id不能为空");
        }
        // The current TenantContext user must be the one named by tenantUserId; a mismatch is
        // rejected even when every other field is valid.
        if (!TenantContext.getInstance().getUserContext().get().getId().equals(getTenantUserId())) {
            throw new ArgumentTenantException("当前登录的用户id和所传参数不一致");
        }
        if (StringUtils.isBlank(getEmployeeId())) {
            throw new ArgumentTenantException("当前登录的职员id不能为空");
        }
        if (StringUtils.isBlank(getOperateUserId())) {
            throw new ArgumentTenantException("被操作的用户id不能为空");
        }
        // Fails only when both are blank. The name "Li" with telephone "" passes, as does name " "
        // with a telephone, so changing just one value is allowed. The telephone format is not
        // checked here.
        if (StringUtils.isBlank(getName()) && StringUtils.isBlank(getTelephone())) {
            throw new ArgumentTenantException("新姓名和新手机号，不能同时为空");
        }
    }

    public String getTenantUserId() {
        return tenantUserId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getOperateUserId() {
        return operateUserId;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getOperateReason() {
        return operateReason;
    }

    public String getIpAddress() {
        return ipAddress;
    }
}
