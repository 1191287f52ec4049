/*
 * Exercises the organization, department and employee entities in memory and checks the domain
 * events they dispatch. Each test starts from a fresh organization with its root department and a
 * tenant user holding an ID card credential. The event service given to the tenant user is a
 * Mockito mock with default answers. TestIds.recordDispatchedEvents provides the list that
 * collects dispatched events. Tests clear that list after their setup steps, so the assertions see
 * only the events of the action under test.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.ApprovedStatus;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.MasterSlaveType;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.Infrastructures.events.DomainEventAbstract;
import com.synefen.Infrastructures.exceptions.NotAllowedTenantException;
import com.synefen.tenant.domain.TestIds;
import com.synefen.tenant.domain.enums.EmployeeEventType;
import com.synefen.tenant.domain.events.DepartmentCreatedEvent;
import com.synefen.tenant.domain.events.EmployeeBeforeCreatedEvent;
import com.synefen.tenant.domain.events.EmployeeBeforeEntryValidationEvent;
import com.synefen.tenant.domain.events.EmployeeUpdatedEvent;
import com.synefen.tenant.domain.events.JoinDepartmentEvent;
import com.synefen.tenant.domain.services.TenantEventService;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;

class OrganizationEmployeeEventsTest {
    /**
     * The same built value is later compared with the credential number carried by the
     * entry-validation event.
     */
    private static final String ID_NUMBER = TestIds.idCard("11010119900307123");

    private List<DomainEventAbstract<?>> dispatched;
    private OrganizationEntity organization;
    private TenantUserEntity tenantUser;

    @BeforeEach
    void setUp() {
        // Recording starts before the organization is created, so the root department's
        // DepartmentCreatedEvent sits at index 0.
        dispatched = TestIds.recordDispatchedEvents();
        organization = OrganizationEntity.createBasic("01", "0101", "示例保安公司", "01088886666");
        tenantUser = TenantUserEntity.create(mock(TenantEventService.class), "张三", "13800000001", true);
        tenantUser.addCredential(CredentialType.IdCard, ID_NUMBER, true);
    }

    @Test
    void newOrganizationWaitsForApprovalWithItsRootDepartment() {
        assertEquals(ApprovedStatus.Init, organization.getApprovedInformationValueType().getStatus());
        assertEquals(1, organization.getDepartments().size());
        DepartmentEntity root = organization.getDepartments().iterator().next();
        assertEquals("示例保安公司", root.getName());
        DepartmentCreatedEvent created = assertInstanceOf(DepartmentCreatedEvent.class, dispatched.get(0));
        assertSame(root, created.getData());

        // Rejecting and then abandoning keeps the rejection status and its note while setting the
        // deleted flag.
        organization.approve(ApprovedStatus.NoPassed, "资料不全");
        organization.abandon();
        assertEquals(ApprovedStatus.NoPassed, organization.getApprovedInformationValueType().getStatus());
        assertEquals("资料不全", organization.getApprovedInformationValueType().getNote());
        assertEquals(TrueFalseStatus.True, organization.getDeleted());
    }

    @Test
    void addedEmployeeJoinsTheDepartmentAfterEntryValidation() {
        DepartmentEntity root = organization.getDepartments().iterator().next();
        // Drops the DepartmentCreatedEvent, so that only the events of addEmployee remain.
        dispatched.clear();

        // Adds the user as a master of the root department with domain admin set; the operator is
        // recorded with the call.
        organization.addEmployee(root, MasterSlaveType.Master, tenantUser, "系统管理员", true,
                OperatorValueType.create("u0", "操作人"));

        EmployeeEntity employee = organization.getEmployees().iterator().next();
        assertSame(tenantUser, employee.getTenantUser());
        assertSame(root, employee.getDefaultDepartment());
        // The employee is counted once in the department he was added to.
        assertEquals(1, root.getTotalMember());
        assertEquals(TrueFalseStatus.True, employee.getDomainAdmin());
        assertEquals(OccupationType.Normal, employee.getOccupationType());

        List<Class<?>> types = dispatched.stream().map(Object::getClass).collect(Collectors.toList());
        // Exactly these two events, in this order; any other event dispatched by addEmployee would
        // fail the comparison.
        assertEquals(List.of(EmployeeBeforeCreatedEvent.class, EmployeeBeforeEntryValidationEvent.class), types);
        EmployeeBeforeEntryValidationEvent validation = (EmployeeBeforeEntryValidationEvent) dispatched.get(1);
        assertEquals(organization.getId(), validation.getOrganizationId());
        EmployeeBeforeEntryValidationEvent.TenantUserOccupationTypeInfo info = validation.getTenantUsers().iterator().next();
        assertEquals(tenantUser.getId(), info.getTenantUserId());
        assertEquals(ID_NUMBER, info.getCredentialNumber());

        // joining again counts the employee once; a department that he leaves counts him out
        DepartmentEntity team = root.addChild("一队", 1);
        employee.joinDepartments(List.of(root, team), MasterSlaveType.Normal);
        employee.joinDepartments(List.of(team), MasterSlaveType.Normal);
        // The first join keeps root at 1 and makes team 1. The second, listing only team, counts
        // team once more as the same member and takes root from 1 to 0.
        assertEquals(List.of(0, 1), List.of(root.getTotalMember(), team.getTotalMember()));
    }

    @Test
    void leavingRecordsTheLeaveEventButAnAdminCannotLeave() {
        DepartmentEntity root = organization.getDepartments().iterator().next();
        organization.addEmployee(root, MasterSlaveType.Normal, tenantUser, "保安员", false, null);
        EmployeeEntity employee = organization.getEmployees().iterator().next();
        dispatched.clear();

        // Recording was cleared after the employee was added, so the leave event is at index 0.
        employee.leave(new Date(), "合同到期", OperatorValueType.create("u0", "操作人"));

        assertEquals(EmploymentStatus.OffJob, employee.getStatus());
        EmployeeUpdatedEvent left = assertInstanceOf(EmployeeUpdatedEvent.class, dispatched.get(0));
        assertSame(employee, left.getData());
        assertEquals(EmployeeEventType.LeaveJob, left.getEventType());
        // A second leave by an employee already off the job throws.
        assertThrows(NotAllowedTenantException.class, () -> employee.leave(new Date(), "again", null));

        TenantUserEntity admin = TenantUserEntity.create(mock(TenantEventService.class), "李四", "13800000002", true);
        admin.addCredential(CredentialType.Passport, "E12345678", true);
        // A second tenant user, with a passport instead of an ID card, is added with domain admin
        // set. The leave attempt below is expected to be refused.
        organization.addEmployee(root, MasterSlaveType.Master, admin, "系统管理员", true, null);
        // The organization now has two employees, so the admin is found by comparing tenant user
        // identity.
        EmployeeEntity adminEmployee = organization.getEmployees().stream().filter(e -> e.getTenantUser() == admin).findFirst().get();
        assertThrows(NotAllowedTenantException.class, () -> adminEmployee.leave(new Date(), "离职", null));
    }

    @Test
    void joiningAnotherDepartmentIsAnnounced() {
        DepartmentEntity root = organization.getDepartments().iterator().next();
        organization.addEmployee(root, MasterSlaveType.Normal, tenantUser, "保安员", false, null);
        EmployeeEntity employee = organization.getEmployees().iterator().next();
        DepartmentEntity child = root.addChild("一队", 1);
        dispatched.clear();

        // The two calls differ only in the last argument, and together they must dispatch exactly
        // one JoinDepartmentEvent.
        DepartmentEmployeeRelationEntity.create(child, employee, MasterSlaveType.Normal, false);
        DepartmentEmployeeRelationEntity.create(child, employee, MasterSlaveType.Normal, true);

        assertEquals(1, dispatched.size());
        JoinDepartmentEvent joined = assertInstanceOf(JoinDepartmentEvent.class, dispatched.get(0));
        assertEquals(organization.getId(), joined.getOrganizationId());
        assertEquals(employee.getId(), joined.getEmployeeId());
        assertEquals(child.getId(), joined.getDepartId());
        // The child's index tree starts with the parent's id and a dash.
        assertTrue(child.getIndexTree().startsWith(root.getId() + "-"));
    }
}
