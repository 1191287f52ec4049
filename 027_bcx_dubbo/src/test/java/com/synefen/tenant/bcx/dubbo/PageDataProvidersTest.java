/*
 * Runs the page data provider through its whole lifecycle on a page inserted straight into
 * meta_pages with no table mapping. The steps are create, read, update, a Confirm action, batch
 * create, filtered and paged search, delete, and the error for an unknown page. The static helpers
 * for inserting pages, building requests, item maps and search conditions, and sorting names are
 * also imported by PageDataRulesTest.
 */
package com.synefen.tenant.bcx.dubbo;

import com.synefen.tenant.bcx.infrastructures.enums.DoActionType;
import com.synefen.tenant.bcx.infrastructures.enums.PageBusinessType;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.valueTypes.DynamicConditionFieldValueType;
import com.synefen.tenant.bcx.jdks.PageDataRpcProvider;
import com.synefen.tenant.bcx.jdks.requests.pages.BatchPageDataRequest;
import com.synefen.tenant.bcx.jdks.requests.pages.PageDataActionRequest;
import com.synefen.tenant.bcx.jdks.requests.pages.PageDataRequest;
import com.synefen.tenant.bcx.jdks.requests.pages.PageDataSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.pages.PageDataResponse;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * Page data of a page without a table mapping: stored as JSON in the default table dynamic_page_datas.
 */
class PageDataProvidersTest extends ProviderTestSupport {

    @Test
    void pageData() {
        var data = reference(PageDataRpcProvider.class);
        // Version 3 and OrganRegistry are chosen so the stored data row can be checked for copies
        // of both values taken from the page.
        var pageId = insertPage(jdbcTemplate, 3L, PageBusinessType.OrganRegistry);

        var id = asUser(() -> data.create(request(pageId, items("name", "Zhang San", "age", 30))));
        var created = data.getById(pageId, id);
        assertEquals(Map.of("name", "Zhang San", "age", 30), created.getItems());
        // The name is read from data_json under $.items, which shows that the request's items are
        // stored nested in that JSON column.
        var row = jdbcTemplate.queryForMap("SELECT version, business_type, JSON_UNQUOTE(JSON_EXTRACT(data_json, '$.items.name')) AS name"
                + " FROM dynamic_page_datas WHERE id = ?", id);
        // The row takes version 3 from the page. Its business_type of 1 must equal the ordinal
        // that insertPage wrote for OrganRegistry.
        assertEquals(List.of(3L, 1, "Zhang San"),
                List.of(((Number) row.get("version")).longValue(), ((Number) row.get("business_type")).intValue(), row.get("name")));

        asUser(() -> data.update(id, request(pageId, items("name", "Zhang San", "age", 31))));
        var action = new PageDataActionRequest();
        action.setPageId(pageId);
        action.setId(id);
        action.setActionType(DoActionType.Confirm);
        action.setItems(items("confirmed", true));
        asUser(() -> data.doAction(action));
        // The update replaced age, and the action's items were merged into the stored ones, so
        // confirmed is added next to the existing keys.
        assertEquals(Map.of("name", "Zhang San", "age", 31, "confirmed", true), data.getById(pageId, id).getItems());

        asUser(() -> data.batchCreate(BatchPageDataRequest.create(pageId, listOf(items("name", "Li Si", "age", 40), items("name", "Wang Wu", "age", 50)))));
        var search = new PageDataSearchRequest();
        search.setPageId(pageId);
        // Of the three stored rows, only one matches this input condition on name.
        search.setFields(listOf(field("name", "input", "Li")));
        assertEquals(List.of("Li Si"), names(data.search(search).getData()));
        // With the filter removed, all 3 rows count toward the total, but pageSize 2 returns only
        // the first 2.
        search.setFields(null);
        search.setPageSize(2);
        var firstPage = data.search(search);
        assertEquals(3L, firstPage.getTotalCount());
        assertEquals(2, firstPage.getData().size());

        asUser(() -> data.delete(pageId, id));
        assertNull(data.getById(pageId, id));

        // An id with no page row is rejected with NoFoundTenantException.
        assertThrows(NoFoundTenantException.class, () -> asUser(() -> data.create(request("no-such-page", items("name", "x")))));
    }

    /**
     * Writes the page row directly with fixed project and module ids and page_type 0. The business
     * type is stored as the enum ordinal, so reordering that enum would change the stored value.
     * No mapping row is written, so data for this page goes to dynamic_page_datas.
     */
    static String insertPage(JdbcTemplate jdbcTemplate, long version, PageBusinessType businessType) {
        var pageId = unique("page");
        jdbcTemplate.update("INSERT INTO meta_pages (id, project_id, module_id, name, version, page_type, business_type, created_time, last_updated_time)"
                + " VALUES (?, 'project-data', 'module-data', 'data page', ?, 0, ?, NOW(3), NOW(3))", pageId, version, businessType.ordinal());
        return pageId;
    }

    static PageDataRequest request(String pageId, HashMap<String, Object> items) {
        var request = new PageDataRequest();
        request.setPageId(pageId);
        request.setItems(items);
        return request;
    }

    /**
     * Reads the arguments as key, value pairs; for example, items("name", "x", "age", 30) gives
     * {name=x, age=30}. A non-string key throws ClassCastException, an odd count throws
     * ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
     */
    static HashMap<String, Object> items(Object... keyValues) {
        var items = new HashMap<String, Object>();
        for (int i = 0; i < keyValues.length; i += 2) {
            items.put((String) keyValues[i], keyValues[i + 1]);
        }
        return items;
    }

    static DynamicConditionFieldValueType field(String field, String type, Object value) {
        var condition = new DynamicConditionFieldValueType();
        condition.setField(field);
        condition.setType(type);
        condition.setValue(value);
        return condition;
    }

    /**
     * Sorting makes the result independent of search order. Every row must carry a name of one
     * comparable type, because sorted() uses natural ordering.
     */
    static List<Object> names(Collection<PageDataResponse> rows) {
        return rows.stream().map(row -> row.getItems().get("name")).sorted().toList();
    }
}
