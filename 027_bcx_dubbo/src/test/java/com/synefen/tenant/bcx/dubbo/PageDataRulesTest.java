/*
 * Checks how page data is routed and queried when a page has a table mapping. mappedPage stores a
 * mapping whose DSL statements target bcx_test_people and whose column map renames the form field
 * fullName to column name, so the provider must use that table instead of dynamic_page_datas.
 * Other tests render the SQL of the dynamicSearch mapped statement, run conditions on the default
 * table, compare batch create on both kinds of page, and check that mapping snapshots are cached.
 * Before each test the table is created if absent and the provider reference is fetched. The table
 * outlives each test, so rows are told apart by page_id.
 */
package com.synefen.tenant.bcx.dubbo;

import com.alibaba.fastjson.JSON;
import com.synefen.tenant.bcx.domains.repositories.MetaPageTableMappingRepository;
import com.synefen.tenant.bcx.domains.snapshots.DynamicPageTableMappingDataSnapshot;
import com.synefen.tenant.bcx.domains.wrappers.DynamicDataWrapper;
import com.synefen.tenant.bcx.infrastructures.enums.DoActionType;
import com.synefen.tenant.bcx.infrastructures.enums.PageBusinessType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.ConflictTenantException;
import com.synefen.tenant.bcx.jdks.PageDataRpcProvider;
import com.synefen.tenant.bcx.jdks.requests.pages.BatchPageDataRequest;
import com.synefen.tenant.bcx.jdks.requests.pages.MappingPageDataSearchRequest;
import com.synefen.tenant.bcx.jdks.requests.pages.PageDataActionRequest;
import com.synefen.tenant.bcx.jdks.requests.pages.PageDataSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.pages.PageDataResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.mapping.BoundSql;
import org.apache.ibatis.session.SqlSessionFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static com.synefen.tenant.bcx.dubbo.PageDataProvidersTest.field;
import static com.synefen.tenant.bcx.dubbo.PageDataProvidersTest.insertPage;
import static com.synefen.tenant.bcx.dubbo.PageDataProvidersTest.items;
import static com.synefen.tenant.bcx.dubbo.PageDataProvidersTest.names;
import static com.synefen.tenant.bcx.dubbo.PageDataProvidersTest.request;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * Where page data goes: the page's own table through its mapping's DSL, or the default table; the SQL built for each.
 */
class PageDataRulesTest extends ProviderTestSupport {
    /**
     * Ordering by name keeps the list comparison stable when a page has several rows.
     */
    private static final String PEOPLE = "SELECT name, age, status FROM bcx_test_people WHERE page_id = ? ORDER BY name";

    /**
     * Used to render a mapped statement's SQL and parameters without running it against the
     * database.
     */
    @Autowired
    private SqlSessionFactory sqlSessionFactory;

    @Autowired
    private MetaPageTableMappingRepository mappingRepository;

    private PageDataRpcProvider data;

    @BeforeEach
    void createPagesTable() {
        data = reference(PageDataRpcProvider.class);
        // The unique key on (page_id, name) produces the duplicate-name conflict and lets the
        // upsert in batchCreate update an existing row. IF NOT EXISTS is needed because this runs
        // before every test.
        jdbcTemplate.execute("CREATE TABLE IF NOT EXISTS bcx_test_people (id VARCHAR(64) NOT NULL PRIMARY KEY, page_id VARCHAR(64) NOT NULL,"
                + " name VARCHAR(100) NOT NULL, age INT, status VARCHAR(20), sys_dynamic_json TEXT, created_time DATETIME(3),"
                + " last_updated_time DATETIME(3), UNIQUE KEY uk_bcx_test_people_name (page_id, name))");
    }

