/*
 * Checks the scope of the employee and exam-room reader providers over dubbo, with documents saved
 * directly through the repositories. Three employees sit in three organizations, two under departA
 * and one under departB; a company user's and a supervise officer's results are compared as id
 * sets, so order does not matter. Exam rooms are checked the same way with one room under one
 * department, and a call without a user is refused.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.open.document.domains.repositories.RdEmployeeDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdExamSiteRoomDocumentRepository;
import com.synefen.tenant.open.infrastructures.exceptions.UnAuthorizedTenantException;
import com.synefen.tenant.open.jdks.EmployeeReaderRpcProvider;
import com.synefen.tenant.open.jdks.ExamSiteRoomReaderRpcProvider;
import com.synefen.tenant.open.jdks.requests.EmployeeSearchRequest;
import com.synefen.tenant.open.jdks.requests.ExamSiteRoomSearchRequest;
import com.synefen.tenant.open.jdks.responses.EmployeeOverviewResponse;
import com.synefen.tenant.open.jdks.responses.ExamSiteRoomOverviewResponse;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * Who sees which documents: a company user his organization's, a supervise department user the departments selected
 * among those assigned to him (all assigned ones when none is selected)
 */
class ReaderScopeRulesTest extends ReaderTestSupport {
    @Autowired
    RdEmployeeDocumentRepository employeeDocuments;
    @Autowired
    RdExamSiteRoomDocumentRepository examSiteRoomDocuments;

    @Test
    void employeesByOrganizationOrSuperviseDepartment() {
        var departA = unique("depart");
        var departB = unique("depart");
        var orgA = unique("org");
        var orgB = unique("org");
        var orgC = unique("org");
        var inA = unique("employee");
        var inB = unique("employee");
        var inC = unique("employee");
        // Each employee's scope permissions are its organization and its department: departA
        // covers inA and inB, departB only inC.
        employeeDocuments.saveAll(List.of(employee(inA, "A", orgA, null, null, NEAR, orgA, departA),
                employee(inB, "B", orgB, null, null, NEAR, orgB, departA),
                employee(inC, "C", orgC, null, null, NEAR, orgC, departB)));

        var company = companyUser(orgA);
        // For a company user only the organization counts: inA alone.
        assertEquals(setOf(inA), search(company));
        assertEquals(setOf(inA), search(company, departA), "a company user's selected departments are not his scope");

        // The officer's own random organization owns no documents, so everything found comes
        // through departA.
        var officer = superviseUser(unique("org"), departA);
        assertEquals(setOf(inA, inB), search(officer), "all assigned departments");
        assertEquals(setOf(inA, inB), search(officer, departA, departB), "the selected ones that are assigned");
        assertEquals(setOf(inA, inB), search(officer, departB), "a department not assigned: all assigned departments");

        // No user attachment: the search is refused as unauthorized.
        assertThrows(UnAuthorizedTenantException.class, () -> reference(EmployeeReaderRpcProvider.class).search(new EmployeeSearchRequest()));
    }

    @Test
    void examRoomsByOrganizationOrSuperviseDepartment() {
        var depart = unique("depart");
        var organizationId = unique("org");
        // Saved with a supervise department, so the owning company and a supervise user of that
        // department both reach it.
        var room = StationDeviceReadersTest.room(unique("room"), "Room", organizationId, true);
        room.setSuperviseDepartId(depart);
        examSiteRoomDocuments.save(room);

        assertEquals(setOf(room.getId()), rooms(companyUser(organizationId)));
        assertEquals(Set.of(), rooms(companyUser(unique("org"))));
        assertEquals(setOf(room.getId()), rooms(superviseUser(unique("org"), depart)));
        assertEquals(Set.of(), rooms(superviseUser(unique("org"), unique("depart"))));
    }

    /**
     * Sends null when no department is given, else a mutable list, and returns the found ids as a
     * set.
     */
    static Set<String> search(com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext.TenantUserModel user, String... departIds) {
        var request = new EmployeeSearchRequest();
        request.setSuperviseDepartIds(departIds.length == 0 ? null : listOf(departIds));
        Collection<EmployeeOverviewResponse> found = as(user, () -> reference(EmployeeReaderRpcProvider.class).search(request));
        return idsOf(found, EmployeeOverviewResponse::getId);
    }

    /**
     * An empty exam-room search made as the given user, returning the ids as a set.
     */
    static Set<String> rooms(com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext.TenantUserModel user) {
        Collection<ExamSiteRoomOverviewResponse> found = as(user, () -> reference(ExamSiteRoomReaderRpcProvider.class).search(new ExamSiteRoomSearchRequest()));
        return idsOf(found, ExamSiteRoomOverviewResponse::getId);
    }
}
