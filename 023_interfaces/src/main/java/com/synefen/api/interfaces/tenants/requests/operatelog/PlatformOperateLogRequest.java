/*
 * Serializable Lombok record of one platform action on a user: the acting user and employee, the
 * numeric action code, the target user, content, reason and client IP. Lombok generates an empty
 * constructor and an all-field constructor whose parameters follow field declaration order, so
 * reordering fields changes that constructor's signature.
 */
package com.synefen.api.interfaces.tenants.requests.operatelog;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 平台操作日志
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PlatformOperateLogRequest implements Serializable {
    /**
     * 操作人(租户用户Id)
     */
    private String tenantUserId;
    private String employeeId;
    private String realName;
    /**
     * 操作类型(1修改基本信息, 2重新认证, 3审批通过, 4审批不通过, 5重置密码)
     */
    private int operateType;
    /**
     * 被操作的用户Id
     */
    private String operatedUserId;
    private String operateContent;
    private String operateReason;
    private String ipAddress;
}
