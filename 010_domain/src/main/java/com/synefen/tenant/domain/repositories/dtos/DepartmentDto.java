/*
 * Read model of one department. Every field except indexTree is final and set once by the
 * constructor. indexTree can be replaced later through resetIndexTree, so a caller that recomputes
 * the dash-joined path can patch an instance it has already built.
 */
package com.synefen.tenant.domain.repositories.dtos;

import com.synefen.Infrastructures.enums.DepartImPermissionType;
import lombok.Getter;

/**
 * 部门
 */
@Getter
public class DepartmentDto {
    private final String id;
    private final String code;
    private final String name;
    private final String parentId;
    private final int level;
    /**
     * 成员数; 未统计时为-1
     */
    private final long totalMember;
    private final int displayOrder;
    private final DepartImPermissionType permissionType;
    private final String permissionConfig;
    /**
     * 部门索引树(各级部门id以-连接)
     */
    private String indexTree;

    public DepartmentDto(String id, String code, String name, String parentId, int level, long totalMember,
                         int displayOrder, DepartImPermissionType permissionType, String permissionConfig,
                         String indexTree) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.parentId = parentId;
        this.level = level;
        this.totalMember = totalMember;
        this.displayOrder = displayOrder;
        this.permissionType = permissionType;
        this.permissionConfig = permissionConfig;
        this.indexTree = indexTree;
    }

    /**
     * Only mutator: it overwrites the path without checking it against id or parentId, so the
     * caller must keep the joined ids consistent with the department's real ancestry.
     */
    public void resetIndexTree(String indexTree) {
        this.indexTree = indexTree;
    }
}
