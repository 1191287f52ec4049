/*
 * Shared base for the integration tests. It boots the application context and points the
 * tenant-rpc.address property at the port of one RpcStandIn, started when the class is loaded. It
 * also exposes the services and the JdbcTemplate the tests drive. Static helpers generate random
 * names, telephones and id numbers, and set the operator held in TenantContext. Instance helpers
 * build on each other: register makes a company, company then looks up its administrator's
 * employee row, and hire and department add staff and departments to it.
 */
package com.synefen.tenant.app;

import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.TenantUserContext;
import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.AbnormalPersonnelEmployeeType;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.DepartImPermissionType;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.tenant.domain.services.DepartmentService;
import com.synefen.tenant.domain.services.EmployeeService;
import com.synefen.tenant.domain.services.OrganizationService;
import com.synefen.tenant.domain.services.TenantUserService;
import com.synefen.tenant.domain.services.commands.BatchCreateTenantUserCommand;
import com.synefen.tenant.domain.services.commands.CreateEmployeeRequestCommand;
import com.synefen.tenant.domain.services.commands.DepartmentCommand;
import com.synefen.tenant.domain.services.commands.organizations.ItemValueCommandItem;
import com.synefen.tenant.domain.services.commands.organizations.LocationCommandItem;
import com.synefen.tenant.domain.services.commands.organizations.RegisterCompanyCommand;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.AfterEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * Starts the program's own Spring context (MariaDB/Redis from the environment) with the remote services served by
 * the stand-in provider, started once for all tests. Data is made unique per run (names, telephones, id numbers).
 */
@SpringBootTest(classes = TenantApplication.class)
abstract class TenantTestSupport {
    /**
     * Static, so every subclass in the run shares one RPC server and port, and the calls it
     * records are shared as well. Tests therefore match those records by values unique to
     * themselves, such as a fresh telephone.
     */
    static final RpcStandIn RPC = RpcStandIn.start();

    @DynamicPropertySource
    static void rpcAddress(DynamicPropertyRegistry registry) {
        // Registered as a supplier, so the port is read when the context is built, after RPC has
        // already started.
        registry.add("tenant-rpc.address", () -> "127.0.0.1:" + RPC.port);
    }

    @Autowired
    protected JdbcTemplate jdbc;
    @Autowired
    protected OrganizationService organizationService;
    @Autowired
    protected EmployeeService employeeService;
    @Autowired
    protected DepartmentService departmentService;
    @Autowired
    protected TenantUserService tenantUserService;

    @AfterEach
    void leave() {
        // Re-initialises the user context with null, so an operator set by asUser or asDepartAdmin
        // in one test is not seen by the next.
        TenantContext.getInstance().getUserContext().init(null);
    }

    /**
     * The two identity helpers differ only in the role name and in the two boolean flags, which
     * are swapped. Both use region code 110101.
     */
    static void asUser(String tenantUserId, String employeeId) {
        TenantContext.getInstance().getUserContext().init(
                TenantUserContext.UserModel.create(tenantUserId, employeeId, "操作员", true, false, "110101"));
    }

    static void asDepartAdmin(String tenantUserId, String employeeId) {
        TenantContext.getInstance().getUserContext().init(
                TenantUserContext.UserModel.create(tenantUserId, employeeId, "部门管理员", false, true, "110101"));
    }

    static String unique(String prefix) {
        // The first 8 characters of a random UUID are hex digits, so unique("subscriber-user-")
        // gives that prefix followed by 8 hex characters. Repeats are possible but unlikely.
        return prefix + UUID.randomUUID().toString().substring(0, 8);
    }

    static String telephone() {
        // Always 11 digits: nextInt gives 0 to 99,999,999 and %08d pads it, so 4521 becomes
        // 13800004521.
        return "138" + String.format("%08d", ThreadLocalRandom.current().nextInt(100_000_000));
    }

    static String idCardNumber() {
        return TenantExample.idCardNumber();
    }