    @Test
    void aMappedPageKeepsItsDataInItsOwnTable() {
        var mappingId = unique("mapping");
        var pageId = mappedPage(mappingId);

        // fullName lands in column name through the column map. age has no map entry, yet it lands
        // in column age because the insert DSL binds #{age} by the item's own key.
        var id = asUser(() -> data.create(request(pageId, items("fullName", "Zhang San", "age", 30))));
        assertEquals(List.of(Map.of("name", "Zhang San", "age", 30)),
                jdbcTemplate.queryForList("SELECT name, age FROM bcx_test_people WHERE id = ?", id));
        // No copy of the row is written to the default table.
        assertEquals(0, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM dynamic_page_datas WHERE page_id = ?", Integer.class, pageId));
        assertEquals(Map.of("fullName", "Zhang San", "age", 30), data.getById(pageId, id).getItems(), "mapped columns come back under their form field");

        asUser(() -> data.update(id, request(pageId, items("fullName", "Zhang Sanfeng", "age", 31))));
        var action = new PageDataActionRequest();
        action.setPageId(pageId);
        action.setId(id);
        action.setActionType(DoActionType.Confirm);
        // Confirm runs the action statement from the mapping, which sets status from the action's
        // items.
        action.setItems(items("status", "confirmed"));
        asUser(() -> data.doAction(action));
        // The row now holds the updated name and age together with the status the action wrote.
        assertEquals(List.of(Map.of("name", "Zhang Sanfeng", "age", 31, "status", "confirmed")), jdbcTemplate.queryForList(PEOPLE, pageId));

        asUser(() -> data.create(request(pageId, items("fullName", "Li Si", "age", 40))));
        var byPage = new PageDataSearchRequest();
        byPage.setPageId(pageId);
        // Search results map column name back to fullName, which fullNames reads.
        assertEquals(List.of("Li Si", "Zhang Sanfeng"), fullNames(data.search(byPage).getData()));
        var byMapping = new MappingPageDataSearchRequest();
        byMapping.setMappingId(mappingId);
        // This search finds the page by mapping id instead of page id. The fullName condition
        // binds #{fullName} in the query DSL and matches one of the page's two rows.
        byMapping.setFields(listOf(field("fullName", "input", "Zhang")));
        var found = data.search(byMapping);
        assertEquals(1L, found.getTotalCount());
        // status has no column map entry and comes back under its column name.
        assertEquals(Map.of("fullName", "Zhang Sanfeng", "age", 31, "status", "confirmed"), found.getData().iterator().next().getItems());

        asUser(() -> data.delete(pageId, id));
        assertEquals(List.of("Li Si"), fullNames(data.search(byPage).getData()));

        // A second row with an existing name breaks uk_bcx_test_people_name. The mapping's
        // validation_rules turn that key into the exception message.
        var duplicate = assertThrows(ConflictTenantException.class, () -> asUser(() -> data.create(request(pageId, items("fullName", "Li Si")))));
        assertEquals("name already registered", duplicate.getMessage(), "the mapping's validation rule names the broken constraint");
        // Without fullName the name column stays null, which its NOT NULL constraint rejects.
        assertThrows(BadTenantException.class, () -> asUser(() -> data.create(request(pageId, items("age", 1)))),
                "a failed statement reaches the caller as a business exception");
    }

    @Test
    void searchSqlOfAMappedPageVersusTheDefaultTable() {
        var pageId = mappedPage(unique("mapping"));
        var snapshot = mappingRepository.getSnapshot(pageId);
        // Page 3 with page size 10 gives offset (3 - 1) * 10 = 20, so the SQL ends with LIMIT 20,
        // 10. ORDER BY comes from the DSL's orderBy. Each #{fullName} becomes one ?, so there are
        // two parameters. With the flag false the LIMIT is added; with it true, as in the
        // unfiltered call, no LIMIT appears.
        var paged = boundSql(DynamicDataWrapper.createForSearch(snapshot, new HashMap<>(Map.of("fullName", "Zh")), false, 3, 10));
        assertEquals("SELECT * FROM bcx_test_people WHERE page_id = '" + pageId + "' AND (? IS NULL OR name LIKE CONCAT(?, '%'))"
                + " ORDER BY age DESC LIMIT 20, 10", paged.getSql().replaceAll("\\s+", " ").trim());
        assertEquals(listOf("Zh", "Zh"), parameters(paged));
        var unfiltered = boundSql(DynamicDataWrapper.createForSearch(snapshot, new HashMap<>(), true, 1, 10));
        assertEquals(listOf(null, null), parameters(unfiltered), "absent conditions are bound as null");
        assertEquals(false, unfiltered.getSql().contains("LIMIT"));

        var plainPage = insertPage(jdbcTemplate, 0L, PageBusinessType.Normal);
        for (var person : List.of(items("name", "Wang Wu", "birthday", "1990-05-01"), items("name", "Wang Liu", "birthday", "1995-05-01"),
                items("name", "Zhao Qi", "birthday", "1990-08-01"))) {
            asUser(() -> data.create(request(plainPage, person)));
        }
        var search = new PageDataSearchRequest();
        search.setPageId(plainPage);
        // The datePicker condition takes two dates as a range. Of the three rows, two match the
        // name condition and two fall in the range, and only the row meeting both is returned, so
        // the conditions are combined.
        search.setFields(listOf(field("birthday", "datePicker", listOf("1990-01-01", "1990-12-31")), field("name", "input", "Wang")));
        assertEquals(List.of("Wang Wu"), names(data.search(search).getData()));
        // All three rows are stored; the conditions filter only at search time.
        assertEquals(3, jdbcTemplate.queryForObject("SELECT COUNT(*) FROM dynamic_page_datas WHERE page_id = ?", Integer.class, plainPage));
    }

    @Test
    void anInputNumberConditionMatchesOneOfItsNumbers() {
        var page = insertPage(jdbcTemplate, 0L, PageBusinessType.Normal);
        for (var person : List.of(items("name", "A", "age", 30), items("name", "B", "age", 40), items("name", "C", "age", 50))) {
            asUser(() -> data.create(request(page, person)));
        }
        var search = new PageDataSearchRequest();
        search.setPageId(page);
        // A list of numbers matches a row whose age equals any of them. A single number matches
        // that number alone, and an empty list adds no condition at all.
        search.setFields(listOf(field("age", "inputNumber", listOf(30, 50))));
        assertEquals(List.of("A", "C"), names(data.search(search).getData()));
        search.setFields(listOf(field("age", "inputNumber", 40)));
        assertEquals(List.of("B"), names(data.search(search).getData()), "a single number");
        search.setFields(listOf(field("age", "inputNumber", new ArrayList<>())));
        assertEquals(List.of("A", "B", "C"), names(data.search(search).getData()), "no numbers, no condition");
    }

    @Test
    void batchCreate() {
        var pageId = mappedPage(unique("mapping"));
        asUser(() -> data.batchCreate(BatchPageDataRequest.create(pageId, listOf(items("fullName", "A", "age", 1), items("fullName", "B", "age", 2)))));
        // The mapped page's batch runs the insert-on-duplicate statement, so a repeated name
        // updates age on the existing row instead of raising a conflict.
        asUser(() -> data.batchCreate(BatchPageDataRequest.create(pageId, listOf(items("fullName", "A", "age", 5)))));
        assertEquals(List.of(Map.of("name", "A", "age", 5), Map.of("name", "B", "age", 2)),
                jdbcTemplate.queryForList("SELECT name, age FROM bcx_test_people WHERE page_id = ? ORDER BY name", pageId),
                "a mapped page's batch updates the rows it already holds");

        var plainPage = insertPage(jdbcTemplate, 7L, PageBusinessType.Normal);
        asUser(() -> data.batchCreate(BatchPageDataRequest.create(plainPage, listOf(items("name", "C"), items("name", "D")))));
        // Rows batched into the default table take the page's version, 7.
        assertEquals(List.of(7L, 7L), jdbcTemplate.queryForList("SELECT version FROM dynamic_page_datas WHERE page_id = ?", Long.class, plainPage));
        // An empty batch is rejected with ArgumentTenantException.
        assertThrows(ArgumentTenantException.class, () -> asUser(() -> data.batchCreate(BatchPageDataRequest.create(plainPage, new ArrayList<>()))));
    }

    @Test
    void mappingSnapshotsAreCachedUntilRefreshed() {
        var pageId = mappedPage(unique("mapping"));
        assertEquals("age DESC", mappingRepository.getSnapshot(pageId).getDsl().getOrderBy());
        // The DSL is changed in the table behind the repository's back. The next read still
        // returns the cached snapshot, and only refreshCache makes the new orderBy visible.
        jdbcTemplate.update("UPDATE meta_page_table_mappings SET dsl_json = JSON_SET(dsl_json, '$.orderBy', 'name') WHERE page_id = ?", pageId);
        assertEquals("age DESC", mappingRepository.getSnapshot(pageId).getDsl().getOrderBy());
        mappingRepository.refreshCache(pageId);
        assertEquals("name", mappingRepository.getSnapshot(pageId).getDsl().getOrderBy());
    }

    /**
     * a page whose data goes to bcx_test_people: form field fullName is column name, the other items are kept as JSON
     */
    private String mappedPage(String mappingId) {
        var pageId = insertPage(jdbcTemplate, 1L, PageBusinessType.Normal);
        // The insert leaves status out; it is set only by the Confirm action.
        var insert = "INSERT INTO bcx_test_people (id, page_id, name, age, sys_dynamic_json, created_time, last_updated_time)"
                + " VALUES (#{id}, #{page_id}, #{name}, #{age}, #{sys_dynamic_json}, NOW(3), NOW(3))";
        var dsl = new DynamicPageTableMappingDataSnapshot.DslDataMappingSnapshot();
        dsl.setInsertDsl(insert);
        // On a duplicate (page_id, name), only age and sys_dynamic_json are overwritten, so the
        // existing row keeps its id and name.
        dsl.setInsertOnDuplicateDsl(insert + " ON DUPLICATE KEY UPDATE age = VALUES(age), sys_dynamic_json = VALUES(sys_dynamic_json)");
        dsl.setUpdateDsl("UPDATE bcx_test_people SET name = #{name}, age = #{age}, sys_dynamic_json = #{sys_dynamic_json}"
                + " WHERE id = #{id} AND page_id = #{page_id}");
        dsl.setDeleteDsl("DELETE FROM bcx_test_people WHERE id = #{id} AND page_id = #{page_id}");
        dsl.setQueryDslById("SELECT * FROM bcx_test_people WHERE id = #{id} AND page_id = #{page_id}");
        // The page id is written into the SQL as a literal, while fullName is a bound parameter.
        // The guard "#{fullName} IS NULL OR" makes the condition match every row when no fullName
        // is given.
        dsl.setQueryDsl("SELECT * FROM bcx_test_people WHERE page_id = '" + pageId + "' AND (#{fullName} IS NULL OR name LIKE CONCAT(#{fullName}, '%'))");
        dsl.setOrderBy("age DESC");
        // Actions are keyed by the enum constant's name, so the Confirm action request resolves to
        // this statement.
        dsl.setActions(new HashMap<>(Map.of(DoActionType.Confirm.name(),
                "UPDATE bcx_test_people SET status = #{status}, sys_dynamic_json = #{sys_dynamic_json} WHERE id = #{id} AND page_id = #{page_id}")));
        // column_maps is JSON from form field to column, and validation_rules is JSON from
        // constraint name to message; both are read by the provider for this page.
        jdbcTemplate.update("INSERT INTO meta_page_table_mappings (id, page_id, name, table_name, mapping_type, dsl_json, column_maps,"
                        + " validation_rules, created_time, last_updated_time) VALUES (?, ?, 'people', 'bcx_test_people', 1, ?, ?, ?, NOW(3), NOW(3))",
                mappingId, pageId, JSON.toJSONString(dsl), "{\"fullName\":\"name\"}", "{\"uk_bcx_test_people_name\":\"name already registered\"}");
        return pageId;
    }

    private BoundSql boundSql(DynamicDataWrapper wrapper) {
        // Renders the dynamicSearch statement with the wrapper as its parameter object. The SQL is
        // built but never executed.
        return sqlSessionFactory.getConfiguration()
                .getMappedStatement("com.synefen.tenant.bcx.domains.mappers.DynamicPageDataMapper.dynamicSearch")
                .getBoundSql(wrapper);
    }

    private static List<Object> parameters(BoundSql boundSql) {
        var values = new ArrayList<>();
        // Collects each placeholder's value, in placeholder order, from the additional parameters
        // MyBatis stored while rendering the dynamic SQL.
        boundSql.getParameterMappings().forEach(mapping -> values.add(boundSql.getAdditionalParameter(mapping.getProperty())));
        return values;
    }

    private static List<Object> fullNames(Collection<PageDataResponse> rows) {
        return rows.stream().map(row -> row.getItems().get("fullName")).sorted().toList();
    }
}
