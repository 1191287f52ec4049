/*
 * Holds the filter values for a paged lookup of leave employees: a keyword, a start and end date,
 * an insure flag, and two collections of department ids and tree codes. The paging pair goes to
 * CriteriaAbstract, and the rest is stored as passed. No method here changes these values after
 * construction; they are only read back through getters.
 */
package com.synefen.tenant.domain.readers.criterias;

import com.synefen.Infrastructures.CriteriaAbstract;
import com.synefen.Infrastructures.enums.TrueFalseStatus;

import java.util.Collection;
import java.util.Date;

public class LeaveEmployeeCriteria extends CriteriaAbstract {
    private final String keyword;
    private Date startDate;
    private Date endDate;
    private TrueFalseStatus insure;
    /**
     * Both collections keep the caller's reference rather than a copy, so changes the caller makes
     * after construction show through getDepartIds and getTreeCodes.
     */
    private Collection<String> departIds;

    private Collection<String> treeCodes;

    public LeaveEmployeeCriteria(int pageIndex, int pageSize, String keyword, Date startDate, Date endDate, TrueFalseStatus insure, Collection<String> departIds, Collection<String> treeCodes) {
        super(pageIndex, pageSize);
        this.keyword = keyword;
        this.startDate = startDate;
        this.endDate = endDate;
        this.insure = insure;
        this.departIds = departIds;
        this.treeCodes = treeCodes;
    }

    public static LeaveEmployeeCriteria create(int pageIndex, int pageSize, String keyword, Date startDate, Date endDate, TrueFalseStatus insure, Collection<String> departIds, Collection<String> treeCodes) {
        return new LeaveEmployeeCriteria(pageIndex, pageSize, keyword, startDate, endDate, insure, departIds, treeCodes);
    }

    public String getKeyword() {
        return keyword;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public TrueFalseStatus getInsure() {
        return insure;
    }

    public Collection<String> getDepartIds() {
        return departIds;
    }

    public Collection<String> getTreeCodes() {
        return treeCodes;
    }
}
