/*
 * Filter for a paged search of an organization's admins by keyword; paging goes to
 * CriteriaAbstract and both filter values are final.
 */
package com.synefen.tenant.domain.readers.criterias;

import com.synefen.Infrastructures.CriteriaAbstract;

public class OrganizationAdminCriteria extends CriteriaAbstract {
    private final String keyword;
    private final String organizationId;

    /**
     * keyword comes before organizationId, and both are Strings, so swapping them at a call site
     * compiles without error.
     */
    public OrganizationAdminCriteria(String keyword, String organizationId, int pageIndex, int pageSize) {
        super(pageIndex, pageSize);
        this.keyword = keyword;
        this.organizationId = organizationId;
    }

    public static OrganizationAdminCriteria create(String keyword, String organizationId, int pageIndex, int pageSize) {
        return new OrganizationAdminCriteria(keyword, organizationId, pageIndex, pageSize);
    }

    public String getKeyword() {
        return keyword;
    }

    public String getOrganizationId() {
        return organizationId;
    }

}
