/*
 * Integration tests that drive employee changes through registration, the employee repository and
 * the tenant and v5 user services, then read t_user and t_department_user back with plain SQL
 * through the jdbc and row helpers of TenantTestSupport. Each test registers or creates its own
 * organization with fresh identity numbers and phones, so no test depends on rows left by another.
 * Domain writes go through unitWork.executeTran or a service dispatch, and the assertions that
 * follow read the tables directly.
 */
package com.synefen.tenant.app;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.exceptions.NotAllowedTenantException;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.repositories.EmployeeRepository;
import com.synefen.tenant.domain.services.commands.tenantUsers.UpdateUserCredentialCommand;
import com.synefen.tenant.domain.v5.services.TUserService;
import com.synefen.tenant.domain.v5.services.commands.SyncUserRoleCommand;
import com.synefen.tenant.domain.v5.services.commands.UserCredentialCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The v5 user tables (t_user, t_department_user) follow the employees through TUserService's event handlers.
 */
class V5UserSyncTest extends TenantTestSupport {
    @Autowired
    private TUserService tUserService;
    @Autowired
    private EmployeeRepository employeeRepository;
    @Autowired
    private UnitWork unitWork;

    /**
     * Finds the registered company's administrator row by organization and by the tenant user that
     * userIdOf derives from the ID number; its id and department_id are the values the t_user row
     * is compared with.
     */
    private Map<String, Object> admin(String organizationId, String idNumber) {
        return row("select e.id, e.department_id from tenant_employees e where e.organization_id=? and e.tenant_user_id=?", organizationId, userIdOf(idNumber));
    }

    @Test
    void createdAndUpdatedEmployeesReachTUser() {
        String idNumber = idCardNumber();
        String phone = telephone();
        String organizationId = register(unique("同步企业"), "许同步", phone, idNumber);
        Map<String, Object> admin = admin(organizationId, idNumber);

        // The expected list is compared with values() in select order, so the assertion relies on
        // row keeping the columns in the order the query names them.
        Map<String, Object> tUser = row("select name, loginno, domainid, defaultdepartment, isdomainuser, field11, field12, telephone, status from t_user where id=?", admin.get("id"));
        // For the registering administrator both loginno and field12 hold the ID number, field11
        // holds the enum name IdCard, and isdomainuser and status are both 1.
        assertEquals(List.of("许同步", idNumber, organizationId, admin.get("department_id"), 1, "IdCard", idNumber, phone, 1), new ArrayList<>(tUser.values()));
        // The administrator is linked to exactly one department, the one on its employee row.
        assertEquals(List.of(admin.get("department_id")), jdbc.queryForList("select departmentid from t_department_user where userid=?", String.class, admin.get("id")));

        // withdrawing the administrator raises EmployeeUpdatedEvent
        unitWork.executeTran(() -> {
            // The load, the change and the save share one transaction; the assertion after it
            // expects isdomainuser to have dropped from 1 to 0.
            EmployeeEntity employee = employeeRepository.getByOrganIdAndId(organizationId, (String) admin.get("id"));
            employee.markAsDomainAdmin(false, false);
            employeeRepository.save(employee);
        });
        assertEquals(0, jdbc.queryForObject("select isdomainuser from t_user where id=?", Integer.class, admin.get("id")));
    }

    @Test
    void credentialChangeOfSecurityGuardReachesTUser() {
        String idNumber = idCardNumber();
        String organizationId = register(unique("保安企业"), "何保安", telephone(), idNumber);
        String employeeId = (String) admin(organizationId, idNumber).get("id");
        // Sets occupation_type straight in the table, bypassing the domain, before the credential
        // change is dispatched.
        jdbc.update("update tenant_employees set occupation_type=1 where id=?", employeeId);

        String newNumber = idCardNumber();
        UpdateUserCredentialCommand change = new UpdateUserCredentialCommand();
        change.setId(userIdOf(idNumber));
        change.setName("何换证");
        change.setCredentialType(CredentialType.IdCard);
        change.setNumber(newNumber);
        tenantUserService.dispatch(change);

        // After a change through tenantUserService, field11 holds the text 身份证 rather than the
        // enum name IdCard that registration stored, and name and field12 carry the new values.
        assertEquals(List.of("何换证", "身份证", newNumber), List.of(row("select name, field11, field12 from t_user where id=?", employeeId).values().toArray()));

        // an employee the v5 tables do not know
        jdbc.update("delete from t_user where id=?", employeeId);
        // Once the t_user row is deleted, dispatching the credential command straight to
        // TUserService must fail with NotAllowedTenantException instead of writing a new row.
        EmployeeEntity employee = employeeRepository.getByOrganIdAndId(organizationId, employeeId);
        assertThrows(NotAllowedTenantException.class,
                () -> tUserService.dispatch(UserCredentialCommand.create(List.of(employee), "何换证", CredentialType.IdCard, newNumber)));
    }

    @Test
    void roleSyncGrantsTheRoleToEveryEmployee() {
        Company company = company("授权企业");
        String holder = hire(company, company.departId, "甲有角色");
        String other = hire(company, company.departId, "乙无角色");
        // Before the sync only the holder has role-1 in t_department_user.
        jdbc.update("update t_department_user set roleid='role-1' where userid=?", holder);

        tUserService.dispatch(SyncUserRoleCommand.create(company.id, List.of(holder, other), List.of("role-1"), true));

        // The other employee must end with exactly one row, holding role-1.
        assertEquals(List.of("role-1"), jdbc.queryForList("select roleid from t_department_user where userid=?", String.class, other),
                "the role that another employee holds already");
    }
}
