/*
 * Domain rule tests for contracts, external groups and import items. They cover a contract's
 * limitless flag and end date, a group refusing itself as parent, and an import item keeping its
 * map identity after a status change. Events are routed to a list so that entity creation can
 * dispatch them.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.MasterSlaveType;
import com.synefen.Infrastructures.enums.ProcessedStatus;
import com.synefen.Infrastructures.enums.ResourceReferenceType;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.Infrastructures.enums.ValidStatus;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.domain.TestIds;
import com.synefen.tenant.domain.enums.ImportedDataCategory;
import com.synefen.tenant.domain.services.TenantEventService;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.Mockito.mock;

class ContractAndGroupRulesTest {

    /**
     * Builds local midnight in the system default zone. Assertions compare Date instants, so both
     * expected dates come from this helper.
     */
    private static Date date(int year, int month, int day) {
        return Date.from(LocalDate.of(year, month, day).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Builds one employee in the organization's root department. The dispatcher is installed first
     * because creating the organization and adding the employee dispatch events through
     * TenantContext.
     */
    private static EmployeeEntity employee() {
        TestIds.recordDispatchedEvents();
        OrganizationEntity organization = OrganizationEntity.createBasic("01", "0101", "示例公司", null);
        TenantUserEntity user = TenantUserEntity.create(mock(TenantEventService.class), "张三", "13800000001", true);
        user.addCredential(CredentialType.IdCard, TestIds.idCard("11010119900307123"), true);
        organization.addEmployee(organization.getDepartments().iterator().next(), MasterSlaveType.Normal, user, "职员", false, null);
        return organization.getEmployees().iterator().next();
    }

    @Test
    void limitlessContractRunsUntil99991231AndBelongsToTheEmployeesOrganization() {
        EmployeeEntity employee = employee();

        // With the limitless flag true and a null end date, the contract gets end date 9999-12-31
        // and starts valid.
        ContractEntity contract = ContractEntity.create(employee, "劳动合同", "甲方", "乙方", date(2024, 1, 1), null, true);

        assertEquals(TrueFalseStatus.True, contract.getDateLimitless());
        assertEquals(date(9999, 12, 31), contract.getEndDate());
        assertEquals(ValidStatus.Valid, contract.getStatus());
        assertSame(employee.getOrganization(), contract.getOrganization());

        // Turning limitless off takes the given end date and stores the note.
        contract.change("劳动合同", "甲方", "乙方", "续签", date(2024, 1, 1), date(2026, 12, 31), false);
        assertEquals(TrueFalseStatus.False, contract.getDateLimitless());
        assertEquals(date(2026, 12, 31), contract.getEndDate());
        assertEquals("续签", contract.getNote());
    }

    @Test
    void groupCannotBeItsOwnParent() {
        ExternalGroupEntity group = ExternalGroupEntity.create(ResourceReferenceType.Organization, "org1", "g1", "一组", 1);
        ExternalGroupEntity parent = ExternalGroupEntity.create(ResourceReferenceType.Organization, "org1", "g0", "总组", 0);

        // Assigning a group as its own parent is rejected with ArgumentTenantException.
        assertThrows(ArgumentTenantException.class, () -> group.assign(group));

        group.assign(parent);
        assertSame(parent, group.getParent());
        // The cast gives the null argument the ExternalGroupEntity type; passing null clears the
        // parent.
        group.assign((ExternalGroupEntity) null);
        assertNull(group.getParent());
    }

    @Test
    void importedItemsStartPendingAndKeepTheirIdentityWhenProcessed() {
        ImportDataEntity importData = ImportDataEntity.create("org1", "/files/a.xlsx", ImportedDataCategory.Employee);
        ImportDataItemEntity item = importData.addDataItem("{\"name\":\"张三\"}");
        // The item is put into the map before its status changes. The lookup after the change
        // still finds it, so its equality and hash must not depend on status or result.
        Map<ImportDataItemEntity, String> items = new HashMap<>();
        items.put(item, "row-1");

        // Items added through addDataItem start as Init.
        assertEquals(ProcessedStatus.Init, item.getStatus());
        item.changeStatus(ProcessedStatus.Error, "证件号无效");

        assertEquals(ProcessedStatus.Error, item.getStatus());
        assertEquals("证件号无效", item.getResult());
        assertEquals("row-1", items.get(item));
    }
}
