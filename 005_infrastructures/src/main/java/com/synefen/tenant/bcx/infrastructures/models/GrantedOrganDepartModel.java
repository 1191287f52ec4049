/*
 * Serializable pair of organizationId and departId, one entry in UserPermissionModel's
 * permissionData; create sets both fields in one call.
 */
package com.synefen.tenant.bcx.infrastructures.models;

import lombok.Data;

import java.io.Serializable;

/**
 * GrantedOrganDepartModel
 * 功能描述: 授权的数据模型类，用于授权后返回给用户的模型
 */
@Data
public class GrantedOrganDepartModel implements Serializable {
    private String organizationId;

    /**
     * 所在部门的信息
     */
    private String departId;

    public static GrantedOrganDepartModel create(final String organizationId,
                                                 final String departId) {

        GrantedOrganDepartModel model = new GrantedOrganDepartModel();
        // The order of these setters does not matter, since each one is a plain field assignment.
        model.setDepartId(departId);
        model.setOrganizationId(organizationId);
        return model;
    }
}
