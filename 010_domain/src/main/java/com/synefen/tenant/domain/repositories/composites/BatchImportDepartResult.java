/*
 * Pairs the id of a department import with the per-item result snapshots. create simply forwards
 * to the constructor. details is kept and returned as the same collection object that was passed
 * in, so no copy separates it from the caller.
 */
package com.synefen.tenant.domain.repositories.composites;

import com.synefen.tenant.domain.snapshots.DepartmentImportedItemResultSnapshot;

import java.util.Collection;

/**
 * 批量导入部门的结果: 导入数据id及每项的处理结果
 */
public class BatchImportDepartResult {
    private final String id;
    private final Collection<DepartmentImportedItemResultSnapshot> details;

    public BatchImportDepartResult(String id, Collection<DepartmentImportedItemResultSnapshot> details) {
        this.id = id;
        this.details = details;
    }

    public static BatchImportDepartResult create(String id, Collection<DepartmentImportedItemResultSnapshot> details) {
        return new BatchImportDepartResult(id, details);
    }

    public String getId() {
        return id;
    }

    public Collection<DepartmentImportedItemResultSnapshot> getDetails() {
        return details;
    }
}
