package com.synefen.tenant.domain.services;

import com.synefen.tenant.domain.services.commands.BatchAssignImPermissionCommand;
import com.synefen.tenant.domain.services.commands.BatchDeleteDepartmentCommand;
import com.synefen.tenant.domain.services.commands.BatchMoveDepartEmployeeCommand;
import com.synefen.tenant.domain.services.commands.ChangeDepartmentDisplayOrderCommand;
import com.synefen.tenant.domain.services.commands.DeleteDepartmentCommand;
import com.synefen.tenant.domain.services.commands.DepartmentCommand;
import com.synefen.tenant.domain.services.commands.ImportDepartmentCommand;
import com.synefen.tenant.domain.services.commands.results.ImportDepartmentCommandResult;

/**
 * The interface Department service.
 */
public interface DepartmentService {

    /**
     * Create string.
     *
     * @param departmentCommand the department command
     * @return the string
     */
    String create(DepartmentCommand departmentCommand);

    /**
     * The department to change is passed apart from the command, while create returns the new
     * department's id as a string.
     */
    void update(String departmentId, DepartmentCommand departmentCommand);

    /**
     * 删除部门
     *
     * @param command the command
     */
    void delete(DeleteDepartmentCommand command);

    /**
     * 批量导入
     *
     * @param command
     * @return
     */
    ImportDepartmentCommandResult batchImport(ImportDepartmentCommand command);

    /**
     * 调整部门显示顺序
     *
     * @param command
     */
    void dispatch(ChangeDepartmentDisplayOrderCommand command);

    /**
     * Dispatch.
     *
     * @param command the command
     */
    void dispatch(BatchAssignImPermissionCommand command);

    /**
     * Batch moves and batch deletes have their own command types, separate from the single delete
     * above.
     */
    void dispatch(BatchMoveDepartEmployeeCommand command);

    /**
     * This takes BatchDeleteDepartmentCommand, while delete takes DeleteDepartmentCommand, so the
     * argument type decides which one runs.
     */
    void dispatch(BatchDeleteDepartmentCommand command);
}
