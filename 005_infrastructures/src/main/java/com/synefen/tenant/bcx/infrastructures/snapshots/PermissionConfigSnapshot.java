/*
 * Serializable permission rule that pairs one reference type with a collection of reference
 * numbers, which matched tests a type and value against.
 */
package com.synefen.tenant.bcx.infrastructures.snapshots;

import lombok.Data;

import java.util.Collection;

@Data
public class PermissionConfigSnapshot extends SnapshotAbstract {
    public enum PermissionType {
        /***
         * 组织部门
         */
        Organization,
        /***
         * 人员
         */
        Employee,
        /***
         * 角色
         */
        Role
    }

    /***
     * 权限类型
     */
    private PermissionType referenceType;

    /***
     * 类型编号
     */
    private Collection<String> referenceNumbers;

    /***
     * 判断权限是否匹配
     */
    public boolean matched(PermissionType permissionType, String value) {
        // A different type or a null collection returns false before any lookup, so a rule without
        // numbers matches nothing.
        if (this.getReferenceType() != permissionType || this.getReferenceNumbers() == null) {
            return false;
        }

        // For example, type Role with numbers ["r1"] matches (Role, "r1") but not (Employee,
        // "r1").
        return this.getReferenceNumbers().contains(value);
    }
}
