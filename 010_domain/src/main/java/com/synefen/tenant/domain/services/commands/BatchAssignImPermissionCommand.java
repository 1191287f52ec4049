/*
 * Command to set the contact-list visibility permission of several departments at once. It carries
 * the organization, the target departments, a permission type and, for the Special type, the
 * departments that become visible. validate rejects the command when any required part is missing,
 * reporting the first gap found.
 */
package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.Infrastructures.enums.DepartImPermissionType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;

import java.util.Collection;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 批量设置部门的通讯录可见权限
 */
public class BatchAssignImPermissionCommand extends CommandAbstract {
    private final String organizationId;
    private final Collection<String> departIds;
    private final DepartImPermissionType permissionType;
    /**
     * 特殊权限时可见的部门
     */
    private final Collection<String> allowedDepartIds;

    public BatchAssignImPermissionCommand(String organizationId, Collection<String> departIds,
                                          DepartImPermissionType permissionType, Collection<String> allowedDepartIds) {
        this.organizationId = organizationId;
        this.departIds = departIds;
        this.permissionType = permissionType;
        this.allowedDepartIds = allowedDepartIds;
    }

    public static BatchAssignImPermissionCommand create(String organizationId, Collection<String> departIds,
                                                        DepartImPermissionType permissionType, Collection<String> allowedDepartIds) {
        return new BatchAssignImPermissionCommand(organizationId, departIds, permissionType, allowedDepartIds);
    }

    @Override
    public void validate() {
        super.validate();
        if (!StringUtils.hasLength(this.getOrganizationId())) {
            throw new ArgumentTenantException("所属企业无效");
        }
        // CollectionUtils.isEmpty treats null and an empty collection alike, so both are rejected
        // with the same message.
        if (CollectionUtils.isEmpty(this.getDepartIds())) {
            throw new ArgumentTenantException("部门不能为空");
        }
        if (this.getPermissionType() == null) {
            throw new ArgumentTenantException("权限类型不能为空");
        }
        // The permission type is already known to be non-null here. Allowed departments are
        // required only for Special; for any other type they are neither checked nor cleared, so
        // whatever the caller passes is carried along unchanged.
        if (this.getPermissionType() == DepartImPermissionType.Special && CollectionUtils.isEmpty(this.getAllowedDepartIds())) {
            throw new ArgumentTenantException("特殊权限必须指定可见的部门");
        }
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public Collection<String> getDepartIds() {
        return departIds;
    }

    public DepartImPermissionType getPermissionType() {
        return permissionType;
    }

    public Collection<String> getAllowedDepartIds() {
        return allowedDepartIds;
    }
}
