/*
 * Integration tests for employee hiring, import, update, move, superior change, leave and return.
 * They check both the tenant_* tables and the t_user and t_department_user rows that follow each
 * change. Batch employee import runs in two phases: dispatch validates and queues rows in
 * queue_imported_data_items, and importDataService.waitForProcessing then processes them. Leaving
 * by spreadsheet, by contrast, reports its counts straight from dispatch. The tUser and
 * departmentUsers helpers read the t_user and t_department_user side, and the tests compare its
 * default department and status with what the tenant tables hold. Each test creates its own
 * company and people, with fresh ID numbers and phones from the inherited generators.
 */
package com.synefen.tenant.app;

import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.enums.PersonStatus;
import com.synefen.api.interfaces.commons.CommonImportResponse;
import com.synefen.tenant.domain.exceptions.EntryEmployeeValidationException;
import com.synefen.tenant.domain.services.commands.BackEmployeeCommand;
import com.synefen.tenant.domain.services.ImportDataService;
import com.synefen.tenant.domain.services.commands.BatchAssignEmployeeSuperiorCommand;
import com.synefen.tenant.domain.services.commands.BatchImportEmployeeCommand;
import com.synefen.tenant.domain.services.commands.BatchLeaveEmployeeCommand;
import com.synefen.tenant.domain.services.commands.BatchLeaveEmployeeExcelCommand;
import com.synefen.tenant.domain.services.commands.BatchMoveEmployeesCommand;
import com.synefen.tenant.domain.services.commands.UpdateEmployeeRequestCommand;
import com.synefen.tenant.domain.services.commands.results.ProcessImportDataCommandResult;

