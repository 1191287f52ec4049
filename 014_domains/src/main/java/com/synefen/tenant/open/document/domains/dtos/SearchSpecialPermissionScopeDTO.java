package com.synefen.tenant.open.document.domains.dtos;

import lombok.Data;

import java.io.Serializable;
import java.util.Collection;

/**
 * 用户特殊权限的数据范围
 */
@Data
public class SearchSpecialPermissionScopeDTO implements Serializable {
    /**
     * 可查看的单位Id
     */
    private Collection<String> organizationIds;
    /**
     * 可查看的其他资源Id(如: 驻勤点)
     */
    private Collection<String> otherSpecialPermissionScopeIds;
    /**
     * 管理的项目Id
     */
    private Collection<String> managedProjectIds;
}
