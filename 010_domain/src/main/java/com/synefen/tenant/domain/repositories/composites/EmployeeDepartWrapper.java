/*
 * Couples one imported employee command item with the department entity it is to join, so import
 * code can pass the two as one value. Both references are stored as given and returned unchanged.
 * create is a static shortcut for the constructor, and neither checks for null.
 */
package com.synefen.tenant.domain.repositories.composites;

import com.synefen.tenant.domain.entities.DepartmentEntity;
import com.synefen.tenant.domain.services.commands.BatchImportEmployeeCommand;

/**
 * 导入的员工项及其要加入的部门
 */
public class EmployeeDepartWrapper {
    private final BatchImportEmployeeCommand.EmployeeCommandItem item;
    private final DepartmentEntity department;

    public EmployeeDepartWrapper(BatchImportEmployeeCommand.EmployeeCommandItem item, DepartmentEntity department) {
        this.item = item;
        this.department = department;
    }

    public static EmployeeDepartWrapper create(BatchImportEmployeeCommand.EmployeeCommandItem item, DepartmentEntity department) {
        return new EmployeeDepartWrapper(item, department);
    }

    public BatchImportEmployeeCommand.EmployeeCommandItem getItem() {
        return item;
    }

    public DepartmentEntity getDepartment() {
        return department;
    }
}
