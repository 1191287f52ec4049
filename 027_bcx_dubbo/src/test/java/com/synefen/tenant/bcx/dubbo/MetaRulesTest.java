/*
 * Exercises the metadata providers over Dubbo against the real database. The tests cover soft
 * deletion of modules, pages and projects, paged module search, form JSON versioning, grouping of
 * page settings, and whether a call without a user attachment records a creator. Each test builds
 * its own rows under unique project ids or names, so tests can share tables without seeing each
 * other's data. Writes go through asUser so the provider sees USER. Results are checked both
 * through the providers and by raw SQL through jdbcTemplate, which sees rows the providers hide.
 */
package com.synefen.tenant.bcx.dubbo;

import com.synefen.tenant.bcx.domains.repositories.MetaPageVersionRepository;
import com.synefen.tenant.bcx.infrastructures.enums.AnalyticsLogType;
import com.synefen.tenant.bcx.infrastructures.enums.MetaPageSettingType;
import com.synefen.tenant.bcx.infrastructures.enums.PageBusinessType;
import com.synefen.tenant.bcx.infrastructures.enums.PageType;
import com.synefen.tenant.bcx.jdks.AnalyticsLogRpcProvider;
import com.synefen.tenant.bcx.jdks.ModuleMetaRpcProvider;
import com.synefen.tenant.bcx.jdks.PageMetaRpcProvider;
import com.synefen.tenant.bcx.jdks.PageMetaSettingRpcProvider;
import com.synefen.tenant.bcx.jdks.ProjectMetaRpcProvider;
import com.synefen.tenant.bcx.jdks.requests.AnalyticsLogCreateRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.ModuleMetaSearchRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.PageMetaRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.PageMetaSearchRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.PageMetaStructureRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.ProjectMetaRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.ProjectMetaSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.metas.ModuleMetaResponse;
import com.synefen.tenant.bcx.jdks.responses.metas.PageSettingResponse;

