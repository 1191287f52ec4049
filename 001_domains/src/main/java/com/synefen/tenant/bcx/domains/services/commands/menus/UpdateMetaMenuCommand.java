/*
 * Immutable values for changing an existing menu entry, found by id; it has the same fields as
 * CreateMetaMenuCommand except projectId, so this command carries no project to change.
 */
package com.synefen.tenant.bcx.domains.services.commands.menus;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

public class UpdateMetaMenuCommand extends CommandAbstract {
    /** 实体Id */
    private final String id;
    /** 菜单标题 */
    private final String name;
    /** 界面Id */
    private final String pageId;
    /** 上级Id */
    private final String parentId;
    /** 索引树 */
    private final String indexTreeId;
    /** 别称标签 */
    private final String slug;
    /** 媒介类型 */
    private final Integer mediumType;

    /**
     * Seven parameters, six of them Strings, in field order; nothing is validated here, and as
     * with the create command there is no static factory.
     */
    public UpdateMetaMenuCommand(final String id, final String name, final String pageId, final String parentId, final String indexTreeId, final String slug, final Integer mediumType) {
        this.id = id;
        this.name = name;
        this.pageId = pageId;
        this.parentId = parentId;
        this.indexTreeId = indexTreeId;
        this.slug = slug;
        this.mediumType = mediumType;
    }


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPageId() {
        return pageId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getIndexTreeId() {
        return indexTreeId;
    }

    public String getSlug() {
        return slug;
    }

    public Integer getMediumType() {
        return mediumType;
    }
}
