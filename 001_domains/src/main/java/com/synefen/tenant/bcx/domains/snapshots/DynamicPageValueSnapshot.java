/*
 * Value object stored as JSON for a page row. It holds the page id, version, business type, the
 * items kept unmapped and a map from mapped column name back to item key, as filled by
 * buildAndFillWrapper.
 */
package com.synefen.tenant.bcx.domains.snapshots;

import com.synefen.tenant.bcx.infrastructures.enums.PageBusinessType;
import com.synefen.tenant.bcx.infrastructures.snapshots.SnapshotAbstract;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

/**
 * json数据
 */
@Data
public class DynamicPageValueSnapshot extends SnapshotAbstract {
    private String pageId;
    private long version;
    private PageBusinessType businessType;

    private Map<String, Object> items;

    private Map<String, String> columnMappings;

    public static DynamicPageValueSnapshot create(String pageId, long version, PageBusinessType businessType, Map<String, Object> items, Map<String, String> columnMappings) {
        DynamicPageValueSnapshot snapshot = new DynamicPageValueSnapshot();
        snapshot.setPageId(pageId);
        snapshot.setVersion(version);
        snapshot.setBusinessType(businessType);
        snapshot.setItems(items);
        snapshot.setColumnMappings(columnMappings);

        return snapshot;
    }

    public static DynamicPageValueSnapshot empty() {
        // Each call builds a new instance with null id and type, version 0 and new empty maps.
        return DynamicPageValueSnapshot.create(null, 0, null, new HashMap<>(), new HashMap<>());
    }
}
