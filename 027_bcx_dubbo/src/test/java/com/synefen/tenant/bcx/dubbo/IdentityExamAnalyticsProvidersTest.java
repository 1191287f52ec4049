/*
 * Calls the identity, exam-subject and analytics-log providers over Dubbo and checks them against
 * rows inserted or read with jdbcTemplate. The identity lookup joins a user to one organisation
 * through an employee row, and subject search filters by name and pages. Log creation stamps the
 * current user as creator and stores the params as JSON.
 */
package com.synefen.tenant.bcx.dubbo;

import com.synefen.tenant.bcx.infrastructures.enums.AnalyticsLogType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.jdks.AnalyticsLogRpcProvider;
import com.synefen.tenant.bcx.jdks.ExamSubjectRpcProvider;
import com.synefen.tenant.bcx.jdks.IdentityRpcProvider;
import com.synefen.tenant.bcx.jdks.requests.AnalyticsLogCreateRequest;
import com.synefen.tenant.bcx.jdks.requests.examSubjects.ExamSubjectSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.examSubjects.ExamSubjectResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class IdentityExamAnalyticsProvidersTest extends ProviderTestSupport {

    @Test
    void identity() {
        var identities = reference(IdentityRpcProvider.class);
        var userId = unique("user");
        var orgId = unique("org");
        // Inserts a user, an organisation and an employee row that links them; the employee row
        // carries the domain-admin flag that the lookup reports.
        jdbcTemplate.update("INSERT INTO paas_users (id, name, id_card_no, im_num, supervise) VALUES (?, ?, ?, ?, ?)",
                userId, "Zhang San", "110101199001011234", "im-1", true);
        jdbcTemplate.update("INSERT INTO paas_organizations (id, name, industry_code, institutional_code, supervise_region_code, c_level, latitude, longitude)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)", orgId, "Org One", "IND", "INST", "110105", 2, 39.9, 116.4);
        jdbcTemplate.update("INSERT INTO paas_employees (id, user_id, organization_id, domain_admin) VALUES (?, ?, ?, ?)",
                userId + "-e", userId, orgId, true);

        var user = identities.getByIdAndOrganizationId(userId, orgId);
        assertEquals(List.of(userId, "Zhang San", "110101199001011234", "im-1", true),
                List.of(user.getId(), user.getName(), user.getIdCardNo(), user.getImNum(), user.getSupervise()));
        // Organisation fields come from the organisation row, and the employee id and admin flag
        // come from the employee row, so one lookup combines all three rows.
        assertEquals(List.of(userId + "-e", orgId, "Org One", "IND", "INST", "110105", 2, 39.9, 116.4, true),
                List.of(user.getEmployeeId(), user.getOrganizationId(), user.getOrgName(), user.getIndustry(), user.getInstitutional(),
                        user.getSuperviseRegionCode(), user.getCLevel(), user.getOrgLatitude(), user.getOrgLongitude(), user.isDomainAdmin()));

        // A null organisation still finds the user but leaves the organisation id null.
        var withoutOrganization = identities.getByIdAndOrganizationId(userId, null);
        assertEquals("Zhang San", withoutOrganization.getName());
        assertNull(withoutOrganization.getOrganizationId());

        // An unknown user is an error, not a null result.
        assertThrows(NoFoundTenantException.class, () -> identities.getByIdAndOrganizationId("no-such-user", orgId));
    }

    @Test
    void examSubjects() {
        var subjects = reference(ExamSubjectRpcProvider.class);
        var prefix = unique("subject");
        // Creates three subjects named "<prefix> 1" to "<prefix> 3", with ids "<prefix>-1" to
        // "<prefix>-3".
        for (int i = 1; i <= 3; i++) {
            jdbcTemplate.update("INSERT INTO bus_exam_subjects (id, name, institutional_type_code, industry_type_code, region_code, permission_json)"
                    + " VALUES (?, ?, ?, ?, ?, ?)", prefix + "-" + i, prefix + " " + i, "INST", "IND", "1101", "{\"roles\":[]}");
        }

        var search = new ExamSubjectSearchRequest();
        // The full name "<prefix> 2" matches one subject only, and all its columns are mapped into
        // the response.
        search.setName(prefix + " 2");
        var found = List.copyOf(subjects.search(search));
        assertEquals(1, found.size());
        ExamSubjectResponse subject = found.get(0);
        assertEquals(List.of(prefix + "-2", prefix + " 2", "INST", "IND", "1101", "{\"roles\":[]}"),
                List.of(subject.getId(), subject.getName(), subject.getInstitutionalTypeCode(), subject.getIndustryTypeCode(),
                        subject.getRegionCode(), subject.getPermissionJson()));

        // The bare prefix matches all three subjects: with page size 2, the first page holds 2 and
        // page 2 holds the remaining 1.
        search.setName(prefix);
        search.setPageSize(2);
        assertEquals(2, subjects.search(search).size());
        search.setPageIndex(2);
        assertEquals(1, subjects.search(search).size());

        // A name no subject has gives an empty result rather than null or an error.
        search.setName("no such subject " + prefix);
        assertTrue(subjects.search(search).isEmpty());
    }

    @Test
    void analyticsLogs() {
        var logs = reference(AnalyticsLogRpcProvider.class);
        var referenceNumber = unique("employee");
        var request = new AnalyticsLogCreateRequest();
        // Sends one Track log with params and one Fence log with null params for the same
        // reference number, so both rows can be found by that number.
        request.setAnalyticsLogs(listOf(
                log(referenceNumber, AnalyticsLogType.Track, new HashMap<>(Map.of("beginDate", "2024-01-01 00:00:00"))),
                log(referenceNumber, AnalyticsLogType.Fence, null)));
        asUser(() -> logs.create(request));

        // Ordering by type puts Track, stored as 0, before Fence, stored as 1.
        var rows = jdbcTemplate.queryForList("SELECT type, reference_name, params, creator_id FROM analytics_logs WHERE reference_number = ? ORDER BY type",
                referenceNumber);
        assertEquals(2, rows.size());
        // The creator comes from the user set by asUser, not from the request.
        assertEquals(List.of(0, "Li Si", USER.getId()),
                List.of(((Number) rows.get(0).get("type")).intValue(), rows.get(0).get("reference_name"), rows.get(0).get("creator_id")));
        // The params map is stored as compact JSON text.
        assertEquals("{\"beginDate\":\"2024-01-01 00:00:00\"}", rows.get(0).get("params"));
        assertEquals(1, ((Number) rows.get(1).get("type")).intValue());

        // A request with no logs is refused as an argument error.
        assertThrows(ArgumentTenantException.class, () -> asUser(() -> logs.create(new AnalyticsLogCreateRequest())));
    }

    /**
     * Builds one log entry with a fixed reference name; params may be null.
     */
    static AnalyticsLogCreateRequest.AnalyticsLogParams log(String referenceNumber, AnalyticsLogType type, Map<String, String> params) {
        var log = new AnalyticsLogCreateRequest.AnalyticsLogParams();
        log.setReferenceNumber(referenceNumber);
        log.setReferenceName("Li Si");
        log.setType(type);
        log.setParams(params);
        return log;
    }
}