    /**
     * a company registered with its administrator; returns the organisation id
     */
    String register(String name, String adminName, String adminTelephone, String adminIdNumber) {
        RegisterCompanyCommand command = new RegisterCompanyCommand();
        command.setName(name);
        command.setIndustryCode("security");
        command.setTelephone(adminTelephone);
        // placeOfSupervise sets only the third location part, and placeOfRegister sets the first
        // and fourth. The other parts stay null.
        command.setPlaceOfSupervise(LocationCommandItem.create(null, null, ItemValueCommandItem.create("110101", "东城区"), null));
        command.setPlaceOfRegister(LocationCommandItem.create(ItemValueCommandItem.create("110000", "北京市"), null, null, "注册地址1号"));
        RegisterCompanyCommand.ContactCommandItem admin = new RegisterCompanyCommand.ContactCommandItem();
        admin.setName(adminName);
        // The administrator reuses the company's telephone, so one number identifies both.
        admin.setTelephone(adminTelephone);
        admin.setCredentialType(CredentialType.IdCard);
        admin.setCredentialNumber(adminIdNumber);
        command.setAdministrator(admin);
        return organizationService.register(command);
    }

    Map<String, Object> row(String sql, Object... args) {
        // Spring's queryForMap needs exactly one row and keeps columns in select order. This lets
        // tests compare row.values() with an ordered list.
        return jdbc.queryForMap(sql, args);
    }

    String createUser(String name, String phone, String idNumber) {
        // Creates a single user through the batch command with its first flag true, and returns
        // the id of the first entity handed back.
        return tenantUserService.create(BatchCreateTenantUserCommand.create(true, List.of(
                BatchCreateTenantUserCommand.TenantUserCommandItem.create(name, phone, CredentialType.IdCard, idNumber, "中国"))))
                .iterator().next().getId();
    }

    String userIdOf(String idNumber) {
        // Users are found through their credential row, so this needs exactly one credential with
        // the given number.
        return jdbc.queryForObject("select tenant_user_id from tenant_user_credentials where number=?", String.class, idNumber);
    }

    /**
     * an id number that may serve as a security guard everywhere: a man (odd 17th digit), born 1970-1999
     */
    static String guardIdNumber() {
        String number = idCardNumber();
        // Draws again until the 17th character is odd. About half the draws pass, so a digit 7 is
        // returned at once while a digit 4 recurses for a new number.
        return (number.charAt(16) - '0') % 2 == 1 ? number : guardIdNumber();
    }

    /**
     * a registered company: its id and name, its root department and its administrator (an employee)
     */
    static final class Company {
        final String id;
        final String name;
        final String departId;
        final String adminEmployeeId;

        Company(String id, String name, String departId, String adminEmployeeId) {
            this.id = id;
            this.name = name;
            this.departId = departId;
            this.adminEmployeeId = adminEmployeeId;
        }
    }

    Company company(String prefix) {
        String name = unique(prefix);
        String idNumber = idCardNumber();
        String id = register(name, "管理员", telephone(), idNumber);
        // Relies on registration having created an employee row for the administrator. Its
        // department_id is taken as the company's root department.
        Map<String, Object> admin = row("select id, department_id from tenant_employees where organization_id=? and tenant_user_id=?", id, userIdOf(idNumber));
        return new Company(id, name, (String) admin.get("department_id"), (String) admin.get("id"));
    }

    CreateEmployeeRequestCommand hire(Company company, String departId, String name, String phone, String idNumber, OccupationType occupationType) {
        // Only builds the command, with today's date and a fixed operator. The caller decides when
        // to dispatch it.
        return CreateEmployeeRequestCommand.create(company.id, name, phone, null, departId, occupationType, "队员", new Date(),
                CredentialType.IdCard, idNumber, OperatorValueType.create("operator-1", "操作员"), AbnormalPersonnelEmployeeType.NOT_VERIFY);
    }

    /**
     * a new employee (general staff) of the department; returns the employee id
     */
    String hire(Company company, String departId, String name) {
        return employeeService.dispatch(hire(company, departId, name, telephone(), idCardNumber(), OccupationType.Normal));
    }

    /**
     * a new department under the parent; returns its id
     */
    String department(Company company, String parentId, String name) {
        // Every department made here gets the same fixed settings (1, JustOnDepart and an empty
        // list); only the company, parent and name vary.
        return departmentService.create(DepartmentCommand.create(company.id, parentId, name, null, 1,
                DepartImPermissionType.JustOnDepart, null, List.of()));
    }
}
