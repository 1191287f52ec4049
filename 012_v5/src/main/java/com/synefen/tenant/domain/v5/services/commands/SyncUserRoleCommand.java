/*
 * Immutable command carrying an organization id, the employee ids whose roles are synchronized,
 * the role ids and an admin flag. validate rejects a missing organization or employee list before
 * the command is handled.
 */
package com.synefen.tenant.domain.v5.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;

import java.util.Collection;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 同步员工的应用角色(由组织或部门管理员发起)
 */
public class SyncUserRoleCommand extends CommandAbstract {
    private final String organizationId;
    private final Collection<String> employeeIds;
    /**
     * Not checked by validate, so it may be null or empty when the command reaches its handler.
     */
    private final Collection<String> roleIds;
    /**
     * 是否由管理员发起
     */
    private final boolean fromAdmin;

    /**
     * The collections are stored by reference, so later changes by the caller show through the
     * getters.
     */
    public SyncUserRoleCommand(String organizationId, Collection<String> employeeIds, Collection<String> roleIds, boolean fromAdmin) {
        this.organizationId = organizationId;
        this.employeeIds = employeeIds;
        this.roleIds = roleIds;
        this.fromAdmin = fromAdmin;
    }

    public static SyncUserRoleCommand create(String organizationId, Collection<String> employeeIds, Collection<String> roleIds, boolean fromAdmin) {
        return new SyncUserRoleCommand(organizationId, employeeIds, roleIds, fromAdmin);
    }

    @Override
    public void validate() {
        // hasLength rejects both null and the empty string, but a value made only of spaces
        // passes.
        if (!StringUtils.hasLength(this.getOrganizationId())) {
            throw new ArgumentTenantException("组织不能为空");
        }
        // isEmpty covers both a null and an empty collection.
        if (CollectionUtils.isEmpty(this.getEmployeeIds())) {
            throw new ArgumentTenantException("员工不能为空");
        }
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public Collection<String> getEmployeeIds() {
        return employeeIds;
    }

    public Collection<String> getRoleIds() {
        return roleIds;
    }

    public boolean isFromAdmin() {
        return fromAdmin;
    }
}
