/*
 * Holds advanced filters for searching dispatch logs, on top of the fields inherited from
 * SearchDeskRequestAbstract: caller and called-company names, a dispatch time window,
 * supervising-department ids and a project name. The two Timestamp bounds carry Jackson JsonFormat
 * settings on both the field and the setter, so JSON text in the pattern yyyy-MM-dd HH:mm:ss is
 * read and written as a time in the GMT+8 zone. equals, hashCode and toString use only the six
 * fields declared here and never call the superclass.
 */
package com.synefen.tenant.open.jdks.requests;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.v3.oas.annotations.media.Schema;

import java.sql.Timestamp;
import java.util.Collection;

@Schema(name = "DispatchLogSearchRequest",
        title = "DispatchLogSearchRequest 高级筛选条件")
public class DispatchLogSearchRequest extends SearchDeskRequestAbstract {

    @Schema(name = "callerName", title = "调度方")
    private String callerName;

    @Schema(name = "calledCompanyName", title = "被调度方")
    private String calledCompanyName;

    /**
     * The pattern uses HH, a 24-hour field. The fixed GMT+8 zone means the same text maps to the
     * same instant whatever the server's default zone is.
     */
    @Schema(name = "dispatchedDateFrom", title = "调度开始时间 yyyy-MM-dd hh:mm:ss")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    private Timestamp dispatchedDateFrom;

    /**
     * Nothing here ties dispatchedDateTo to dispatchedDateFrom: either may be null, and neither is
     * checked against the other.
     */
    @Schema(name = "dispatchedDateTo", title = "调度结束时间 yyyy-MM-dd hh:mm:ss")
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    private Timestamp dispatchedDateTo;

    /**
     * A null collection and an empty one are different values: equals treats them as unequal, and
     * hashCode folds 43 for null but the collection's own hash for empty.
     */
    @Schema(name = "superviseDepartIds", title = "监管机构ID")
    private Collection<String> superviseDepartIds;


    @Schema(name = "projectName", title = "项目名称")
    private String projectName;

    public String getCallerName() {
        return this.callerName;
    }

    public String getCalledCompanyName() {
        return this.calledCompanyName;
    }

    public Timestamp getDispatchedDateFrom() {
        return this.dispatchedDateFrom;
    }

    public Timestamp getDispatchedDateTo() {
        return this.dispatchedDateTo;
    }

    public Collection<String> getSuperviseDepartIds() {
        return this.superviseDepartIds;
    }


    public String getProjectName() {
        return this.projectName;
    }

    public void setCallerName(final String callerName) {
        this.callerName = callerName;
    }

    public void setCalledCompanyName(final String calledCompanyName) {
        this.calledCompanyName = calledCompanyName;
    }

