/*
 * Describes one department row from an import: name, display order and permission type kept as
 * text, a slash-separated parent path, and the row's index number. getTreeDepth derives nesting
 * depth from that path, and the explicit accessors stand in for the ones Lombok would otherwise
 * generate.
 */
package com.synefen.tenant.domain.snapshots;

import com.fasterxml.jackson.annotation.JsonIgnore;
import lombok.Data;

import java.io.Serializable;

import org.springframework.util.StringUtils;

@Data
public class DepartmentImportedItemSnapshot implements Serializable {

    private String name;

    /**
     * Kept as text, so no numeric parsing or range check happens here.
     */
    private String displayOrder;

    private String parentTreeName;

    private String permissionType;

    private int paramIndex;

    /**
     * JsonIgnore keeps this derived value out of serialized JSON.
     */
    @JsonIgnore
    public int getTreeDepth() {
        // A null or empty parent path means a top-level department with depth 0.
        if (!StringUtils.hasLength(getParentTreeName())) {
            return 0;
        }
        // Splits on "/", so "Head/Sales" gives 2 and "Head" gives 1. Java's split drops trailing
        // empty parts, so "Head/" gives 1 and "/" gives 0, but a leading slash counts: "/Head"
        // gives 2.
        return getParentTreeName().split("/").length;
    }

    /**
     * Sets each field from its argument with no validation.
     */
    public static DepartmentImportedItemSnapshot create(
            final int paramIndex,
            final String name, final String displayOrder, final String parentTreeName,
            final String permissionType) {
        DepartmentImportedItemSnapshot departmentImportedItemSnapshot = new DepartmentImportedItemSnapshot();
        departmentImportedItemSnapshot.setParamIndex(paramIndex);
        departmentImportedItemSnapshot.setName(name);
        departmentImportedItemSnapshot.setDisplayOrder(displayOrder);
        departmentImportedItemSnapshot.setParentTreeName(parentTreeName);
        departmentImportedItemSnapshot.setPermissionType(permissionType);
        return departmentImportedItemSnapshot;
    }

    public String getName() {
        return name;
    }

    public String getDisplayOrder() {
        return displayOrder;
    }

    public String getParentTreeName() {
        return parentTreeName;
    }

    public String getPermissionType() {
        return permissionType;
    }

    public int getParamIndex() {
        return paramIndex;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setDisplayOrder(final String displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setParentTreeName(final String parentTreeName) {
        this.parentTreeName = parentTreeName;
    }

    public void setPermissionType(final String permissionType) {
        this.permissionType = permissionType;
    }

    public void setParamIndex(final int paramIndex) {
        this.paramIndex = paramIndex;
    }
}
