/*
 * Update command for a dynamic page record: it passes the page id and item map up to
 * CreateDynamicPageDataCommand and adds the id of the existing record to change.
 */
package com.synefen.tenant.bcx.domains.services.commands.dynamics;

import java.util.Map;

public class UpdateDynamicPageDataCommand extends CreateDynamicPageDataCommand {
    /**
     * 实体Id
     */
    private final String id;

    /**
     * Argument order is id, pageId, items, while the parent takes pageId, items; both ids are
     * Strings, so swapping them still compiles.
     */
    public UpdateDynamicPageDataCommand(final String id, final String pageId, final Map<String, Object> items) {
        super(pageId, items);
        this.id = id;
    }

    public static UpdateDynamicPageDataCommand create(final String id, final String pageId, final Map<String, Object> items) {
        return new UpdateDynamicPageDataCommand(id, pageId, items);
    }

    public String getId() {
        return id;
    }
}
