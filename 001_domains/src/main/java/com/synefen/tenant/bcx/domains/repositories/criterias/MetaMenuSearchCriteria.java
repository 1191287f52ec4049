/*
 * Immutable query object that carries menu filters (id, id list, project, name, page, parent,
 * medium type) plus paging for MetaMenuService.search. Every field is final and set once in the
 * constructor, and each getter returns the value exactly as supplied.
 */
package com.synefen.tenant.bcx.domains.repositories.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;

import java.util.List;

public class MetaMenuSearchCriteria extends CriteriaAbstract {

    private final String id;
    /**
     * Holds the caller's own list reference rather than a copy, so later changes to that list show
     * through getIds.
     */
    private final List<String> ids;
    private final String projectId;
    private final String name;
    private final String pageId;
    private final String parentId;
    /**
     * This is a boxed Integer, unlike the int paging values, so it can be null.
     */
    private final Integer mediumType;

    public MetaMenuSearchCriteria(String id, List<String> ids, String projectId, String name, String pageId, String parentId, Integer mediumType, int pageIndex, int pageSize) {
        super(pageIndex, pageSize);
        this.id = id;
        this.ids = ids;
        this.projectId = projectId;
        this.name = name;
        this.pageId = pageId;
        this.parentId = parentId;
        this.mediumType = mediumType;
    }


    /**
     * Passes the arguments to the constructor unchanged and in the same order. Several String
     * parameters sit next to each other, so a swapped argument still compiles.
     */
    public static MetaMenuSearchCriteria create(String id, List<String> ids, String projectId, String name, String pageId, String parentId, Integer mediumType, int pageIndex, int pageSize) {
        return new MetaMenuSearchCriteria(id,ids, projectId,  name,  pageId,  parentId, mediumType,pageIndex,pageSize);
    }

    public String getId() {
        return id;
    }

    public List<String> getIds() {
        return ids;
    }

    public String getProjectId() {
        return projectId;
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

    public Integer getMediumType() {
        return mediumType;
    }
}
