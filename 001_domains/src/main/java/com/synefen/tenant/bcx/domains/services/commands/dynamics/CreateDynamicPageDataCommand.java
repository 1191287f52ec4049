/*
 * Immutable request carrying one page id and the field-name-to-value map for a single new record
 * on that page; the constructor and create keep the map reference as given.
 */
package com.synefen.tenant.bcx.domains.services.commands.dynamics;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.Map;

/**
 * 创建动态页面数据
 */
public class CreateDynamicPageDataCommand extends CommandAbstract {
    /** 动态页面Id */
    private final String pageId;
    /** 表单数据 */
    private final Map<String, Object> items;

    public CreateDynamicPageDataCommand(final String pageId, final Map<String, Object> items) {
        this.pageId = pageId;
        this.items = items;
    }

    public static CreateDynamicPageDataCommand create(final String pageId, final Map<String, Object> items) {
        return new CreateDynamicPageDataCommand(pageId, items);
    }

    public String getPageId() {
        return pageId;
    }

    /**
     * A null map is accepted here; the page data service rejects it when it builds the record.
     */
    public Map<String, Object> getItems() {
        return items;
    }
}
