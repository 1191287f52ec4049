/*
 * Exercises the metadata providers for projects, modules, pages, menus and page settings over
 * Dubbo. Each test creates a record as the test user, finds it through search, updates it and
 * reads it back, deletes it, and then checks the not-found and bad-argument errors. The page test
 * also covers the form JSON version counter and the field setting saved with it. The menu test
 * covers the bitmask form of media types, and the page-setting test covers the "<type
 * ordinal>_<identity>" id used by update.
 */
package com.synefen.tenant.bcx.dubbo;

import com.synefen.tenant.bcx.infrastructures.enums.MenuMediumType;
import com.synefen.tenant.bcx.infrastructures.enums.MetaPageSettingType;
import com.synefen.tenant.bcx.infrastructures.enums.PageBusinessType;
import com.synefen.tenant.bcx.infrastructures.enums.PageType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.jdks.MenuMetaRpcProvider;
import com.synefen.tenant.bcx.jdks.ModuleMetaRpcProvider;
import com.synefen.tenant.bcx.jdks.PageMetaRpcProvider;
import com.synefen.tenant.bcx.jdks.PageMetaSettingRpcProvider;
import com.synefen.tenant.bcx.jdks.ProjectMetaRpcProvider;
import com.synefen.tenant.bcx.jdks.requests.metas.MenuMetaRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.MenuMetaSearchRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.ModuleMetaRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.ModuleMetaSearchRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.PageMetaRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.PageMetaSearchRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.PageMetaSettingRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.PageMetaStructureRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.ProjectMetaRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.ProjectMetaSearchRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MetaProvidersTest extends ProviderTestSupport {

    @Test
    void projects() {
        var projects = reference(ProjectMetaRpcProvider.class);
        var request = new ProjectMetaRequest();
        // The name and slug are made unique so that the name search below finds exactly this
        // project.
        request.setName(unique("project"));
        request.setNote("first note");
        request.setEnabled(true);
        request.setLogo("logo.png");
        request.setSlug(unique("slug"));
        // Writes run inside asUser, while the reads in these tests are made outside it.
        asUser(() -> projects.create(request));

        var search = new ProjectMetaSearchRequest();
        search.setName(request.getName());
        var found = projects.search(search);
        assertEquals(1L, found.getTotalCount());
        // The project id is taken from the search, since the test does not use the result of
        // create.
        var project = found.getData().iterator().next();
        assertEquals(List.of(request.getName(), "first note", "logo.png", request.getSlug(), true),
                List.of(project.getName(), project.getNote(), project.getLogo(), project.getSlug(), project.isEnabled()));

        request.setNote("second note");
        request.setEnabled(false);
        // The same request object is reused for update, with a new note and flag.
        asUser(() -> projects.update(project.getId(), request));
        var changed = projects.getById(project.getId());
        assertEquals("second note", changed.getNote());
        assertFalse(changed.isEnabled());

        asUser(() -> projects.delete(project.getId()));
        // After delete, getById returns null instead of throwing, and search no longer counts the
        // project.
        assertNull(projects.getById(project.getId()));
        assertEquals(0L, projects.search(search).getTotalCount());

        // Updating an unknown id throws, unlike getById, which returns null.
        assertThrows(NoFoundTenantException.class, () -> asUser(() -> projects.update("no-such-project", request)));
        // A blank name is refused on create.
        request.setName(" ");
        assertThrows(ArgumentTenantException.class, () -> asUser(() -> projects.create(request)));
    }

    @Test
    void modules() {
        var modules = reference(ModuleMetaRpcProvider.class);
        var request = new ModuleMetaRequest();
        // The test makes no project row for this id and still expects module create to succeed.
        request.setProjectId(unique("project"));
        request.setName("module one");
        asUser(() -> modules.create(request));

        var search = new ModuleMetaSearchRequest();
        search.setProjectId(request.getProjectId());
        // A search by this unique project id returns the one module made under it.
        var module = modules.search(search).getData().iterator().next();
        assertEquals("module one", module.getName());
        assertEquals(request.getProjectId(), module.getProjectId());

        request.setName("module renamed");
        asUser(() -> modules.update(module.getId(), request));
        assertEquals("module renamed", modules.getById(module.getId()).getName());

        asUser(() -> modules.delete(module.getId()));
        assertNull(modules.getById(module.getId()));
        assertEquals(0L, modules.search(search).getTotalCount());

        assertThrows(NoFoundTenantException.class, () -> asUser(() -> modules.update("no-such-module", request)));
        // A module without a project id is refused.
        request.setProjectId(null);
        assertThrows(ArgumentTenantException.class, () -> asUser(() -> modules.create(request)));
    }

    @Test
    void pages() {
        var pages = reference(PageMetaRpcProvider.class);
        // A real module is needed here, since page create with an unknown module id throws
        // not-found.
        var moduleId = createModule(unique("project"));
        var request = new PageMetaRequest();
        request.setModuleId(moduleId);
        request.setName("page one");
        request.setNote("a form");
        request.setFormJson("{\"rule\":[]}");
        request.setPageType(PageType.Form);
        request.setBusinessType(PageBusinessType.ExamEnrollment);
        request.setTableName("bus_things");
        request.setEnableBPMFlow(true);
        // saveFormJson below replaces this setting JSON, so the later checks see the "name" field
        // rather than "age".
        request.setSettingJson("{\"fields\":[{\"field\":\"age\",\"label\":\"Age\",\"type\":\"inputNumber\",\"searchable\":true,\"listed\":false}]}");
        asUser(() -> pages.create(request));

        var search = new PageMetaSearchRequest();
        search.setModuleId(moduleId);
        // The module is new, so a search by its id finds just this page.
        var page = pages.search(search).getData().iterator().next();
        assertEquals(List.of("page one", "a form", PageType.Form, PageBusinessType.ExamEnrollment, "bus_things", true),
                List.of(page.getName(), page.getNote(), page.getPageType(), page.getBusinessType(), page.getTableName(), page.isEnableBPMFlow()));
        // The request sets no slug, yet the stored page has one.
        assertFalse(page.getSlug().isEmpty(), "a slug is generated when none is given");
        // The business-type filter matches any listed type; adding the View page type then
        // excludes the Form page.
        search.setBusinessTypes(listOf(PageBusinessType.ExamEnrollment, PageBusinessType.Normal));
        assertEquals(1L, pages.search(search).getTotalCount());
        search.setPageType(PageType.View);
        assertEquals(0L, pages.search(search).getTotalCount());

        // A new page's form starts at version 0, with the form JSON as stored on create.
        var form = pages.getFormJson(page.getId());
        assertEquals(0L, form.getVersion());
        assertEquals("{\"rule\":[]}", form.getFormJson());

        var structure = new PageMetaStructureRequest();
        structure.setFormJson("{\"rule\":[{\"type\":\"input\"}]}");
        structure.setSettingJson("{\"fields\":[{\"field\":\"name\",\"label\":\"Name\",\"type\":\"input\",\"searchable\":true,\"listed\":true}]}");
        // Saving the structure bumps the version from 0 to 1 and replaces both the form JSON and
        // the setting JSON.
        asUser(() -> pages.saveFormJson(page.getId(), structure));
        form = pages.getFormJson(page.getId());
        assertEquals(1L, form.getVersion());
        assertEquals(structure.getFormJson(), form.getFormJson());

        // The page setting carries the project id that came with the module, plus the fields
        // parsed from the setting JSON saved last.
        var setting = pages.getPageSetting(page.getId());
        assertEquals(List.of(page.getProjectId(), moduleId, "page one"), List.of(setting.getProjectId(), setting.getModuleId(), setting.getPageName()));
        var field = setting.getFields().iterator().next();
        // The first field is the one saved by saveFormJson, with its type and both flags.
        assertEquals(List.of("name", "input", true, true), List.of(field.getField(), field.getType(), field.isSearchable(), field.isListed()));

        request.setName("page renamed");
        request.setFormJson(null);
        asUser(() -> pages.update(page.getId(), request));
        var changed = pages.getById(page.getId());
        assertEquals("page renamed", changed.getName());
        assertEquals(structure.getFormJson(), changed.getFormJson(), "an update without form JSON keeps the saved structure");

        asUser(() -> pages.delete(page.getId()));
        assertNull(pages.getById(page.getId()));
        // After delete, getById returns null but getFormJson throws not-found.
        assertThrows(NoFoundTenantException.class, () -> pages.getFormJson(page.getId()));

        // Create checks that the module exists, so an unknown module id is not-found rather than
        // an argument error.
        request.setModuleId("no-such-module");
        assertThrows(NoFoundTenantException.class, () -> asUser(() -> pages.create(request)));
        request.setModuleId(moduleId);
        // A page type is required.
        request.setPageType(null);
        assertThrows(ArgumentTenantException.class, () -> asUser(() -> pages.create(request)));
    }

    @Test
    void menus() {
        var menus = reference(MenuMetaRpcProvider.class);
        var request = new MenuMetaRequest();
        request.setProjectId(unique("project"));
        request.setName("menu one");
        request.setPageId("page-1");
        request.setParentId("menu-0");
        request.setIndexTreeId("menu-0/menu-1");
        request.setSlug("menu-one");
        // Both media are set, and the stored menu reports them as the mask 3, the two lowest bits.
        request.setMediumType(new HashSet<>(Set.of(MenuMediumType.PC, MenuMediumType.Mobile)));
        asUser(() -> menus.create(request));

        var search = new MenuMetaSearchRequest();
        search.setProjectId(request.getProjectId());
        // The search value is a one-bit mask for Mobile, and it matches a menu whose stored mask
        // includes that bit.
        search.setMediumType(1 << MenuMediumType.Mobile.ordinal());
        var found = menus.search(search);
        assertEquals(1L, found.getTotalCount());
        var menu = found.getData().iterator().next();
        assertEquals(List.of("menu one", "page-1", "menu-0", "menu-0/menu-1", "menu-one", 3),
                List.of(menu.getName(), menu.getPageId(), menu.getParentId(), menu.getIndexTreeId(), menu.getSlug(), menu.getMediumType()));

        request.setName("menu renamed");
        request.setMediumType(new HashSet<>(Set.of(MenuMediumType.PC)));
        asUser(() -> menus.update(menu.getId(), request));
        assertEquals("menu renamed", menus.getById(menu.getId()).getName());
        assertEquals(0L, menus.search(search).getTotalCount(), "a PC-only menu no longer matches the mobile search");

        asUser(() -> menus.delete(menu.getId()));
        assertNull(menus.getById(menu.getId()));

        // Updating an unknown menu is not-found, as with the other providers.
        assertThrows(NoFoundTenantException.class, () -> asUser(() -> menus.update("no-such-menu", request)));
        // A menu without a page id is refused.
        request.setPageId(null);
        assertThrows(ArgumentTenantException.class, () -> asUser(() -> menus.create(request)));
    }

    @Test
    void pageSettings() {
        var settings = reference(PageMetaSettingRpcProvider.class);
        var identity = unique("var");
        // The identity is used both as the name and as the key in the variables map that
        // getSetting returns.
        var request = setting(identity, MetaPageSettingType.Variables, "{\"label\":\"Today\",\"deletable\":false,\"value\":\"2024-01-01\"}");
        asUser(() -> settings.batch(listOf(request)));

        var variable = settings.getSetting().getVariables().get(identity);
        // The label and value come from the setting's JSON config.
        assertEquals("Today", variable.getLabel());
        assertEquals("2024-01-01", variable.getValue());

        request.setJsonConfig("{\"label\":\"Now\",\"deletable\":true}");
        // Setting ids have the form "<type ordinal>_<identity>", so this update reaches the
        // variable that batch created.
        asUser(() -> settings.update(MetaPageSettingType.Variables.ordinal() + "_" + identity, request));
        variable = settings.getSetting().getVariables().get(identity);
        // The new config's label and deletable flag are read back.
        assertEquals("Now", variable.getLabel());
        assertTrue(variable.isDeletable());

        // The same identity is sent through batch again, now disabled.
        request.setEnabled(false);
        asUser(() -> settings.batch(listOf(request)));
        assertFalse(settings.getSetting().getVariables().containsKey(identity), "disabled settings are not offered");

        // An id of the right shape but with an unknown identity is not-found.
        assertThrows(NoFoundTenantException.class, () -> asUser(() -> settings.update("0_no-such-setting", request)));
    }

    /**
     * Builds an enabled setting request whose name and identity are both the given identity.
     */
    static PageMetaSettingRequest setting(String identity, MetaPageSettingType type, String jsonConfig) {
        var request = new PageMetaSettingRequest();
        request.setName(identity);
        request.setIdentity(identity);
        request.setSettingType(type);
        request.setJsonConfig(jsonConfig);
        request.setEnabled(true);
        return request;
    }

    /**
     * Creates a module under the given project id and finds its id again by project and unique
     * name, since the tests need the id and get it only through search.
     */
    static String createModule(String projectId) {
        var modules = reference(ModuleMetaRpcProvider.class);
        var request = new ModuleMetaRequest();
        request.setProjectId(projectId);
        request.setName(unique("module"));
        asUser(() -> modules.create(request));
        var search = new ModuleMetaSearchRequest();
        search.setProjectId(projectId);
        search.setName(request.getName());
        return modules.search(search).getData().iterator().next().getId();
    }
}
