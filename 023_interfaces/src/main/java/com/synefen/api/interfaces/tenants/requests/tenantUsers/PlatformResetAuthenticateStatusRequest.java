/*
 * Serializable command for resetting one user's real-name authentication status. It records who
 * acts (user and employee), which user is targeted, the reason, and the client IP address.
 */
package com.synefen.api.interfaces.tenants.requests.tenantUsers;

import java.io.Serializable;

import lombok.Data;

/**
 * 平台重置用户的实名认证状态
 */
@Data
public class PlatformResetAuthenticateStatusRequest implements Serializable {
    /**
     * 操作人(当前登录的租户用户Id)
     */
    private String tenantUserId;
    private String employeeId;
    /**
     * 被操作的用户Id
     */
    private String operateUserId;
    private String operateReason;
    private String ipAddress;
}
