/*
 * Immutable request to insert many form records for one dynamic page in one call, where each map
 * in items becomes one record. The constructor and create store the given references as they are,
 * without copying or checking them.
 */
package com.synefen.tenant.bcx.domains.services.commands.dynamics;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.Collection;
import java.util.Map;

/**
 * 批量创建同一页面的数据
 */
public class BatchDynamicPageDataCommand extends CommandAbstract {
    /** 动态页面Id */
    private final String pageId;
    /** 表单数据集合 */
    private final Collection<Map<String, Object>> items;

    public BatchDynamicPageDataCommand(final String pageId, final Collection<Map<String, Object>> items) {
        this.pageId = pageId;
        this.items = items;
    }

    public static BatchDynamicPageDataCommand create(final String pageId, final Collection<Map<String, Object>> items) {
        return new BatchDynamicPageDataCommand(pageId, items);
    }

    public String getPageId() {
        return pageId;
    }

    /**
     * Null or empty collections are accepted here; the page data service rejects them before
     * anything is inserted.
     */
    public Collection<Map<String, Object>> getItems() {
        return items;
    }
}
