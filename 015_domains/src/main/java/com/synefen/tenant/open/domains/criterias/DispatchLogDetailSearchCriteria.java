/*
 * Holds mutable filters for listing the detail rows of one dispatch log, set through setters after
 * construction rather than passed in.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import com.synefen.tenant.open.infrastructures.enums.DispatchReasonType;
import lombok.Data;

@Data
public class DispatchLogDetailSearchCriteria extends CriteriaAbstract {
    /**
     * The no-argument form sets no paging here, so page index and size stay at whatever
     * CriteriaAbstract's no-argument constructor gives.
     */
    public DispatchLogDetailSearchCriteria() {
    }

    public DispatchLogDetailSearchCriteria(int pageIndex, int pageSize) {
        super(pageIndex, pageSize);
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(final String logId) {
        this.logId = logId;
    }

    public String getCalledOrganizationId() {
        return calledOrganizationId;
    }

    public void setCalledOrganizationId(final String calledOrganizationId) {
        this.calledOrganizationId = calledOrganizationId;
    }

    public DispatchReasonType getReferenceType() {
        return referenceType;
    }

    public void setReferenceType(final DispatchReasonType referenceType) {
        this.referenceType = referenceType;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(final String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public boolean isIgnoreCount() {
        return ignoreCount;
    }

    public void setIgnoreCount(final boolean ignoreCount) {
        this.ignoreCount = ignoreCount;
    }


    private String logId;
    private String calledOrganizationId;
    private DispatchReasonType referenceType;

    private String referenceNumber;

    /**
     * Primitive, so it starts as false and cannot be null.
     */
    private boolean ignoreCount;
}
