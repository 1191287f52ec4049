/*
 * Tests the entry validation handler against on-duty records stubbed on TenantDbReader. Each event
 * carries one user, and each stubbed record shows that user on duty in some organization. The
 * handler must accept when no record exists. Otherwise it throws EntryEmployeeValidationException,
 * whose getMatchMessage returns a message for a matching telephone or credential and null
 * otherwise.
 */
package com.synefen.tenant.domain.events.handlers;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.tenant.domain.TestIds;
import com.synefen.tenant.domain.configs.EnvConfig;
import com.synefen.tenant.domain.dto.EmployeeOccupationTypeValidationBasicDto;
import com.synefen.tenant.domain.events.EmployeeBeforeEntryValidationEvent;
import com.synefen.tenant.domain.events.EmployeeBeforeEntryValidationEvent.TenantUserOccupationTypeInfo;
import com.synefen.tenant.domain.exceptions.EntryEmployeeValidationException;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.repositories.OrganizationRepository;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * 员工入职校验: 证件与岗位类型、在本公司和其他公司的在职记录
 */
class EmployeeBeforeEntryValidationEvent_ValidationHandlerTest {
    private static final String ORG = "org-1";
    private static final String PASSPORT = "E12345678";

    private TenantDbReader dbReader;
    private EmployeeBeforeEntryValidationEvent_ValidationHandler handler;

    @BeforeEach
    void setUp() {
        dbReader = mock(TenantDbReader.class);
        OrganizationRepository organizationRepository = mock(OrganizationRepository.class);
        // Every organization lookup comes back empty, so the handler cannot resolve any
        // organization from the repository.
        when(organizationRepository.findById(anyString())).thenReturn(Optional.empty());
        handler = new EmployeeBeforeEntryValidationEvent_ValidationHandler(dbReader, new EnvConfig(), organizationRepository);
    }

    private static EmployeeBeforeEntryValidationEvent entry(OccupationType occupationType, CredentialType credentialType) {
        // One user in area 110101 joining org-1 with a passport; only the occupation and
        // credential type vary.
        return EmployeeBeforeEntryValidationEvent.create("110101", ORG, List.of(TenantUserOccupationTypeInfo.create(
                "u1", "张三", occupationType, credentialType, PASSPORT, "13800000001", false)));
    }

    private void onDuty(EmployeeOccupationTypeValidationBasicDto... records) {
        // Stubs the on-duty lookup for this area and organization for any id collection; with no
        // arguments it returns an empty list.
        when(dbReader.getOnDutyEmployeeValidationDtoByIdsAndAreaCode(eq("110101"), eq(ORG), any())).thenReturn(List.of(records));
    }

    private static EmployeeOccupationTypeValidationBasicDto record(String organizationId, String organizationName, OccupationType type) {
        // Each record shows the same user and passport on the job, so only the organization and
        // occupation vary.
        return new EmployeeOccupationTypeValidationBasicDto("u1", CredentialType.Passport, PASSPORT, type,
                organizationId, organizationName, "110101", EmploymentStatus.OnJob);
    }

    @Test
    void personWithoutOtherDutiesMayEnter() {
        // With no on-duty records the entry passes.
        onDuty();
        assertDoesNotThrow(() -> handler.execute(entry(OccupationType.Normal, CredentialType.Passport)));
    }

    @Test
    void securityGuardNeedsAnIdCard() {
        onDuty();
        // A security guard with a passport is refused with a message about the ID card, found
        // through the telephone and passport.
        EntryEmployeeValidationException ex = assertThrows(EntryEmployeeValidationException.class,
                () -> handler.execute(entry(OccupationType.SecurityGuard, CredentialType.Passport)));
        assertTrue(ex.getMatchMessage("13800000001", CredentialType.Passport, PASSPORT).contains("身份证"));
    }

    @Test
    void normalStaffIsRefusedWhileGuardingForAnotherCompany() {
        onDuty(record("org-2", "乙保安公司", OccupationType.SecurityGuard));
        EntryEmployeeValidationException ex = assertThrows(EntryEmployeeValidationException.class,
                () -> handler.execute(entry(OccupationType.Normal, CredentialType.Passport)));
        // Normal staff on guard duty at another organization is refused. The message names that
        // organization and is found by credential alone, while an unknown telephone and number
        // give null.
        assertTrue(ex.getMatchMessage(null, CredentialType.Passport, PASSPORT).contains("乙保安公司"));
        assertNull(ex.getMatchMessage("13900000000", CredentialType.Passport, "OTHER"));
    }

    @Test
    void guardIsRefusedWhileWorkingElsewhereAndNobodyEntersTwice() {
        String idCard = TestIds.idCard("11010119900307123");
        EmployeeBeforeEntryValidationEvent guardEntry = EmployeeBeforeEntryValidationEvent.create("110101", ORG, List.of(
                TenantUserOccupationTypeInfo.create("u1", "张三", OccupationType.SecurityGuard, CredentialType.IdCard, idCard, "13800000001", false)));

        onDuty(record("org-2", "丙物业公司", OccupationType.Normal));
        // A guard working as normal staff elsewhere is refused too, and the message names that
        // other company.
        EntryEmployeeValidationException elsewhere = assertThrows(EntryEmployeeValidationException.class, () -> handler.execute(guardEntry));
        assertTrue(elsewhere.getMatchMessage(null, CredentialType.IdCard, idCard).contains("丙物业公司"));

        // A record in the same organization means the person is already employed there; that
        // message is found by telephone alone.
        onDuty(record(ORG, "甲公司", OccupationType.Normal));
        EntryEmployeeValidationException here = assertThrows(EntryEmployeeValidationException.class,
                () -> handler.execute(entry(OccupationType.Normal, CredentialType.Passport)));
        assertTrue(here.getMatchMessage("13800000001", null, null).contains("已在职"));
    }
}
