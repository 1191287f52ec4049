/*
 * Immutable pair of an id and a DepartmentImportedResultSnapshot. Both are stored as passed, with
 * no null check, and read back through plain getters; the create factory only calls the
 * constructor.
 */
package com.synefen.tenant.domain.services.commands.results;

import com.synefen.tenant.domain.snapshots.DepartmentImportedResultSnapshot;

/**
 * 部门导入结果: 导入数据id及每项的处理结果
 */
public class ImportDepartmentCommandResult {

    private final String id;
    private final DepartmentImportedResultSnapshot result;

    public ImportDepartmentCommandResult(String id, DepartmentImportedResultSnapshot result) {
        this.id = id;
        this.result = result;
    }

    public static ImportDepartmentCommandResult create(String id, DepartmentImportedResultSnapshot result) {
        return new ImportDepartmentCommandResult(id, result);
    }

    public String getId() {
        return id;
    }

    public DepartmentImportedResultSnapshot getResult() {
        return result;
    }
}
