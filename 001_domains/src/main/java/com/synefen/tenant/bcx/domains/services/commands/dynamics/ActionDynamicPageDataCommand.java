/*
 * Carries one action on a single data record of a dynamic page: the page id, the record id, the
 * DoActionType to perform, and a map of values sent with the action. All four are final and
 * returned unchanged, and the items map is the caller's own instance.
 */
package com.synefen.tenant.bcx.domains.services.commands.dynamics;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.DoActionType;

import java.util.Map;

/**
 * 对动态页面数据执行操作(确认/补充/拒绝/审批...)
 */
public class ActionDynamicPageDataCommand extends CommandAbstract {
    /** 动态页面Id */
    private final String pageId;
    /** 数据Id */
    private final String id;
    /** 操作类型 */
    private final DoActionType actionType;
    /** 操作附带的数据 */
    private final Map<String, Object> items;

    /**
     * pageId comes before id and both are Strings, so swapping them still compiles.
     */
    public ActionDynamicPageDataCommand(final String pageId, final String id, final DoActionType actionType, final Map<String, Object> items) {
        this.pageId = pageId;
        this.id = id;
        this.actionType = actionType;
        this.items = items;
    }

    public static ActionDynamicPageDataCommand create(final String pageId, final String id, final DoActionType actionType, final Map<String, Object> items) {
        return new ActionDynamicPageDataCommand(pageId, id, actionType, items);
    }

    public String getPageId() {
        return pageId;
    }

    public String getId() {
        return id;
    }

    public DoActionType getActionType() {
        return actionType;
    }

    public Map<String, Object> getItems() {
        return items;
    }
}
