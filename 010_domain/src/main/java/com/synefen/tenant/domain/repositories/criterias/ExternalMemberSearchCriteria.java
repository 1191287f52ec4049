/*
 * Search parameters for an organization's external members: the organization id, optional group
 * and approval-status filters, a name keyword, and the page index and size held by
 * CriteriaAbstract. All filter fields are final and set once, and create forwards to the
 * constructor.
 */
package com.synefen.tenant.domain.repositories.criterias;

import com.synefen.Infrastructures.CriteriaAbstract;
import com.synefen.Infrastructures.enums.ApprovedStatus;

import java.util.Collection;

/**
 * 组织外部成员查询条件
 */
public class ExternalMemberSearchCriteria extends CriteriaAbstract {
    private final String organizationId;
    /**
     * 分组; 含null时查询未分组的成员
     */
    private final Collection<String> groupIds;
    /**
     * 审批状态; 为空时查询通过/待审批/不通过
     */
    private final Collection<ApprovedStatus> statuses;
    /**
     * 姓名(前缀)
     */
    private final String keyword;

    public ExternalMemberSearchCriteria(String organizationId, Collection<String> groupIds, Collection<ApprovedStatus> statuses, String keyword, int pageIndex, int pageSize) {
        // Paging values go to the superclass constructor, which runs before this class's fields
        // are assigned. This class does not check their ranges.
        super(pageIndex, pageSize);
        this.organizationId = organizationId;
        // The collection is kept as passed, so the null element that selects ungrouped members
        // must be present in it. Collection types that reject null elements, such as those from
        // List.of, cannot express that case.
        this.groupIds = groupIds;
        this.statuses = statuses;
        this.keyword = keyword;
    }

    public static ExternalMemberSearchCriteria create(String organizationId, Collection<String> groupIds, Collection<ApprovedStatus> statuses, String keyword, int pageIndex, int pageSize) {
        return new ExternalMemberSearchCriteria(organizationId, groupIds, statuses, keyword, pageIndex, pageSize);
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public Collection<String> getGroupIds() {
        return groupIds;
    }

    public Collection<ApprovedStatus> getStatuses() {
        return statuses;
    }

    public String getKeyword() {
        return keyword;
    }
}
