/*
 * Delete command narrowed to one dynamic page: the record id is kept by the parent
 * DeleteDataCommand and the page id is held here, so a handler reads getId and getPageId together.
 */
package com.synefen.tenant.bcx.domains.services.commands.dynamics;

import com.synefen.tenant.bcx.domains.services.commands.DeleteDataCommand;

/**
 * 删除动态页面数据
 */
public class DeleteDynamicPageDataCommand extends DeleteDataCommand {
    /** 动态页面Id */
    private final String pageId;

    public DeleteDynamicPageDataCommand(final String pageId, final String id) {
        super(id);
        this.pageId = pageId;
    }


    public static DeleteDynamicPageDataCommand create(final String pageId, final String id) {
        return new DeleteDynamicPageDataCommand(pageId, id);
    }

    public String getPageId() {
        return pageId;
    }
}
