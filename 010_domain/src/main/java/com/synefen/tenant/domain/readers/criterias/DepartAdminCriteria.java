/*
 * Paged query parameters for finding department administrators, filtered by the departments they
 * belong to, the departments they manage and a keyword. All values are fixed at construction.
 */
package com.synefen.tenant.domain.readers.criterias;

import com.synefen.Infrastructures.CriteriaAbstract;

import java.util.Collection;

/**
 * 部门管理员查询条件
 */
public class DepartAdminCriteria extends CriteriaAbstract {
    /**
     * 管理员所在部门
     */
    private final Collection<String> departId;
    /**
     * 管理员所管理的部门
     */
    private final Collection<String> adminDepartIds;
    private final String keyword;

    public DepartAdminCriteria(int pageIndex, int pageSize, Collection<String> departId, Collection<String> adminDepartIds, String keyword) {
        // Page index and size go to the base criteria. The two collections are stored by reference
        // and may be null, since nothing here checks them.
        super(pageIndex, pageSize);
        this.departId = departId;
        this.adminDepartIds = adminDepartIds;
        this.keyword = keyword;
    }

    public static DepartAdminCriteria create(int pageIndex, int pageSize, Collection<String> departId, Collection<String> adminDepartIds, String keyword) {
        return new DepartAdminCriteria(pageIndex, pageSize, departId, adminDepartIds, keyword);
    }

    public Collection<String> getDepartId() {
        return departId;
    }

    public Collection<String> getAdminDepartIds() {
        return adminDepartIds;
    }

    public String getKeyword() {
        return keyword;
    }
}
