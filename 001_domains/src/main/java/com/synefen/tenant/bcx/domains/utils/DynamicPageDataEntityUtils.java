/*
 * Converts one dynamic query row into a DynamicPageDataEntity. translate2PageDataEntity takes the
 * form items either from the system JSON column plus its column mappings or, when that JSON is
 * absent, from the non-system columns. The two private helpers normalize the id and timestamp
 * columns.
 */
package com.synefen.tenant.bcx.domains.utils;

import com.synefen.tenant.bcx.domains.constants.DynamicConstants;
import com.synefen.tenant.bcx.domains.entities.DynamicPageDataEntity;
import com.synefen.tenant.bcx.domains.snapshots.DynamicPageValueSnapshot;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;

import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 映射表单查询结果(行) -> 表单数据
 */
public class DynamicPageDataEntityUtils {

    /**
     * 行数据转换为表单数据: 表单项来自系统json字段(sys_dynamic_json)的 items, 以及其 columnMappings 映射的表字段;
     * 行中没有系统json字段时, 非系统字段即为表单项
     *
     * @param row          查询结果行
     * @param jsonProvider json
     * @return 表单数据
     */
    public static DynamicPageDataEntity translate2PageDataEntity(Map<String, Object> row, JsonProvider jsonProvider) {
        Object json = row.get(DynamicConstants.DYNAMIC_SYS_JSON_FIELD);
        DynamicPageValueSnapshot snapshot = null;
        // A null or empty JSON column leaves snapshot null, which selects the plain-column path.
        if (json != null && !json.toString().isEmpty()) {
            snapshot = jsonProvider.toObject(DynamicPageValueSnapshot.class, json.toString());
        }

        Map<String, Object> items = new HashMap<>();
        if (snapshot == null) {
            // An empty snapshot is used here, so the later reads of page id, version and business
            // type do not hit a null snapshot.
            snapshot = DynamicPageValueSnapshot.empty();
            for (Map.Entry<String, Object> entry : row.entrySet()) {
                String key = entry.getKey();
                // System fields, the id column and the page id column are skipped, and every other
                // column becomes an item under its column name.
                if (DynamicConstants.isSysFields(key)
                        || DynamicConstants.DYNAMIC_SYS_ID.equals(key)
                        || DynamicConstants.DYNAMIC_SYS_PAGE_ID2.equals(key)) {
                    continue;
                }
                items.put(key, entry.getValue());
            }
        } else {
            if (snapshot.getItems() != null) {
                items.putAll(snapshot.getItems());
            }
            if (snapshot.getColumnMappings() != null) {
                // 表字段 -> 表单项
                for (Map.Entry<String, String> mapping : snapshot.getColumnMappings().entrySet()) {
                    // Mapped columns override JSON items of the same name. For example, mapping
                    // amount_col to amount with a row where amount_col is 5 sets item amount to 5,
                    // whatever the JSON held. A mapped column that is present with a null value
                    // writes null.
                    if (row.containsKey(mapping.getKey())) {
                        items.put(mapping.getValue(), row.get(mapping.getKey()));
                    }
                }
            }
        }
        // Replaces the snapshot's items with the merged map, so the entity's snapshot carries the
        // final items.
        snapshot.setItems(items);

        DynamicPageDataEntity entity = new DynamicPageDataEntity();
        entity.setId(toStringValue(row.get(DynamicConstants.DYNAMIC_SYS_ID)));
        String pageId = snapshot.getPageId();
        // A page id in the JSON wins, and the page id column is used only when the snapshot has
        // none.
        if (pageId == null) {
            pageId = toStringValue(row.get(DynamicConstants.DYNAMIC_SYS_PAGE_ID2));
        }
        entity.setPageId(pageId);
        entity.setVersion(snapshot.getVersion());
        entity.setBusinessType(snapshot.getBusinessType());
        entity.setJsonSnapshot(snapshot);
        entity.setCreatedTime(toTimestamp(row.get(DynamicConstants.DYNAMIC_SYS_CREATED_TIME)));
        entity.setLastUpdatedTime(toTimestamp(row.get(DynamicConstants.DYNAMIC_SYS_LAST_UPDATED_TIME)));
        return entity;
    }

    private static String toStringValue(Object value) {
        return value == null ? null : value.toString();
    }

    private static Timestamp toTimestamp(Object value) {
        // Timestamp is tested before Date because it is a subclass, so it is returned unchanged
        // and keeps its nanoseconds. Strings and other types give null.
        if (value instanceof Timestamp timestamp) {
            return timestamp;
        }
        if (value instanceof LocalDateTime localDateTime) {
            return Timestamp.valueOf(localDateTime);
        }
        if (value instanceof Date date) {
            return new Timestamp(date.getTime());
        }
        return null;
    }
}
