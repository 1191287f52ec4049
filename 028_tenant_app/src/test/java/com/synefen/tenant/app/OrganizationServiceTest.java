/*
 * Covers registering an organization, creating one for an existing user, updating a company and
 * approving it. Each is checked in the tenant tables, the tenant_events outbox, t_domain and the
 * lines printed by the separate RPC process. Outbox rows are read at status 0 before anything
 * sends them. The test then dispatches NotifyNewUserCommand itself with that event id, waits for
 * the matching SMS line and expects status 1. Failure cases reuse a taken name or pass an unknown
 * id. They expect ConflictTenantException or NotFoundTenantException, and the update case also
 * checks that a refused rename leaves the outbox and t_domain untouched.
 */
package com.synefen.tenant.app;

import com.synefen.Infrastructures.exceptions.NotFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.ConflictTenantException;
import com.synefen.tenant.domain.services.commands.organizations.ApproveCompanyCommand;
import com.synefen.tenant.domain.services.commands.organizations.CreateMyOrganizationCommand;
import com.synefen.tenant.domain.services.commands.organizations.UpdateCompanyCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.NotifyNewUserCommand;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class OrganizationServiceTest extends TenantTestSupport {
    @Test
    void registerCompanyWithAdministratorAndSms() {
        String name = unique("注册企业");
        String phone = telephone();
        String idNumber = idCardNumber();
        String organizationId = register(name, "王管理", phone, idNumber);

        // The approval column reads 0 here and 1 after approval, as
        // approveLogsAndNotifiesTheAdministrator shows.
        Map<String, Object> organization = row("select name, industry_code, supervise_region_code, tenant_user_id, approved_information_status from tenant_organizations where id=?", organizationId);
        String adminId = userIdOf(idNumber);
        assertEquals(List.of(name, "security", "110101", adminId, 0),
                List.of(organization.get("name"), organization.get("industry_code"), organization.get("supervise_region_code"),
                        organization.get("tenant_user_id"), organization.get("approved_information_status")));
        assertEquals(List.of("王管理", phone), List.of(row("select name, telephone from tenant_users where id=?", adminId).values().toArray()));
        // The join on department_id fetches the department's name next to the employee's position
        // and flags.
        Map<String, Object> employee = row("select e.position, e.master_slave_type, e.is_domain_admin, d.name as depart from tenant_employees e "
                + "join tenant_departments d on d.id=e.department_id where e.organization_id=? and e.tenant_user_id=?", organizationId, adminId);
        // The administrator is placed in a department named after the organization, with
        // master_slave_type 1 and is_domain_admin 1; values() follows the select order.
        assertEquals(List.of("系统管理员", 1, 1, name), List.of(employee.values().toArray()));

        // the new user's SMS (initial password) waits in the outbox until it is sent
        Map<String, Object> event = row("select id, content, status from tenant_events where user_id=? and map_key='TenantUserAfterCreatedEventForSms'", adminId);
        // The content holds the phone number the SMS goes to.
        assertEquals(List.of(phone, 0), List.of(event.get("content"), event.get("status")));
        // Passing the outbox event id lets the send mark that very row.
        tenantUserService.dispatch(NotifyNewUserCommand.create(adminId, (String) event.get("id")));
        // awaitLine waits up to 10 seconds for one line with all fragments. The last fragment is
        // the id number's last six characters: for an 18-character id number, substring(12).
        RPC.awaitLine("SMS", "mobile=" + phone, "smsCode=B98", idNumber.substring(idNumber.length() - 6));
        // Status 1 marks the outbox row as handled once the SMS line has appeared.
        assertEquals(1, jdbc.queryForObject("select status from tenant_events where id=?", Integer.class, event.get("id")));

        // Registering the same name again, even with another person, phone and id number, is a
        // conflict.
        assertThrows(ConflictTenantException.class, () -> register(name, "李重复", telephone(), idCardNumber()));
    }

    @Test
    void createMyOrganization() {
        String idNumber = idCardNumber();
        String phone = telephone();
        String userId = createUser("赵创建", phone, idNumber);
        String name = unique("我的组织");

        // The command carries the user id, the name, industry code security, institutional code
        // 0201 and false.
        organizationService.create(CreateMyOrganizationCommand.create(userId, name, "security", "0201", false));

        // Joining tenant_companies on the same id checks that a company row is created along with
        // the organization and shares its id.
        Map<String, Object> organization = row("select o.id, o.telephone, o.institutional_code, c.name as company from tenant_organizations o "
                + "join tenant_companies c on c.id=o.id where o.name=? and o.tenant_user_id=?", name, userId);
        // The organization's telephone comes from the existing user, since the command carries
        // none.
        assertEquals(List.of(phone, "0201", name), List.of(organization.get("telephone"), organization.get("institutional_code"), organization.get("company")));
        // The creating user becomes an employee with master_slave_type 1 and is_domain_admin 1,
        // like the administrator at registration.
        assertEquals(List.of(1, 1), List.of(row("select master_slave_type, is_domain_admin from tenant_employees where organization_id=? and tenant_user_id=?",
                organization.get("id"), userId).values().toArray()));

        // An unknown user id is refused with NotFoundTenantException.
        assertThrows(NotFoundTenantException.class,
                () -> organizationService.create(CreateMyOrganizationCommand.create("no-such-user", unique("组织"), "security", null, false)));
    }

    @Test
    void updateReachesOutboxAndV5Domain() {
        String organizationId = register(unique("变更前"), "孙管理", telephone(), idCardNumber());
        // Only the fields set here are checked below.
        UpdateCompanyCommand command = new UpdateCompanyCommand();
        command.setId(organizationId);
        command.setName(unique("变更后"));
        command.setSysName("保安系统");
        command.setTelephone("01088886666");
        command.setLongitude(116.4);
        command.setLatitude(39.9);
        command.setLegalPersonName("周法人");
        command.setUnifySocialCreditCode(unique("91110101"));

        organizationService.update(command);

        Map<String, Object> organization = row("select o.name, o.sys_name, o.lon_lat_json, c.legal_person_name, c.unify_social_credit_code "
                + "from tenant_organizations o join tenant_companies c on c.id=o.id where o.id=?", organizationId);
        assertEquals(List.of(command.getName(), "保安系统", "周法人", command.getUnifySocialCreditCode()), List.of(organization.get("name"),
                organization.get("sys_name"), organization.get("legal_person_name"), organization.get("unify_social_credit_code")));
        // Longitude and latitude are stored together as one JSON object, compared as an exact
        // string with lat before lon.
        assertEquals("{\"lat\":39.9,\"lon\":116.4}", organization.get("lon_lat_json"));
        // The outbox row still has status 0 when update returns.
        assertEquals(List.of(command.getName(), 0), List.of(row("select content, status from tenant_events where user_id=? and map_key='OrganizationEdited'",
                organizationId).values().toArray()));
        // The t_domain row already holds the new name with status 1, so this write is done during
        // update itself.
        assertEquals(List.of(command.getName(), 1), List.of(row("select name, status from t_domain where id=?", organizationId).values().toArray()));

        // another company's name: refused as a whole, the outbox and t_domain keep the last name
        String other = unique("已有企业");
        // Registers a second company so its name is taken.
        register(other, "吴管理", telephone(), idCardNumber());
        // The same command is reused with only the name changed, so every other field matches the
        // successful update.
        command.setName(other);
        assertThrows(ConflictTenantException.class, () -> organizationService.update(command));
        // No outbox row carries the rejected name.
        assertEquals(0, jdbc.queryForObject("select count(*) from tenant_events where user_id=? and content=?", Integer.class, organizationId, other));
        // name() reads tenant_organizations at this moment, so t_domain is compared with the
        // stored name, not with a remembered value.
        assertEquals(name(organizationId), jdbc.queryForObject("select name from t_domain where id=?", String.class, organizationId));
    }

    /**
     * The organization's current name from tenant_organizations.
     */
    private String name(String organizationId) {
        return jdbc.queryForObject("select name from tenant_organizations where id=?", String.class, organizationId);
    }

    @Test
    void approveLogsAndNotifiesTheAdministrator() {
        String name = unique("待审批");
        String phone = telephone();
        String idNumber = idCardNumber();
        String organizationId = register(name, "钱管理", phone, idNumber);
        String adminId = userIdOf(idNumber);
        // Sets the acting user and employee; the approval log line must show that user id as
        // tenantUserId.
        asUser("platform-auditor", "auditor-employee");

        // true approves; the note is stored as given.
        organizationService.dispatch(ApproveCompanyCommand.create(organizationId, true, "资料齐全"));

        assertEquals(List.of(1, "资料齐全"), List.of(row("select approved_information_status, approved_information_note from tenant_organizations where id=?",
                organizationId).values().toArray()));
        // The log line carries the acting user id, operate type 3 and a message that names the
        // organization.
        RPC.awaitLine("LOG", "tenantUserId=platform-auditor", "operateType=3", "企业：" + name + "，审批通过");
        // The approval SMS is its own outbox row under map key OrganizationEvenForSms, found by
        // the administrator's user id and phone.
        String eventId = jdbc.queryForObject("select id from tenant_events where user_id=? and map_key='OrganizationEvenForSms' and content=?",
                String.class, adminId, phone);
        organizationService.dispatch(NotifyNewUserCommand.create(adminId, eventId));
        // Same last-six fragment as at registration, but smsCode B99 instead of B98, so the two
        // SMS kinds are told apart by that fragment.
        RPC.awaitLine("SMS", "mobile=" + phone, "smsCode=B99", idNumber.substring(idNumber.length() - 6));
        assertEquals(1, jdbc.queryForObject("select status from tenant_events where id=?", Integer.class, eventId));

        // Approving an unknown organization id raises NotFoundTenantException.
        assertThrows(NotFoundTenantException.class, () -> organizationService.dispatch(ApproveCompanyCommand.create("no-such-organization", true, null)));
    }
}
