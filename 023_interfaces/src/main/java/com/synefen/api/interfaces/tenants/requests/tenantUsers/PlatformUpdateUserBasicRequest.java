/*
 * Serializable command for changing one user's name and telephone. Alongside the new values it
 * carries the acting user and employee, the target user id, the reason for the change, and the
 * client IP.
 */
package com.synefen.api.interfaces.tenants.requests.tenantUsers;

import java.io.Serializable;

import lombok.Data;

/**
 * 平台修改用户的姓名、手机号
 */
@Data
public class PlatformUpdateUserBasicRequest implements Serializable {
    /**
     * 操作人(当前登录的租户用户Id)
     */
    private String tenantUserId;
    private String employeeId;
    /**
     * 被操作的用户Id
     */
    private String operateUserId;
    private String name;
    private String telephone;
    private String operateReason;
    private String ipAddress;
}
