/*
 * Drives three RPC providers end to end against the test database: project roadmaps (create,
 * search, update, soft delete with an organization check), per-account SOS, instruction and logo
 * settings, and warning content dispatch. Each test seeds rows with jdbcTemplate where needed,
 * calls the provider obtained from `reference`, and checks the raw table rows read back through
 * `rows`. Calls wrapped in `as(user, ...)` store that user's organization and employee id, as the
 * row assertions show. Rows keyed by unique ids are queued for deletion in `cleanUps` before the
 * test's assertions can fail.
 */
package com.synefen.tenant.open.dubbo;

import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.ForbidTenantException;
import com.synefen.tenant.open.infrastructures.enums.DispatchAccountType;
import com.synefen.tenant.open.jdks.ProjectRoadmapRpcProvider;
import com.synefen.tenant.open.jdks.TenantAccountWriterRpcProvider;
import com.synefen.tenant.open.jdks.TenantWarnContentRpcProvider;
import com.synefen.tenant.open.jdks.requests.LogoSettingRequest;
import com.synefen.tenant.open.jdks.requests.ProjectRoadmapRequest;
import com.synefen.tenant.open.jdks.requests.ProjectRoadmapSearchRequest;
import com.synefen.tenant.open.jdks.requests.SosSettingRequest;
import com.synefen.tenant.open.jdks.requests.TenantWarnContentRequest;
import com.synefen.tenant.open.jdks.responses.ProjectRoadmapResponse;
import com.synefen.tenant.open.jdks.responses.TenantAccountSettingResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ProjectTenantSettingProvidersTest extends ProviderTestSupport {
    /**
     * DELETE statements gathered during a test. Each is passed to `jdbcTemplate.update` with no
     * bind arguments.
     */
    private final List<String> cleanUps = new ArrayList<>();

    @AfterEach
    void cleanUp() {
        // Runs the statements in the order they were added. If one throws, the rest are skipped.
        cleanUps.forEach(jdbcTemplate::update);
    }

    @Test
    void projectRoadmaps() {
        var roadmaps = reference(ProjectRoadmapRpcProvider.class);
        var project = unique("project");
        // Seeds the summary row so that search can report the project name "Marathon", which is
        // checked below.
        jdbcTemplate.update("INSERT INTO rd_project_summary (pk_id, id, name) VALUES (?, ?, 'Marathon')", newId(), project);
        cleanUps.add("DELETE FROM rd_project_summary WHERE id = '" + project + "'");
        // The roadmap rows are written by the provider, so their deletion is queued before any of
        // them exist.
        cleanUps.add("DELETE FROM rd_project_roadmaps WHERE project_id = '" + project + "'");
        // The planner's organization is "org-" plus the project id. The created row must carry
        // that value, so the stored organization comes from the calling user.
        var planner = user("org-" + project);

        as(planner, () -> roadmaps.create(roadmap("Route A", project, Map.of("url", "a.png"), Map.of("points", listOf(1, 2)))));
        // The image and roadmap maps are stored as compact JSON, for example {"url":"a.png"}. A
        // new roadmap starts with deleted set to false.
        assertEquals(List.of(List.of("Route A", "{\"url\":\"a.png\"}", "{\"points\":[1,2]}", "org-" + project, planner.getEmployeeId(), false)),
                rows("SELECT name, roadmap_image_json, roadmap_json, organization_id, creator_id, deleted FROM rd_project_roadmaps WHERE project_id = ?", project));

        // `getData` is copied into a list so that index 0, the only route, can be read.
        ProjectRoadmapResponse found = List.copyOf(roadmaps.search(search(project, null)).getData()).get(0);
        assertEquals(List.of("Route A", project, "Marathon", "org-" + project, "a.png", List.of(1, 2)),
                List.of(found.getName(), found.getProjectId(), found.getProjectName(), found.getOrganizationId(),
                        ((Map<?, ?>) found.getRoadmapImage()).get("url"), ((Map<?, ?>) found.getRoadmap()).get("points")));
        // The response carries the id as a String, but update and delete take a long.
        long id = Long.parseLong(found.getId());

        as(planner, () -> roadmaps.update(id, roadmap("Route B", project, Map.of("url", "b.png"), null)));
        // Searching "B" finds "Route B", so the name filter is not an exact match. Searching "A"
        // then finds nothing, which shows the old name was replaced.
        var updated = roadmaps.search(search(project, "B"));
        assertEquals(1L, updated.getTotalCount());
        var route = updated.getData().iterator().next();
        assertEquals(List.of("Route B", "b.png"), List.of(route.getName(), ((Map<?, ?>) route.getRoadmapImage()).get("url")));
        assertNotNull(route.getLastUpdatedTime());
        assertEquals(0L, roadmaps.search(search(project, "A")).getTotalCount());

        // A user from another organization must get ForbidTenantException. The planner's delete
        // that follows still succeeds.
        assertThrows(ForbidTenantException.class, () -> as(user("org-other"), () -> roadmaps.delete(id)), "another company's roadmap");
        as(planner, () -> roadmaps.delete(id));
        // Deletion is soft: the row stays, with deleted true and delete_id set to the deleter's
        // employee id, and search no longer counts it.
        assertEquals(List.of(List.of(true, planner.getEmployeeId())), rows("SELECT deleted, delete_id FROM rd_project_roadmaps WHERE id = ?", id));
        assertEquals(0L, roadmaps.search(search(project, null)).getTotalCount());
    }

    @Test
    void tenantAccountSettings() {
        var accounts = reference(TenantAccountWriterRpcProvider.class);
        var dispatcher = user(unique("org"));
        var employeeId = dispatcher.getEmployeeId();
        var companyDevice = unique("company");
        // The employee account uses the employee id as its device_no. Both that row and the
        // company device's row are removed afterwards.
        cleanUps.add("DELETE FROM tenant_accounts WHERE device_no IN ('" + employeeId + "', '" + companyDevice + "')");

        // Reading an account that has no row yet yields false flags rather than an error.
        assertEquals(List.of(false, false), List.of(accounts.getById(DispatchAccountType.Employee, employeeId).isSosEnabled(),
                accounts.getById(DispatchAccountType.Employee, employeeId).isHasReadInstruction()), "no settings yet");

        as(dispatcher, () -> accounts.doSosSettingPatch(sos(true, "F9")));
        // An Employee account is stored with device_type 0, and creator_id is the dispatcher's
        // employee id.
        assertEquals(List.of(List.of(0, true, "F9", employeeId)),
                rows("SELECT device_type, sos_enabled, sos_key, creator_id FROM tenant_accounts WHERE device_no = ?", employeeId));
        // A null key leaves "F9" in place while the flag turns off. Only the values given are
        // patched.
        as(dispatcher, () -> accounts.doSosSettingPatch(sos(false, null)));
        as(dispatcher, accounts::doReadOperationInstruction);
        TenantAccountSettingResponse setting = accounts.getById(DispatchAccountType.Employee, employeeId);
        assertEquals(List.of(false, "F9", true), List.of(setting.isSosEnabled(), setting.getSosKey(), setting.isHasReadInstruction()),
                "a patch changes only the values it gives");

        as(dispatcher, () -> accounts.doLogoSettingPatch(logo(DispatchAccountType.Company, companyDevice, "logo.png")));
        as(dispatcher, () -> accounts.doLogoSettingPatch(logo(DispatchAccountType.Company, companyDevice, "logo-2.png")));
        assertEquals("logo-2.png", accounts.getById(DispatchAccountType.Company, companyDevice).getLogo());
        // The second logo patch overwrites the same row instead of adding one. A Company account
        // is stored with device_type 1, and sos_enabled defaults to false.
        assertEquals(List.of(List.of(1, "logo-2.png", false)),
                rows("SELECT device_type, logo, sos_enabled FROM tenant_accounts WHERE device_no = ?", companyDevice));

        // A missing account type is rejected on read as well as on patch.
        assertThrows(ArgumentTenantException.class, () -> accounts.getById(null, employeeId));
        assertThrows(ArgumentTenantException.class, () -> as(dispatcher, () -> accounts.doLogoSettingPatch(logo(null, companyDevice, "x.png"))));
    }

    @Test
    void warnContents() {
        var warnings = reference(TenantWarnContentRpcProvider.class);
        var reference = unique("contract");
        cleanUps.add("DELETE FROM tenant_warn_contents WHERE reference_number = '" + reference + "'");
        var request = new TenantWarnContentRequest();
        request.setReferenceNumber(reference);
        request.setContent("the security licence expires in 30 days");

        // Dispatch is called without `as`. The row starts with processed_status 0 and counter 1.
        warnings.dispatch(request);
        assertEquals(List.of(List.of("the security licence expires in 30 days", 0, 1)),
                rows("SELECT content, processed_status, counter FROM tenant_warn_contents WHERE reference_number = ?", reference));

        // The same request is reused, now with empty content, which must be rejected.
        request.setContent("");
        assertThrows(ArgumentTenantException.class, () -> warnings.dispatch(request));
    }

    /**
     * Each call creates a fresh employee id through `unique`, so users never share rows. The name,
     * identity string and remaining arguments are fixed values.
     */
    static TenantEmployeeContext.TenantUserModel user(String organizationId) {
        var employeeId = unique("employee");
        return TenantEmployeeContext.TenantUserModel.create("user-" + employeeId, employeeId, "Planner", "110101199001010044", organizationId, 1,
                "im-" + employeeId, false, null);
    }

    /**
     * A null map is passed through as null, which the update in projectRoadmaps uses to send no
     * roadmap. Non-null maps are copied into HashMaps.
     */
    static ProjectRoadmapRequest roadmap(String name, String projectId, Map<String, Object> image, Map<String, Object> roadmap) {
        var request = new ProjectRoadmapRequest();
        request.setName(name);
        request.setProjectId(projectId);
        request.setRoadmapImage(image == null ? null : new HashMap<>(image));
        request.setRoadmap(roadmap == null ? null : new HashMap<>(roadmap));
        return request;
    }

    /**
     * A null name applies no name filter, so every live roadmap of the project is returned.
     */
    static ProjectRoadmapSearchRequest search(String projectId, String name) {
        var request = new ProjectRoadmapSearchRequest();
        request.setProjectId(projectId);
        request.setName(name);
        return request;
    }

    /**
     * Boolean is boxed so that null can mean "leave unchanged".
     */
    static SosSettingRequest sos(Boolean enabled, String key) {
        var request = new SosSettingRequest();
        request.setSosEnabled(enabled);
        request.setSosKey(key);
        return request;
    }

    /**
     * A null accountType is used to trigger the validation error.
     */
    static LogoSettingRequest logo(DispatchAccountType accountType, String deviceNo, String logo) {
        var request = new LogoSettingRequest();
        request.setAccountType(accountType);
        request.setDeviceNo(deviceNo);
        request.setLogo(logo);
        return request;
    }
}
