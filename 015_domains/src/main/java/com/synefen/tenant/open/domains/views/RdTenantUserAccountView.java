package com.synefen.tenant.open.domains.views;

import lombok.Data;

import java.io.Serializable;

/**
 * 职员的租户用户账号(管理员)信息
 */
@Data
public class RdTenantUserAccountView implements Serializable {
    /**
     * 职员Id
     */
    private String id;
    private String tenantUserId;
    private String name;
    private String organizationId;
    /**
     * 是否为单位的管理员
     */
    private boolean domainAdmin;
}