    /**
     * Repeats the field's format so that Jackson applies the same pattern and zone when the value
     * is bound through this setter.
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    public void setDispatchedDateFrom(final Timestamp dispatchedDateFrom) {
        this.dispatchedDateFrom = dispatchedDateFrom;
    }

    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd HH:mm:ss")
    public void setDispatchedDateTo(final Timestamp dispatchedDateTo) {
        this.dispatchedDateTo = dispatchedDateTo;
    }

    public void setSuperviseDepartIds(final Collection<String> superviseDepartIds) {
        this.superviseDepartIds = superviseDepartIds;
    }


    public void setProjectName(final String projectName) {
        this.projectName = projectName;
    }

    /**
     * Compares callerName, calledCompanyName, the two time bounds, superviseDepartIds and
     * projectName in that order, each null-safe, and returns false at the first difference.
     * canEqual is asked of the other object, so a subclass that narrows it is never equal to a
     * plain instance.
     */
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof DispatchLogSearchRequest)) {
            return false;
        }
        final DispatchLogSearchRequest other = (DispatchLogSearchRequest) o;
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$callerName = this.getCallerName();
        final Object other$callerName = other.getCallerName();
        callerNameEqual:
        {
            if (this$callerName == null) {
                if (other$callerName == null) {
                    break callerNameEqual;
                }
            } else if (this$callerName.equals(other$callerName)) {
                break callerNameEqual;
            }
            return false;
        }
        final Object this$calledCompanyName = this.getCalledCompanyName();
        final Object other$calledCompanyName = other.getCalledCompanyName();
        calledCompanyNameEqual:
        {
            if (this$calledCompanyName == null) {
                if (other$calledCompanyName == null) {
                    break calledCompanyNameEqual;
                }
            } else if (this$calledCompanyName.equals(other$calledCompanyName)) {
                break calledCompanyNameEqual;
            }
            return false;
        }
        // Timestamp.equals accepts only another Timestamp and compares down to the nanosecond, so
        // two bounds that differ only in sub-millisecond nanos are unequal.
        final Object this$dispatchedDateFrom = this.getDispatchedDateFrom();
        final Object other$dispatchedDateFrom = other.getDispatchedDateFrom();
        dispatchedDateFromEqual:
        {
            if (this$dispatchedDateFrom == null) {
                if (other$dispatchedDateFrom == null) {
                    break dispatchedDateFromEqual;
                }
            } else if (this$dispatchedDateFrom.equals(other$dispatchedDateFrom)) {
                break dispatchedDateFromEqual;
            }
            return false;
        }
        final Object this$dispatchedDateTo = this.getDispatchedDateTo();
        final Object other$dispatchedDateTo = other.getDispatchedDateTo();
        dispatchedDateToEqual:
        {
            if (this$dispatchedDateTo == null) {
                if (other$dispatchedDateTo == null) {
                    break dispatchedDateToEqual;
                }
            } else if (this$dispatchedDateTo.equals(other$dispatchedDateTo)) {
                break dispatchedDateToEqual;
            }
            return false;
        }
        // Uses the collection's own equals, so a List and a Set with the same ids differ, and two
        // Lists must list the ids in the same order.
        final Object this$superviseDepartIds = this.getSuperviseDepartIds();
        final Object other$superviseDepartIds = other.getSuperviseDepartIds();
        superviseDepartIdsEqual:
        {
            if (this$superviseDepartIds == null) {
                if (other$superviseDepartIds == null) {
                    break superviseDepartIdsEqual;
                }
            } else if (this$superviseDepartIds.equals(other$superviseDepartIds)) {
                break superviseDepartIdsEqual;
            }
            return false;
        }
        final Object this$projectName = this.getProjectName();
        final Object other$projectName = other.getProjectName();
        // The last field returns its own outcome directly instead of breaking out of a block.
        if (this$projectName == null) {
            if (other$projectName == null) {
                return true;
            }
        } else if (this$projectName.equals(other$projectName)) {
            return true;
        }
        return false;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DispatchLogSearchRequest;
    }

    /**
     * Timestamp hash codes come from the millisecond value only, so two bounds that differ only in
     * nanos hash alike yet are unequal, which the equals and hashCode contract allows. With all
     * six fields null, the steps start 102, 6061, 357642, 21100921, 1244954382, and the next
     * multiplication wraps past the int range.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $callerName = this.getCallerName();
        result = result * 59 + (($callerName == null) ? 43 : $callerName.hashCode());
        final Object $calledCompanyName = this.getCalledCompanyName();
        result = result * 59 + (($calledCompanyName == null) ? 43 : $calledCompanyName.hashCode());
        final Object $dispatchedDateFrom = this.getDispatchedDateFrom();
        result = result * 59 + (($dispatchedDateFrom == null) ? 43 : $dispatchedDateFrom.hashCode());
        final Object $dispatchedDateTo = this.getDispatchedDateTo();
        result = result * 59 + (($dispatchedDateTo == null) ? 43 : $dispatchedDateTo.hashCode());
        final Object $superviseDepartIds = this.getSuperviseDepartIds();
        result = result * 59 + (($superviseDepartIds == null) ? 43 : $superviseDepartIds.hashCode());
        final Object $projectName = this.getProjectName();
        result = result * 59 + (($projectName == null) ? 43 : $projectName.hashCode());
        return result;
    }

    /**
     * Timestamps print through Timestamp.toString in the JVM's default zone, not in the GMT+8 zone
     * used for JSON.
     */
    public String toString() {
        return "DispatchLogSearchRequest(callerName=" + this.getCallerName() + ", calledCompanyName="
                + this.getCalledCompanyName() + ", dispatchedDateFrom=" + this.getDispatchedDateFrom()
                + ", dispatchedDateTo=" + this.getDispatchedDateTo() + ", superviseDepartIds="
                + this.getSuperviseDepartIds() + ", projectName=" + this.getProjectName() + ")";
    }
}
