/*
 * Immutable query object holding module filters (id, id list, project id, name) plus paging, which
 * goes to the base class constructor. Values are stored and returned as given, with no validation
 * or copying.
 */
package com.synefen.tenant.bcx.domains.repositories.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;

import java.util.List;

public class MetaModuleSearchCriteria extends CriteriaAbstract {

    private final String id;
    private final List<String> ids;
    private final String projectId;
    private final String name;

    public MetaModuleSearchCriteria(String id, List<String> ids, String projectId, String name, int pageIndex, int pageSize) {
        super(pageIndex, pageSize);
        this.id = id;
        this.ids = ids;
        this.projectId = projectId;
        this.name = name;
    }

    /**
     * Passes the arguments to the constructor in the same order. pageIndex and pageSize are ints
     * and cannot be null, while the four filters can.
     */
    public static MetaModuleSearchCriteria create(String id, List<String> ids, String projectId, String name, int pageIndex, int pageSize) {
        return new MetaModuleSearchCriteria(id,ids, projectId,  name, pageIndex,pageSize);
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

}
