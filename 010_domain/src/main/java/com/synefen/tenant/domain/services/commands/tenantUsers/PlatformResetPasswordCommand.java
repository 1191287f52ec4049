/*
 * Command for a platform-side password reset of another user, built from a
 * PlatformResetPasswordRequest. It carries the acting user and employee ids, the target user id
 * and an IP address. validate() first checks that the acting user id is present and equals the
 * TenantContext user's id, then that the employee and target ids are present, and fails fast with
 * ArgumentTenantException.
 */
package com.synefen.tenant.domain.services.commands.tenantUsers;

import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.api.interfaces.tenants.requests.tenantUsers.PlatformResetPasswordRequest;

import org.apache.commons.lang3.StringUtils;

public class PlatformResetPasswordCommand extends CommandAbstract {

    private final String tenantUserId;
    private final String employeeId;
    private final String operateUserId;
    private final String ipAddress;

    public PlatformResetPasswordCommand(String tenantUserId,
                                        String employeeId,
                                        String operateUserId,
                                        String ipAddress) {
        this.tenantUserId = tenantUserId;
        this.employeeId = employeeId;
        this.operateUserId = operateUserId;
        this.ipAddress = ipAddress;
    }

    /**
     * Copies the request's fields one to one; the request must not be null, because its getters
     * are called directly.
     */
    public static PlatformResetPasswordCommand create(PlatformResetPasswordRequest request){
        return new PlatformResetPasswordCommand(request.getTenantUserId(),
                request.getEmployeeId(), request.getOperateUserId(), request.getIpAddress());
    }

    @Override
    public void validate() {
        if (StringUtils.isBlank(getTenantUserId())){
            throw new ArgumentTenantException("当前登录的用户id不能为空");
        }
        // For example, if the context user's id is "u1" and this command's tenantUserId is "u2",
        // this throws even though both ids are non-blank.
        if (!TenantContext.getInstance().getUserContext().get().getId().equals(getTenantUserId())){
            throw new ArgumentTenantException("当前登录的用户id和所传参数不一致");
        }
        if (StringUtils.isBlank(getEmployeeId())){
            throw new ArgumentTenantException("当前登录的职员id不能为空");
        }
        // ipAddress is not checked, so a null or blank value passes validation.
        if (StringUtils.isBlank(getOperateUserId())){
            throw new ArgumentTenantException("被操作的用户id不能为空");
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

    public String getIpAddress() {
        return ipAddress;
    }
}
