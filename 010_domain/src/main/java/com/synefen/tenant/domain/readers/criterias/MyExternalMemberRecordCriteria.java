/*
 * Filter for a paged search of external member records tied to one tenant user and narrowed by a
 * keyword; both values are final.
 */
package com.synefen.tenant.domain.readers.criterias;

import com.synefen.Infrastructures.CriteriaAbstract;

public class MyExternalMemberRecordCriteria extends CriteriaAbstract {
    private final String tenantUserId;
    private final String keyword;

    /**
     * Takes pageIndex and pageSize before the filter values, as LeaveEmployeeCriteria does but
     * EmployeeRecordCriteria does not; create keeps the same order.
     */
    public MyExternalMemberRecordCriteria(int pageIndex, int pageSize, String tenantUserId, String keyword) {
        super(pageIndex, pageSize);
        this.tenantUserId = tenantUserId;
        this.keyword = keyword;
    }

    public static MyExternalMemberRecordCriteria create(int pageIndex, int pageSize, String tenantUserId, String keyword){
        return new MyExternalMemberRecordCriteria(pageIndex, pageSize, tenantUserId, keyword);
    }

    public String getTenantUserId() {
        return tenantUserId;
    }

    public String getKeyword() {
        return keyword;
    }
}
