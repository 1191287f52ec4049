/*
 * Drives CommonDataRpcProvider and CacheWriterProvider through Dubbo references against a real
 * database and cache. Each test starts from three fresh subject rows under a unique id prefix,
 * plus a common-data setting whose DSL selects only those rows, names optional conditions and
 * orders by name. The tests then check that the setting is cached, that empty conditions are
 * dropped, that values can be taken from the current user, that paging works, and that cached
 * values survive the JSON round trip.
 */
package com.synefen.tenant.bcx.dubbo;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.jdks.CacheWriterProvider;
import com.synefen.tenant.bcx.jdks.CommonDataRpcProvider;
import com.synefen.tenant.bcx.jdks.requests.commons.CommonDataSearchRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CommonDataCacheProvidersTest extends ProviderTestSupport {
    private String prefix;
    private String settingCode;

    /**
     * three exam subjects and a query setting over them
     */
    @BeforeEach
    void subjectsAndSetting() {
        prefix = unique("common");
        insertSubject(prefix + "-1", "Alpha One", "1101", USER.getOrganizationId());
        insertSubject(prefix + "-2", "Alpha Two", "1102", USER.getOrganizationId());
        // Two rows share region 1101 and two share the user's organisation, so each condition
        // filters out a different row.
        insertSubject(prefix + "-3", "Beta", "1101", "other-org");
        settingCode = prefix + "-subjects";
        // Conditions are keyed by parameter name, and each holds an SQL fragment with a
        // #{params.x} placeholder; the search is expected to add only those whose parameter has a
        // value.
        var dsl = String.join("\n",
                "sql: SELECT id, name, region_code, industry_type_code FROM bus_exam_subjects WHERE id LIKE '" + prefix + "-%'",
                "conditions:",
                "  region: \"region_code = #{params.region}\"",
                "  name: \"name LIKE CONCAT(#{params.name}, '%')\"",
                "  org: \"industry_type_code = #{params.org}\"",
                "orderBy: name");
        jdbcTemplate.update("INSERT INTO common_data_settings (id, code, name, dsl, created_time, last_updated_time) VALUES (?, ?, ?, ?, NOW(3), NOW(3))",
                prefix, settingCode, "subjects", dsl);
    }

    @Test
    void commonData() {
        var common = reference(CommonDataRpcProvider.class);
        assertTrue(common.getMatchedSettings().stream().anyMatch(setting -> settingCode.equals(setting.getCode()) && setting.getDsl().contains("orderBy: name")));

        var request = search(Map.of("region", "1101"), Map.of());
        // Region 1101 matches Alpha One and Beta, listed by name in ascending order.
        assertEquals(List.of("Alpha One", "Beta"), names(common.search(request)));

        // The DSL is changed directly in the table. The next search still uses the cached setting,
        // and the descending order appears only after removeCache.
        jdbcTemplate.update("UPDATE common_data_settings SET dsl = REPLACE(dsl, 'orderBy: name', 'orderBy: name DESC') WHERE code = ?", settingCode);
        assertEquals(List.of("Alpha One", "Beta"), names(common.search(request)), "the setting is read from the cache");
        common.removeCache(settingCode);
        assertEquals(List.of("Beta", "Alpha One"), names(common.search(request)));

        request.setSettingCode("no-such-setting");
        assertThrows(NoFoundTenantException.class, () -> common.search(request));
    }

    @Test
    void dynamicQueryConditions() {
        var common = reference(CommonDataRpcProvider.class);
        assertEquals(List.of("Alpha One", "Alpha Two", "Beta"), names(common.search(search(Map.of("name", ""), Map.of()))),
                "a condition whose parameter is empty is left out");
        assertEquals(List.of("Alpha One", "Alpha Two"), names(common.search(search(Map.of("name", "Alpha"), Map.of()))));
        assertEquals(List.of("Alpha One"), names(common.search(search(Map.of("name", "Alpha", "region", "1101"), Map.of()))));

        // "current.organizationId" is resolved against the user that asUser sets, which gives the
        // organisation of Alpha One and Alpha Two.
        var byOrganization = search(Map.of(), Map.of("org", "current.organizationId"));
        assertEquals(List.of("Alpha One", "Alpha Two"), names(asUser(() -> common.search(byOrganization))),
                "an advanced parameter takes its value from the current user");
        // With one row per page, page 2 holds the second match, Alpha Two, while the total still
        // counts both matches, so page indexes start at 1.
        byOrganization.setPageSize(1);
        byOrganization.setPageIndex(2);
        var secondPage = asUser(() -> common.search(byOrganization));
        assertEquals(2L, secondPage.getTotalCount());
        assertEquals(List.of("Alpha Two"), names(secondPage));
    }

    @Test
    void cacheWriter() {
        var cache = reference(CacheWriterProvider.class);
        cache.put(prefix + ":map", new HashMap<>(Map.of("city", "Beijing", "count", 3)));
        cache.put(prefix + ":text", "hello");
        // The map goes in as JSON and comes back as a map whose count is an Integer, which is why
        // it equals Map.of.
        assertEquals(Map.of("city", "Beijing", "count", 3), cache.get(prefix + ":map"));
        assertEquals("hello", cache.get(prefix + ":text"));
        assertTrue(cache.getAllKeys().containsAll(List.of(prefix + ":map", prefix + ":text")));

        cache.delete(prefix + ":text");
        assertNull(cache.get(prefix + ":text"));
        cache.put(prefix + ":number", 7);
        assertEquals(7, cache.get(prefix + ":number"));
        // The batch delete removes both remaining keys, leaving nothing under this prefix.
        cache.delete(listOf(prefix + ":map", prefix + ":number"));
        assertFalse(cache.getAllKeys().stream().anyMatch(key -> key.startsWith(prefix)));

        // A key of one space counts as empty for put.
        assertThrows(ArgumentTenantException.class, () -> cache.put(" ", "value"));
    }

    private CommonDataSearchRequest search(Map<String, Object> params, Map<String, Object> advanceParams) {
        var request = new CommonDataSearchRequest();
        request.setSettingCode(settingCode);
        request.setParams(new HashMap<>(params));
        request.setAdvanceParams(new HashMap<>(advanceParams));
        return request;
    }

    private void insertSubject(String id, String name, String regionCode, String industryTypeCode) {
        jdbcTemplate.update("INSERT INTO bus_exam_subjects (id, name, region_code, industry_type_code) VALUES (?, ?, ?, ?)",
                id, name, regionCode, industryTypeCode);
    }

    private static List<Object> names(EntityCollection<Map<String, Object>> result) {
        // Takes the name column of each row in result order, so the assertions check both content
        // and order.
        return result.getData().stream().map(row -> row.get("name")).toList();
    }
}
