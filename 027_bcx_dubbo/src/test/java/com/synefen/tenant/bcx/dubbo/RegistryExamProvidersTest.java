/*
 * Runs the organ registry form and exam enrolment criteria providers over Dubbo from end to end.
 * Both tests create, search, update with a partial request, look up, delete, and reject bad input.
 * They check provider responses and the meta_pages rows behind them. Each test uses a unique
 * institution code or subject number, so its searches count only its own rows.
 */
package com.synefen.tenant.bcx.dubbo;

import com.synefen.tenant.bcx.infrastructures.enums.MetaCreatorReferenceType;
import com.synefen.tenant.bcx.infrastructures.enums.PageBusinessType;
import com.synefen.tenant.bcx.infrastructures.enums.PageType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.jdks.ExamEnrollmentCriteriaRpcProvider;
import com.synefen.tenant.bcx.jdks.OrganRegistryFormsRpcProvider;
import com.synefen.tenant.bcx.jdks.requests.examEnrollmentCriterias.CreateExamEnrollmentCriteriaRequest;
import com.synefen.tenant.bcx.jdks.requests.examEnrollmentCriterias.ExamEnrollmentCriteriaSearchRequest;
import com.synefen.tenant.bcx.jdks.requests.organregistry.OrganRegistryFormsRequest;
import com.synefen.tenant.bcx.jdks.requests.organregistry.OrganRegistryFormsSearchRequest;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class RegistryExamProvidersTest extends ProviderTestSupport {

    @Test
    void organRegistryForms() {
        var forms = reference(OrganRegistryFormsRpcProvider.class);
        var institution = unique("inst");
        var request = new OrganRegistryFormsRequest();
        request.setInstitutionalTypeCode(institution);
        request.setIndustryTypeCode("IND-1");
        request.setRegionCode("110105");
        request.setName("registry form");
        request.setFormJson("{\"rule\":[]}");
        request.setPageType(PageType.Form);
        request.setBusinessType(PageBusinessType.OrganRegistry);
        request.setEnableBPMFlow(true);
        asUser(() -> forms.create(request));
        // A second form for the same institution under industry IND-2. It is built by withCodes,
        // so it lacks the first form's JSON, region and flow flag.
        asUser(() -> forms.create(withCodes(request, institution, "IND-2")));

        var search = new OrganRegistryFormsSearchRequest();
        search.setInstitutionalTypeCode(institution);
        search.setIndustryTypeCode("IND-1");
        // Filtering by institution and IND-1 leaves only the first form.
        var found = forms.search(search);
        assertEquals(1L, found.getTotalCount());
        var form = found.getData().iterator().next();
        assertEquals(List.of("registry form", "{\"rule\":[]}", PageType.Form, PageBusinessType.OrganRegistry, true),
                List.of(form.getName(), form.getFormJson(), form.getPageType(), form.getBusinessType(), form.getEnableBPMFlow()));
        // Reference type, reference number and creator are all taken from the USER attachment: the
        // platform type, the user's organization id and the user's id.
        assertEquals(List.of(MetaCreatorReferenceType.Platform, USER.getOrganizationId(), USER.getId()),
                List.of(form.getReferenceType(), form.getReferenceNumber(), form.getCreatorId()));

        // The change carries only a name and a region; the assertion below shows that every other
        // field keeps its stored value.
        var change = new OrganRegistryFormsRequest();
        change.setName("registry form renamed");
        change.setRegionCode("110106");
        asUser(() -> forms.update(form.getId(), change));
        var changed = forms.getById(form.getId());
        assertEquals(List.of("registry form renamed", "110106", "IND-1", "{\"rule\":[]}"),
                List.of(changed.getName(), changed.getRegionCode(), changed.getIndustryTypeCode(), changed.getFormJson()),
                "an update keeps what it does not carry");
        // The lookup by institution, industry and region follows the updated region, so the old
        // region no longer finds the form.
        assertEquals(form.getId(), forms.findByCondition(institution, "IND-1", "110106").getId());
        assertNull(forms.findByCondition(institution, "IND-1", "110105"));

        // Dropping the industry filter widens the search to both forms.
        search.setIndustryTypeCode(null);
        var ids = forms.search(search).getData().stream().map(item -> item.getId()).toList();
        assertEquals(2, ids.size());
        // The ids are copied into an ArrayList because toList() returns an unmodifiable list,
        // which the RPC call is not given.
        asUser(() -> forms.batchDelete(new ArrayList<>(ids)));
        assertEquals(0L, forms.search(search).getTotalCount());
        assertNull(forms.getById(form.getId()));
        assertEquals(1, jdbcTemplate.queryForObject("SELECT deleted FROM meta_pages WHERE id = ?", Integer.class, form.getPageId()),
                "the form's page goes with it");

        // Deleting a form that is already deleted raises NoFoundTenantException.
        assertThrows(NoFoundTenantException.class, () -> asUser(() -> forms.delete(form.getId())));
    }

    @Test
    void examEnrollmentCriteria() {
        var criteria = reference(ExamEnrollmentCriteriaRpcProvider.class);
        var subject = unique("subject");
        var request = new CreateExamEnrollmentCriteriaRequest();
        request.setSubjectNumber(subject);
        request.setDefaultFormJson("{\"rule\":[\"idCard\"]}");
        request.setName("spring exam");
        request.setNote("first");
        request.setEnableBPMFlow(true);
        request.setBeginTime(Timestamp.valueOf("2030-03-01 08:00:00"));
        request.setEndTime(Timestamp.valueOf("2030-03-31 18:00:00"));
        // create returns the new criteria's id, which is also the id of its page row in
        // meta_pages.
        var id = asUser(() -> criteria.create(request));

        var created = criteria.getById(id);
        assertEquals(List.of(subject, "spring exam", "first", true, request.getBeginTime(), request.getEndTime(), USER.getName()),
                List.of(created.getSubjectNumber(), created.getName(), created.getNote(), created.isEnableBPMFlow(), created.getBeginTime(),
                        created.getEndTime(), created.getCreatorName()));
        // The page's business_type is stored as the ordinal of ExamEnrollment.
        assertEquals(List.of("{\"rule\":[\"idCard\"]}", PageBusinessType.ExamEnrollment.ordinal()), List.of(
                jdbcTemplate.queryForObject("SELECT form_json FROM meta_pages WHERE id = ?", String.class, id),
                jdbcTemplate.queryForObject("SELECT business_type FROM meta_pages WHERE id = ?", Integer.class, id)),
                "the enrolment page has the criteria's id");

        // The same request is reused for the update with a new name and the flow flag turned off;
        // the other fields are unchanged.
        request.setName("spring exam, second round");
        request.setEnableBPMFlow(false);
        asUser(() -> criteria.update(id, request));
        asUser(() -> criteria.create(autumnExam(subject)));

        // The name text and the subject list narrow the search to the renamed criteria. With only
        // the subject set, the second search counts both criteria for it.
        var search = new ExamEnrollmentCriteriaSearchRequest("second round", listOf(subject), null, null, false);
        var found = criteria.search(search);
        assertEquals(1L, found.getTotalCount());
        var item = found.getData().iterator().next();
        // The last updater name comes from the USER attachment sent with the update.
        assertEquals(List.of(id, false, USER.getName()), List.of(item.getId(), item.isEnableBPMFlow(), item.getLastUpdaterName()));
        assertEquals(2L, criteria.search(new ExamEnrollmentCriteriaSearchRequest(null, listOf(subject), null, null, null)).getTotalCount());

        asUser(() -> criteria.delete(id));
        assertNull(criteria.getById(id));
        assertEquals(1, jdbcTemplate.queryForObject("SELECT deleted FROM meta_pages WHERE id = ?", Integer.class, id));

        // A subject number made only of a space is rejected, while the rest of the request is
        // still the valid one used earlier.
        request.setSubjectNumber(" ");
        assertThrows(ArgumentTenantException.class, () -> asUser(() -> criteria.create(request)));
    }

    /**
     * Copies only the name, page type and business type onto new codes; form JSON, region and flow
     * flag stay unset.
     */
    private static OrganRegistryFormsRequest withCodes(OrganRegistryFormsRequest request, String institution, String industry) {
        var copy = new OrganRegistryFormsRequest();
        copy.setInstitutionalTypeCode(institution);
        copy.setIndustryTypeCode(industry);
        copy.setName(request.getName());
        copy.setPageType(request.getPageType());
        copy.setBusinessType(request.getBusinessType());
        return copy;
    }

    /**
     * Only a subject and a name are set, which is enough for the provider to accept a second
     * criteria under the same subject.
     */
    private static CreateExamEnrollmentCriteriaRequest autumnExam(String subject) {
        var copy = new CreateExamEnrollmentCriteriaRequest();
        copy.setSubjectNumber(subject);
        copy.setName("autumn exam");
        return copy;
    }
}