import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class EmployeeServiceTest extends TenantTestSupport {
    /**
     * Used only by the import test to process the queued rows.
     */
    @Autowired
    private ImportDataService importDataService;

    /**
     * Returns [defaultdepartment, status] for the t_user row that shares the employee's id. The
     * tests expect status 1 while employed and 0 after leaving.
     */
    private List<Object> tUser(String employeeId) {
        return new ArrayList<>(row("select defaultdepartment, status from t_user where id=?", employeeId).values());
    }

    private List<String> departmentUsers(String employeeId) {
        return jdbc.queryForList("select departmentid from t_department_user where userid=?", String.class, employeeId);
    }

    @Test
    void hireReachesV5AndGuardOnDutyElsewhereIsVetoed() {
        Company company = company("入职企业");
        String idNumber = guardIdNumber();
        String phone = telephone();

        String employeeId = employeeService.dispatch(hire(company, company.departId, "陈保安", phone, idNumber, OccupationType.SecurityGuard));

        Map<String, Object> employee = row("select tenant_user_id, department_id, occupation_type, status, position from tenant_employees where id=?", employeeId);
        // Expected: tenant_user_id resolved from the ID number, SecurityGuard stored as
        // occupation_type 1, and employee status 0.
        assertEquals(List.of(userIdOf(idNumber), company.departId, 1, 0, "队员"), new ArrayList<>(employee.values()));
        // EmployeeAfterCreatedEvent: the v5 user and its department
        assertEquals(List.of("陈保安", idNumber, company.id, company.departId, 0), new ArrayList<>(row(
                "select name, loginno, domainid, defaultdepartment, isdomainuser from t_user where id=?", employeeId).values()));
        assertEquals(List.of(company.departId), departmentUsers(employeeId));

        // the same guard in another company: vetoed by the entry validation, nothing written there
        Company other = company("另一企业");
        // The same guard, with the same phone and ID number, cannot be hired by a second company
        // while on duty in the first. The exception message names the first company.
        EntryEmployeeValidationException vetoed = assertThrows(EntryEmployeeValidationException.class,
                () -> employeeService.dispatch(hire(other, other.departId, "陈保安", phone, idNumber, OccupationType.SecurityGuard)));
        assertTrue(vetoed.getMessage().contains(company.name), vetoed.getMessage());
        // The veto happens before any write, so the second company has no employee row for this
        // person.
        assertEquals(0, jdbc.queryForObject("select count(*) from tenant_employees where organization_id=? and tenant_user_id=?",
                Integer.class, other.id, userIdOf(idNumber)));
    }

    /**
     * Builds an import row with fixed occupation, position, today's hire date, document type,
     * nation, education and address; only the index, name, phone, department path and ID number
     * vary.
     */
    private static BatchImportEmployeeCommand.EmployeeCommandItem importRow(int index, String name, String phone, String departTreeName, String idNumber) {
        return BatchImportEmployeeCommand.EmployeeCommandItem.create(null, index, name, phone, departTreeName, "一般职员", "队员",
                LocalDate.now().toString(), "居民身份证/户口簿", idNumber, "汉族", "高中", null, null, null, null, null, "北京东城", null);
    }

    @Test
    void batchImportIsQueuedAndProcessedByWaitForProcessing() {
        Company company = company("导入企业");
        department(company, company.departId, "四队");
        String idNumber = idCardNumber();
        asUser("import-operator", company.adminEmployeeId);

        // Dispatch only validates and queues. Rows 1 and 3 wait with status 0, while row 2's
        // two-digit phone fails at once with status 2.
        String importId = employeeService.dispatch(BatchImportEmployeeCommand.create(company.id, null, "employees.xlsx", List.of(
                importRow(1, "导入甲", telephone(), company.name + "/四队", idNumber),
                importRow(2, "号码错", "12", null, idCardNumber()),
                importRow(3, "部门错", telephone(), company.name + "/无此部门", idCardNumber()))));

        assertEquals(List.of("0:", "0:", "2:手机号码格式不正确"), jdbc.queryForList("select concat(status, ':', coalesce(result, '')) from queue_imported_data_items "
                + "where imported_data_id=? order by status", String.class, importId));

        // Processes the queued rows. Row 3's department path is checked only at this stage, so it
        // fails now rather than at dispatch.
        ProcessImportDataCommandResult result = importDataService.waitForProcessing(importId, OperatorValueType.create("import-operator", "导入人"), Set.of());

        // Expected totals: 3 rows, 1 success and 2 failures (row 2 from validation, row 3 from
        // processing).
        assertEquals(List.of(3, 1, 2), List.of(result.getTotalCount(), result.getTotalSuccess(), result.getTotalFailed()));
        Map<String, Object> employee = row("select e.id, d.name, e.position, e.hired_operator_id from tenant_employees e join tenant_departments d on d.id=e.department_id "
                + "where e.organization_id=? and e.tenant_user_id=?", company.id, userIdOf(idNumber));
        // subList(1, 4) drops the generated id and compares department name, position and the
        // operator recorded as hirer.
        assertEquals(List.of("四队", "队员", "import-operator"), new ArrayList<>(employee.values()).subList(1, 4));
        assertEquals(List.of("汉族", "高中"), new ArrayList<>(row("select nation, education from tenant_users where id=?", userIdOf(idNumber)).values()));
        // The imported employee's t_user row is active (status 1).
        assertEquals(1, tUser((String) employee.get("id")).get(1));
        assertEquals(List.of("1:", "2:手机号码格式不正确", "2:部门(" + company.name + "/无此部门)路径无效"), jdbc.queryForList(
                "select concat(status, ':', coalesce(result, '')) from queue_imported_data_items where imported_data_id=? order by status, result", String.class, importId));
    }

    @Test
    void updateChangesTheEmployeeAndItsV5User() {
        Company company = company("修改企业");
        String team = department(company, company.departId, "一队");
        String employeeId = hire(company, company.departId, "林修改");

        employeeService.dispatch(UpdateEmployeeRequestCommand.create(company.id, employeeId, List.of(team), company.adminEmployeeId,
                new java.util.Date(), "班长", Date.valueOf("2024-03-01"), "面试通过", PersonStatus.Positive, "三个月", null, "5000"));

        // Expected: PersonStatus.Positive stored as 1, and salary kept as the string "5000".
        assertEquals(List.of(team, company.adminEmployeeId, "班长", Date.valueOf("2024-03-01"), 1, "5000"), new ArrayList<>(row(
                "select department_id, superior_id, position, positive_date, person_status, salary from tenant_employees where id=?", employeeId).values()));
        // The department relation is replaced, not added to: only team remains.
        assertEquals(List.of(team), jdbc.queryForList("select department_id from tenant_department_employee_relations where employee_id=?", String.class, employeeId));
        // EmployeeUpdatedEvent
        assertEquals(List.of(team, 1), tUser(employeeId));
    }

    @Test
    void batchMoveChangesDepartmentsAndV5DepartmentUsers() {
        Company company = company("调动企业");
        String team = department(company, company.departId, "二队");
        String first = hire(company, company.departId, "甲调动");
        String second = hire(company, company.departId, "乙调动");

        employeeService.dispatch(BatchMoveEmployeesCommand.create(company.id, List.of(first, second), team));

        assertEquals(List.of(team, team), jdbc.queryForList("select department_id from tenant_employees where id in (?, ?)", String.class, first, second));
        // The move reaches t_user as well, whose default department becomes team.
        assertEquals(List.of(team, 1), tUser(first));
        assertEquals(List.of(team), departmentUsers(second));
    }

    @Test
    void assignSuperiorReplacesTheOriginalSuperior() {
        Company company = company("上级企业");
        String oldLeader = hire(company, company.departId, "旧班长");
        String newLeader = hire(company, company.departId, "新班长");
        String member = hire(company, company.departId, "队员甲");
        // Sets up the original superior directly in the table rather than through the service.
        jdbc.update("update tenant_employees set superior_id=? where id=?", oldLeader, member);

        // The item maps the old superior to the new one, so the member who reported to oldLeader
        // now reports to newLeader.
        employeeService.dispatch(BatchAssignEmployeeSuperiorCommand.create(company.id,
                List.of(BatchAssignEmployeeSuperiorCommand.Item.create(oldLeader, newLeader))));

        assertEquals(newLeader, jdbc.queryForObject("select superior_id from tenant_employees where id=?", String.class, member));
    }

    @Test
    void batchLeaveThenBackToAnotherDepartment() {
        Company company = company("离职企业");
        String team = department(company, company.departId, "三队");
        String employeeId = hire(company, company.departId, "钟离职");
        asUser("leave-operator", company.adminEmployeeId);

        employeeService.dispatch(BatchLeaveEmployeeCommand.create(company.id, List.of(employeeId), new java.util.Date(), "合同到期"));

        // In tenant_employees status 1 marks an employee who has left, whereas in t_user the same
        // change appears as status 0 (next line).
        assertEquals(List.of(1, "合同到期", "leave-operator"), new ArrayList<>(row(
                "select status, leave_note, leave_operator_id from tenant_employees where id=?", employeeId).values()));
        assertEquals(0, tUser(employeeId).get(1));

        // The return goes to a different department and records its own operator rather than the
        // leave operator.
        employeeService.dispatch(BackEmployeeCommand.create(company.id, employeeId, team, OccupationType.Normal, new java.util.Date(),
                OperatorValueType.create("back-operator", "复职人")));

        // Status returns to 0, and hired_operator_id is replaced by the operator of the return.
        assertEquals(List.of(0, team, "back-operator"), new ArrayList<>(row(
                "select status, department_id, hired_operator_id from tenant_employees where id=?", employeeId).values()));
        assertEquals(List.of(team, 1), tUser(employeeId));
    }

    @Test
    void leaveByExcelReportsEachRow() {
        Company company = company("表格离职");
        String idNumber = idCardNumber();
        String employeeId = employeeService.dispatch(hire(company, company.departId, "马离职", telephone(), idNumber, OccupationType.Normal));
        asUser("excel-operator", company.adminEmployeeId);
        String today = LocalDate.now().toString();

        // Row 2's ID number was never hired, so it fails.
        CommonImportResponse response = employeeService.dispatch(BatchLeaveEmployeeExcelCommand.create(company.id, "leave.xlsx", List.of(
                BatchLeaveEmployeeExcelCommand.EmployeeCommandItem.create(1, "马离职", idNumber, today, "个人原因"),
                BatchLeaveEmployeeExcelCommand.EmployeeCommandItem.create(2, "查无此人", idCardNumber(), today, null)), Set.of()));

        // Counts come back directly from dispatch: 2 rows, 1 success and 1 failure.
        assertEquals(List.of(2, 1, 1), List.of(response.getTotalCount(), response.getSuccessCount(), response.getFailedCount()));
        assertEquals(List.of(1, "个人原因"), new ArrayList<>(row("select status, leave_note from tenant_employees where id=?", employeeId).values()));
        // coalesce turns a missing result into the text 'null'. The successful row has no result,
        // and the failed row carries its message.
        assertEquals(List.of("1:null", "2:用户不存在"), jdbc.queryForList("select concat(status, ':', coalesce(result, 'null')) from queue_imported_data_items "
                + "where imported_data_id=? order by status", String.class, response.getImportedDataId()));
    }
}
