/*
 * Integration tests for the department service: each test creates or changes departments and then
 * reads tenant_departments and the related tables through jdbc. The department helper returns one
 * department's columns as a list, and the tests pick values out by position. The cases cover a
 * department's tree path (index_tree, parent ids joined by '-') and its level, and check that both
 * follow a moved subtree. They also cover soft deletion, tree import from rows, display order, IM
 * permission assignment, and moving employees. Each test builds its own company, so rows from one
 * test never satisfy another.
 */
package com.synefen.tenant.app;

import com.synefen.Infrastructures.enums.DepartImPermissionType;
import com.synefen.Infrastructures.exceptions.NotAllowedTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.domain.services.commands.BatchAssignImPermissionCommand;
import com.synefen.tenant.domain.services.commands.BatchDeleteDepartmentCommand;
import com.synefen.tenant.domain.services.commands.BatchMoveDepartEmployeeCommand;
import com.synefen.tenant.domain.services.commands.ChangeDepartmentDisplayOrderCommand;
import com.synefen.tenant.domain.services.commands.DeleteDepartmentCommand;
import com.synefen.tenant.domain.services.commands.DepartmentCommand;
import com.synefen.tenant.domain.services.commands.ImportDepartmentCommand;
import com.synefen.tenant.domain.services.commands.results.ImportDepartmentCommandResult;
import com.synefen.tenant.domain.snapshots.DepartmentImportedItemSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class DepartmentServiceTest extends TenantTestSupport {

    /**
     * The positions are 0 name, 1 parent_id, 2 level, 3 index_tree, 4 display_order, 5
     * permission_type and 6 is_deleted; the tests index into the list by these numbers.
     */
    private List<Object> department(String id) {
        return new ArrayList<>(row("select name, parent_id, level, index_tree, display_order, permission_type, is_deleted from tenant_departments where id=?", id).values());
    }

    @Test
    void createUnderTheParent() {
        Company company = company("部门企业");

        String id = departmentService.create(DepartmentCommand.create(company.id, company.departId, "巡逻队", "XL", 3,
                DepartImPermissionType.OnDepartAndSub, null, List.of()));

        // Expected: level 1 under the root, an index_tree of root id '-' new id, display order 3
        // as given, OnDepartAndSub stored as 1, and not deleted.
        assertEquals(List.of("巡逻队", company.departId, 1, company.departId + "-" + id, 3, 1, false), department(id));
        assertEquals("XL", jdbc.queryForObject("select code from tenant_departments where id=?", String.class, id));
    }

    @Test
    void updateMovesTheSubtreeAndSetsLeaders() {
        Company company = company("改部门企业");
        String moved = department(company, company.departId, "旧名");
        String child = department(company, moved, "下属班");
        String newParent = department(company, company.departId, "新上级");
        String leader = hire(company, moved, "部门主管");

        // Moves the department under newParent, renames it, passes a null code and display order
        // 7, switches to Whole, and names leader as its only leader.
        departmentService.update(moved, DepartmentCommand.create(company.id, newParent, "新名", null, 7, DepartImPermissionType.Whole, null, List.of(leader)));

        // After the move the path is root-newParent-moved, so the expected level is 2; Whole is
        // expected to be stored as 3.
        String tree = company.departId + "-" + newParent + "-" + moved;
        assertEquals(List.of("新名", newParent, 2, tree, 7, 3, false), department(moved));
        // The child follows the move: index_tree (get(3)) gains the new prefix and level (get(2))
        // rises from 2 to 3.
        assertEquals(List.of(tree + "-" + child, 3), List.of(department(child).get(3), department(child).get(2)));
        // The leader's relation row is flagged as leader, and its copy of the department path is
        // rewritten to the new tree.
        assertEquals(List.of(true, tree), new ArrayList<>(row("select leader_type, department_index_tree from tenant_department_employee_relations where employee_id=?", leader).values()));
    }

    @Test
    void deleteAnEmptyDepartmentButNotOneWithEmployees() {
        Company company = company("删部门企业");
        String empty = department(company, company.departId, "空部门");
        String staffed = department(company, company.departId, "有人部门");
        hire(company, staffed, "在职员工");

        departmentService.delete(DeleteDepartmentCommand.create(company.id, empty));

        // Deletion is soft: '#' plus the id is appended to the name, is_deleted becomes true, and
        // parent_id is cleared on the next line.
        assertEquals(List.of("空部门#" + empty, true), List.of(department(empty).get(0), department(empty).get(6)));
        assertEquals(null, department(empty).get(1));
        // A department with a hired employee is refused, and the next assertion shows that it
        // stays undeleted.
        assertThrows(NotAllowedTenantException.class, () -> departmentService.delete(DeleteDepartmentCommand.create(company.id, staffed)));
        assertEquals(false, department(staffed).get(6));
    }

    @Test
    void batchImportBuildsTheTree() {
        Company company = company("导部门企业");

        // Row 1's parent path points at 一中队, which only row 2 creates, yet it succeeds, so parents
        // can appear in later rows. Row 2 has a null path and ends up directly under the root. Row
        // 3's order value 'x' is not a number.
        ImportDepartmentCommandResult result = departmentService.batchImport(ImportDepartmentCommand.create(company.id, "departs.xlsx", List.of(
                DepartmentImportedItemSnapshot.create(1, "一班", "2", company.name + "/一中队", "可见全部成员"),
                DepartmentImportedItemSnapshot.create(2, "一中队", "1", null, null),
                DepartmentImportedItemSnapshot.create(3, "二中队", "x", company.name, "可见自己"))));

        assertEquals(List.of(2, 1), List.of(result.getResult().getTotalSuccess(), result.getResult().getTotalFailed()));
        String squad = jdbc.queryForObject("select id from tenant_departments where organization_id=? and name='一中队'", String.class, company.id);
        String group = jdbc.queryForObject("select id from tenant_departments where organization_id=? and name='一班'", String.class, company.id);
        // 一班 sits two levels down under 一中队, with display order 2 from its row and permission type
        // 3 for its permission text.
        assertEquals(List.of("一班", squad, 2, company.departId + "-" + squad + "-" + group, 2, 3, false), department(group));
        // Ordered only by status; the two successes carry identical text, so their mutual order
        // does not matter.
        assertEquals(List.of("1:导入成功", "1:导入成功", "2:排序无效"), jdbc.queryForList("select concat(status, ':', result) from queue_imported_data_items "
                + "where imported_data_id=? order by status", String.class, result.getId()));
    }

    @Test
    void changeDisplayOrder() {
        Company company = company("排序企业");
        String id = department(company, company.departId, "排序部门");

        departmentService.dispatch(ChangeDepartmentDisplayOrderCommand.create(company.id, id, 9));

        assertEquals(9, department(id).get(4));
    }

    @Test
    void assignImPermissionToSeveralDepartments() {
        Company company = company("权限企业");
        String first = department(company, company.departId, "甲部门");
        String second = department(company, company.departId, "乙部门");

        // Special is expected to be stored as 4 on both departments, with the chosen department
        // ids kept as JSON in permission_config.
        departmentService.dispatch(BatchAssignImPermissionCommand.create(company.id, List.of(first, second), DepartImPermissionType.Special, List.of(company.departId)));

        assertEquals(List.of(4, 4), List.of(department(first).get(5), department(second).get(5)));
        // An exact string comparison, so the JSON layout (key name, no spaces) is part of the
        // expected result.
        assertEquals("{\"departIds\":[\"" + company.departId + "\"]}", jdbc.queryForObject("select permission_config from tenant_departments where id=?", String.class, first));
    }

    @Test
    void moveEmployeesBetweenDepartments() {
        Company company = company("转移企业");
        String from = department(company, company.departId, "转出部门");
        String to = department(company, company.departId, "转入部门");
        String first = hire(company, from, "转移甲");
        String second = hire(company, from, "转移乙");

        // Moves every employee of the listed source departments into to.
        departmentService.dispatch(BatchMoveDepartEmployeeCommand.create(company.id, List.of(from), to));

        assertEquals(List.of(to, to), jdbc.queryForList("select department_id from tenant_department_employee_relations where employee_id in (?, ?)", String.class, first, second));
        // The target's total_member counter is updated along with the relations: 0 + 2 = 2.
        assertEquals(2, jdbc.queryForObject("select total_member from tenant_departments where id=?", Integer.class, to));
        // the source department is empty now: it can be deleted
        departmentService.delete(DeleteDepartmentCommand.create(company.id, from));
        assertEquals(true, department(from).get(6));
    }

    @Test
    void batchDeleteButNotTheRoot() {
        Company company = company("批删企业");
        List<String> ids = List.of(department(company, company.departId, "待删甲"), department(company, company.departId, "待删乙"));

        departmentService.dispatch(BatchDeleteDepartmentCommand.create(company.id, ids));

        assertEquals(List.of(true, true), ids.stream().map(id -> department(id).get(6)).collect(Collectors.toList()));
        // The root department cannot be batch-deleted.
        assertThrows(BadTenantException.class, () -> departmentService.dispatch(BatchDeleteDepartmentCommand.create(company.id, List.of(company.departId))));
    }
}
