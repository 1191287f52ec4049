package com.synefen.tenant.domain.services;

import com.synefen.api.interfaces.commons.CommonImportResponse;
import com.synefen.tenant.domain.services.commands.BackEmployeeCommand;
import com.synefen.tenant.domain.services.commands.BatchAssignEmployeeSuperiorCommand;
import com.synefen.tenant.domain.services.commands.BatchImportEmployeeCommand;
import com.synefen.tenant.domain.services.commands.BatchLeaveEmployeeCommand;
import com.synefen.tenant.domain.services.commands.BatchLeaveEmployeeExcelCommand;
import com.synefen.tenant.domain.services.commands.BatchMoveEmployeesCommand;
import com.synefen.tenant.domain.services.commands.CreateEmployeeRequestCommand;
import com.synefen.tenant.domain.services.commands.UpdateEmployeeRequestCommand;

/**
 * Each dispatch overload is chosen by the command's compile-time type, so a null literal without a
 * cast would be ambiguous and would not compile. Create and batch import return a string, and the
 * Excel leave import returns a CommonImportResponse.
 */
public interface EmployeeService {
    /**
     * Create employee.
     *
     * @param command the command
     * @return the string
     */
    String dispatch(CreateEmployeeRequestCommand command);

    /**
     * 更新用户
     *
     * @param command the command
     */
    void dispatch(UpdateEmployeeRequestCommand command);

    /**
     * 移动员工
     *
     * @param command
     */
    void dispatch(BatchMoveEmployeesCommand command);

    /**
     * 导入员工
     *
     * @param command
     * @return
     */
    String dispatch(BatchImportEmployeeCommand command);

    /**
     * 离职员工
     *
     * @param command
     */
    void dispatch(BatchLeaveEmployeeCommand command);

    /**
     * 批量标记离职，excel表格导入
     *
     * @param command
     */
    CommonImportResponse dispatch(BatchLeaveEmployeeExcelCommand command);

    /**
     * 回归员工
     *
     * @param command 命令
     */
    void dispatch(BackEmployeeCommand command);

    /**
     * 批量分配员工上司
     *
     * @param command 命令
     */
    void dispatch(BatchAssignEmployeeSuperiorCommand command);

}