import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class MetaRulesTest extends ProviderTestSupport {

    /**
     * Read directly because the test checks every stored form version, not only the latest one
     * that getFormJson returns.
     */
    @Autowired
    private MetaPageVersionRepository versionRepository;

    @Test
    void softDeleteHidesRowsButKeepsThem() {
        // A fresh project id means the module search and the deleted-row count below see only the
        // modules made here.
        var projectId = unique("project");
        var modules = reference(ModuleMetaRpcProvider.class);
        var kept = MetaProvidersTest.createModule(projectId);
        // One module is kept and two are removed in a single batch, so the search must return
        // exactly the kept id and the table must still hold exactly two rows flagged deleted = 1.
        var removed = listOf(MetaProvidersTest.createModule(projectId), MetaProvidersTest.createModule(projectId));
        asUser(() -> modules.batchDelete(removed));

        var search = new ModuleMetaSearchRequest();
        search.setProjectId(projectId);
        // The search result hides the two deleted modules, while the raw count that follows proves
        // their rows are still in the table.
        assertEquals(List.of(kept), modules.search(search).getData().stream().map(ModuleMetaResponse::getId).toList());
        assertEquals(2, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM meta_modules WHERE project_id = ? AND deleted = 1", Integer.class, projectId));

        var pages = reference(PageMetaRpcProvider.class);
        createPage(kept, "page a");
        createPage(kept, "page b");
        var pageSearch = new PageMetaSearchRequest();
        pageSearch.setModuleId(kept);
        // Collectors.toList is used instead of toList() because this list is sent over RPC, and
        // listOf's note says hessian does not write the JDK's immutable collections.
        var pageIds = pages.search(pageSearch).getData().stream().map(page -> page.getId()).collect(Collectors.toList());
        asUser(() -> pages.batchDelete(pageIds));
        // After the batch delete the search counts 0 pages, but the SQL count still finds both
        // rows with the deleted flag set.
        assertEquals(0L, pages.search(pageSearch).getTotalCount());
        assertEquals(2, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM meta_pages WHERE module_id = ? AND deleted = 1", Integer.class, kept));

        var projects = reference(ProjectMetaRpcProvider.class);
        // The unique name makes the name search return only this project, so taking the first
        // result through iterator().next() yields its id.
        var name = unique("project");
        var request = new ProjectMetaRequest();
        request.setName(name);
        asUser(() -> projects.create(request));
        var projectSearch = new ProjectMetaSearchRequest();
        projectSearch.setName(name);
        var id = projects.search(projectSearch).getData().iterator().next().getId();
        asUser(() -> projects.batchDelete(listOf(id)));
        // getById returns null for a soft-deleted project even though its row remains with deleted
        // = 1.
        assertNull(projects.getById(id));
        assertEquals(1, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM meta_projects WHERE id = ? AND deleted = 1", Integer.class, id));
    }

    @Test
    void searchPagesThroughResults() {
        var projectId = unique("project");
        var modules = reference(ModuleMetaRpcProvider.class);
        // Five modules with pageSize 2 give three pages: pages 1 and 2 hold 2 rows each, and page
        // 3 holds the remaining 1.
        for (int i = 0; i < 5; i++) {
            MetaProvidersTest.createModule(projectId);
        }

        var search = new ModuleMetaSearchRequest();
        search.setProjectId(projectId);
        search.setPageSize(2);
        var seen = new HashSet<String>();
        // Page indexes start at 1 here. Every page must report the same total of 5 and a pageCount
        // of 3, which is 5 / 2 rounded up.
        for (int pageIndex = 1; pageIndex <= 3; pageIndex++) {
            search.setPageIndex(pageIndex);
            var result = modules.search(search);
            assertEquals(5L, result.getTotalCount());
            assertEquals(3, result.getPageCount());
            assertEquals(pageIndex < 3 ? 2 : 1, result.getData().size());
            result.getData().forEach(module -> seen.add(module.getId()));
        }
        // Five distinct ids across the three pages show that no row appears twice and none is
        // skipped.
        assertEquals(5, seen.size(), "pages do not overlap");
    }

    @Test
    void savingFormJsonAddsAVersion() {
        var pages = reference(PageMetaRpcProvider.class);
        var moduleId = MetaProvidersTest.createModule(unique("project"));
        createPage(moduleId, "versioned page");
        var search = new PageMetaSearchRequest();
        search.setModuleId(moduleId);
        var pageId = pages.search(search).getData().iterator().next().getId();

        // Two saves with different form JSON and the same setting JSON. Each save adds a version,
        // so the page ends at version 2.
        for (var formJson : List.of("{\"v\":1}", "{\"v\":2}")) {
            var structure = new PageMetaStructureRequest();
            structure.setFormJson(formJson);
            structure.setSettingJson("{\"fields\":[]}");
            asUser(() -> pages.saveFormJson(pageId, structure));
        }

        // getFormJson returns the latest version only; the repository calls below show that
        // version 1 is still kept with its own JSON.
        var form = pages.getFormJson(pageId);
        assertEquals(2L, form.getVersion());
        assertEquals("{\"v\":2}", form.getFormJson());
        var versions = versionRepository.getByPageId(pageId);
        // The repository returns the versions in ascending order, and the test depends on that
        // order.
        assertEquals(List.of(1L, 2L), versions.stream().map(version -> version.getVersion()).toList());
        assertEquals("{\"v\":1}", versionRepository.getByPageIdAndVersion(pageId, 1L).getFormJson());
    }

    @Test
    void settingsAreGroupedByTypeAndFieldGroup() {
        var settings = reference(PageMetaSettingRpcProvider.class);
        // The same identity is used under several setting types to show that each type keeps its
        // own map keyed by identity, without collisions across types.
        var identity = unique("same");
        var group = unique("group");
        asUser(() -> settings.batch(listOf(
                MetaProvidersTest.setting(identity, MetaPageSettingType.Variables, "{\"label\":\"variable\",\"value\":1}"),
                MetaProvidersTest.setting(identity, MetaPageSettingType.Fields, "{\"label\":\"field one\",\"group\":\"" + group + "\"}"),
                MetaProvidersTest.setting(identity + "-2", MetaPageSettingType.Fields, "{\"label\":\"field two\",\"group\":\"" + group + "\"}"),
                MetaProvidersTest.setting(identity, MetaPageSettingType.Classes, "{\"label\":\"class\",\"style\":{\"color\":\"red\"}}"),
                MetaProvidersTest.setting(identity, MetaPageSettingType.Events, "{\"label\":\"event\",\"handle\":\"onSubmit\"}"),
                MetaProvidersTest.setting(identity, MetaPageSettingType.Settings, "{\"label\":\"setting\",\"value\":true}"))));

        PageSettingResponse response = settings.getSetting();
        assertEquals("variable", response.getVariables().get(identity).getLabel());
        assertEquals("class", response.getClasses().get(identity).getLabel());
        assertEquals("onSubmit", response.getEvents().get(identity).getHandle());
        assertEquals(true, response.getSettings().get(identity).getValue());
        var fieldGroup = response.getFields().stream().filter(item -> group.equals(item.getLabel())).toList();
        assertEquals(1, fieldGroup.size());
        // The children are sorted before comparing because the order within the group is not part
        // of the rule being checked.
        assertEquals(List.of("field one", "field two"),
                fieldGroup.get(0).getChildren().stream().map(field -> field.getLabel()).sorted().collect(Collectors.toList()));
    }

    @Test
    void aCallWithoutUserDoesNotRunAsThePreviousCaller() {
        var logs = reference(AnalyticsLogRpcProvider.class);
        var withUser = unique("with-user");
        var withoutUser = unique("without-user");
        // The first call carries USER as an attachment; the second sends none. With one provider
        // thread, both calls run on the same thread, so any user context left over from the first
        // call would show up as the creator of the second.
        asUser(() -> logs.create(logRequest(withUser)));
        logs.create(logRequest(withoutUser));

        var creator = "SELECT creator_id FROM analytics_logs WHERE reference_number = ?";
        assertEquals(USER.getId(), jdbcTemplate.queryForObject(creator, String.class, withUser));
        // queryForObject yields null for a NULL creator_id, which shows that the call without a
        // user stored no creator.
        assertNull(jdbcTemplate.queryForObject(creator, String.class, withoutUser));
    }

    /**
     * Every page made here is a View page with Normal business type. Nothing is returned, so
     * callers find page ids by searching the module.
     */
    private static void createPage(String moduleId, String name) {
        var request = new PageMetaRequest();
        request.setModuleId(moduleId);
        request.setName(name);
        request.setPageType(PageType.View);
        request.setBusinessType(PageBusinessType.Normal);
        asUser(() -> reference(PageMetaRpcProvider.class).create(request));
    }

    /**
     * Wraps one Fence log whose reference number is the key the creator lookup in the user test
     * selects on.
     */
    private static AnalyticsLogCreateRequest logRequest(String referenceNumber) {
        var request = new AnalyticsLogCreateRequest();
        request.setAnalyticsLogs(listOf(IdentityExamAnalyticsProvidersTest.log(referenceNumber, AnalyticsLogType.Fence, null)));
        return request;
    }
}
