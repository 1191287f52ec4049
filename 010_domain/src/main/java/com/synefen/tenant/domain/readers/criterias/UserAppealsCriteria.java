/*
 * Filter for a paged list of appeals belonging to one user id; paging goes to CriteriaAbstract,
 * and the user id is fixed at construction and read back through getUserId.
 */
package com.synefen.tenant.domain.readers.criterias;

import com.synefen.Infrastructures.CriteriaAbstract;

public class UserAppealsCriteria extends CriteriaAbstract {

    private final String userId;

    public UserAppealsCriteria(String userId, int pageIndex, int pageSize) {
        super(pageIndex, pageSize);
        this.userId = userId;
    }

    public static UserAppealsCriteria create(String userId, int pageIndex, int pageSize) {
        return new UserAppealsCriteria(userId, pageIndex, pageSize);
    }

    public String getUserId() {
        return userId;
    }
}
