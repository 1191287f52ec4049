/*
 * Immutable paged criteria for listing people invited to join, filtered by keyword, occupation
 * types and department ids.
 */
package com.synefen.tenant.domain.readers.criterias;

import com.synefen.Infrastructures.CriteriaAbstract;
import com.synefen.Infrastructures.enums.OccupationType;

import java.util.Collection;

/**
 * 待加入队列(邀请)成员查询条件
 */
public class InvitedToJoinQueuesCriteria extends CriteriaAbstract {
    private final String keyword;
    private final Collection<OccupationType> occupationTypes;
    private final Collection<String> departIds;

    public InvitedToJoinQueuesCriteria(int pageIndex, int pageSize, String keyword, Collection<OccupationType> occupationTypes, Collection<String> departIds) {
        super(pageIndex, pageSize);
        this.keyword = keyword;
        this.occupationTypes = occupationTypes;
        // Both collections are stored by reference without copying, so changes the caller makes
        // afterwards are seen by the criteria, and a null stays null.
        this.departIds = departIds;
    }

    /**
     * Factory taking the same argument order as the constructor; the adjacent collections have
     * different element types, so swapping them does not compile.
     */
    public static InvitedToJoinQueuesCriteria create(int pageIndex, int pageSize, String keyword, Collection<OccupationType> occupationTypes, Collection<String> departIds) {
        return new InvitedToJoinQueuesCriteria(pageIndex, pageSize, keyword, occupationTypes, departIds);
    }

    public String getKeyword() {
        return keyword;
    }

    public Collection<OccupationType> getOccupationTypes() {
        return occupationTypes;
    }

    public Collection<String> getDepartIds() {
        return departIds;
    }
}
