/*
 * Serializable permission record for a tenant user: create sets tenantUserId, employeeId and
 * organizationId, and assign attaches the collection of GrantedOrganDepartModel entries
 * afterwards.
 */
package com.synefen.tenant.bcx.infrastructures.models;

import lombok.Data;

import java.io.Serializable;
import java.util.Collection;

/**
 * UserPermissionModel
 * 功能描述: 用户的权限模型
 */
@Data
public class UserPermissionModel implements Serializable {

    private String tenantUserId;

    private String employeeId;

    private String organizationId;

    private Collection<GrantedOrganDepartModel> permissionData;

    public void assign(final Collection<GrantedOrganDepartModel> permissionData) {
        // Stores the caller's collection reference as-is, so later changes by the caller show
        // through; null is accepted.
        this.setPermissionData(permissionData);
    }


    public static UserPermissionModel create(final String tenantUserId,
                                             final String employeeId,
                                             final String organizationId) {
        UserPermissionModel model = new UserPermissionModel();
        model.setTenantUserId(tenantUserId);
        model.setEmployeeId(employeeId);
        model.setOrganizationId(organizationId);
        return model;
    }
}
