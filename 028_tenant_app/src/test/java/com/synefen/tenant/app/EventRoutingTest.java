/*
 * Checks that each domain event sent through the EventDispatcher has only the database effects of
 * its own handlers, and reads those effects right after the dispatch without waiting. So the
 * handlers must have finished before dispatch returns. Each test first builds an organization, a
 * company or employees with the inherited helpers, then fires one event and checks tables through
 * the jdbc helper. Organization events are checked in t_domain and the tenant_events outbox, a new
 * hire in tenant_users, and a department move in t_department_user.
 */
package com.synefen.tenant.app;

import com.synefen.Infrastructures.components.EventDispatcher;
import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.MasterSlaveType;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.events.JoinDepartmentEvent;
import com.synefen.tenant.domain.events.OrganizationCreatedEvent;
import com.synefen.tenant.domain.events.OrganizationUpdatedEvent;
import com.synefen.tenant.domain.repositories.OrganizationRepository;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Domain events reach the handlers of their own type in the context, in the caller's thread.
 */
class EventRoutingTest extends TenantTestSupport {
    @Autowired
    private EventDispatcher eventDispatcher;
    @Autowired
    private OrganizationRepository organizationRepository;

    /**
     * Unboxes the Integer result into an int, so a null would throw; count(*) always yields a
     * number, even for no matching rows.
     */
    private int count(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    @Test
    void organizationEventsReachOnlyTheirHandlers() {
        String organizationId = register(unique("路由企业"), "施路由", telephone(), idCardNumber());
        OrganizationEntity organization = organizationRepository.findById(organizationId).orElseThrow();

        // registering raised OrganizationCreatedEvent, which no handler here takes; dispatching it again changes nothing
        eventDispatcher.dispatch(OrganizationCreatedEvent.create(organization, organization.getName(), new HashMap<>()));
        // Putting both counts in one list makes a failure show the t_domain count and the outbox
        // count together; both must stay 0 for the created event.
        assertEquals(List.of(0, 0), List.of(count("select count(*) from t_domain where id=?", organizationId),
                count("select count(*) from tenant_events where user_id=?", organizationId)));

        // OrganizationUpdatedEvent: both the outbox handler and the v5 handler
        eventDispatcher.dispatch(OrganizationUpdatedEvent.create(organization));
        // queryForObject expects exactly one row, so this fails both when no OrganizationEdited
        // outbox row exists and when the dispatch writes it twice.
        assertEquals(organization.getName(), jdbc.queryForObject("select content from tenant_events where user_id=? and map_key='OrganizationEdited'",
                String.class, organizationId));
        // The t_domain row was absent before this dispatch (count 0 above), so the update handler
        // must insert it with the organization's current name.
        assertEquals(organization.getName(), jdbc.queryForObject("select name from t_domain where id=?", String.class, organizationId));
    }

    @Test
    void hiringAnEmployeePreparesItsUser() {
        String organizationId = register(unique("招聘企业"), "孔招聘", telephone(), idCardNumber());
        OrganizationEntity organization = organizationRepository.findById(organizationId).orElseThrow();
        String idNumber = idCardNumber();
        String phone = telephone();

        // The entity gets the dispatcher itself, and the next lines read tenant_users at once. The
        // user must therefore already be stored when create returns.
        EmployeeEntity employee = EmployeeEntity.create(eventDispatcher, organization, organization.getDepartments().iterator().next(),
                "曹新人", phone, null, "队员", new Date(), MasterSlaveType.Normal, CredentialType.IdCard, idNumber, OccupationType.Normal,
                true, OperatorValueType.create("operator-1", "操作员"));

        // userIdOf looks the user up independently by the id number passed to create, so this
        // checks the entity's user is the person with that id number.
        assertEquals(userIdOf(idNumber), employee.getTenantUser().getId());
        // values() is taken in select order, name then telephone, to match the expected list.
        assertEquals(List.of("曹新人", phone), List.of(row("select name, telephone from tenant_users where id=?", employee.getTenantUser().getId()).values().toArray()));
    }

    @Test
    void joinDepartmentMovesTheV5DepartmentUser() {
        Company company = company("加入部门");
        String team = department(company, company.departId, "新部门");
        String employeeId = hire(company, company.departId, "严加入");

        // The event carries the company id, the employee id and the target department id.
        eventDispatcher.dispatch(JoinDepartmentEvent.create(company.id, employeeId, team));

        // A one-element list rules out a leftover row for the root department the employee was
        // hired into, as well as a duplicate row for the new team.
        assertEquals(List.of(team), jdbc.queryForList("select departmentid from t_department_user where userid=?", String.class, employeeId));
    }
}
