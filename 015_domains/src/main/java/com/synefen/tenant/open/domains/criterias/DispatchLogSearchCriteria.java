/*
 * Bundles paged filters for searching dispatch logs: desk types, supervising departments, caller
 * name and device numbers, called company name, a dispatch date range and a project name. Page
 * index and size go to CriteriaAbstract. Everything else is stored once at construction and only
 * read back through getters, with no validation or copying.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import com.synefen.tenant.open.infrastructures.enums.DeskType;

import java.util.Collection;
import java.util.Date;

/**
 * 调度检索条件参数
 */
public class DispatchLogSearchCriteria extends CriteriaAbstract {
    /**
     * Unlike the other fields this one is not final, though nothing in the class reassigns it
     * after the constructor.
     */
    private Collection<DeskType> deskTypes;
    private final String callerName;
    private final String calledCompanyName;
    /**
     * From and to are kept independently; either may be null, and the class does not check that
     * from comes before to.
     */
    private final Date dispatchedDateFrom;
    private final Date dispatchedDateTo;
    private final Collection<String> superviseDepartIds;
    /**
     * Collections and dates are held by reference, so a caller who changes them after construction
     * changes what the getters return.
     */
    private final Collection<String> callerDeviceNos;
    private final String projectName;

    /**
     * Parameter order differs from field order: deskTypes and superviseDepartIds come first, then
     * callerName, calledCompanyName, the two dates, callerDeviceNos and projectName. Several
     * neighbouring parameters share a type, so a swapped argument still compiles.
     */
    public DispatchLogSearchCriteria(int pageIndex, int pageSize,
                                     Collection<DeskType> deskTypes,
                                     Collection<String> superviseDepartIds,
                                     String callerName,
                                     String calledCompanyName,
                                     Date dispatchedDateFrom,
                                     Date dispatchedDateTo,
                                     Collection<String> callerDeviceNos,
                                     String projectName) {

        super(pageIndex, pageSize);
        this.superviseDepartIds = superviseDepartIds;
        this.callerName = callerName;
        this.calledCompanyName = calledCompanyName;
        this.dispatchedDateFrom = dispatchedDateFrom;
        this.dispatchedDateTo = dispatchedDateTo;
        this.callerDeviceNos = callerDeviceNos;
        this.deskTypes = deskTypes;
        this.projectName = projectName;
    }

    /**
     * 静态工厂方法
     */
    public static DispatchLogSearchCriteria create(int pageIndex,
                                                   int pageSize,
                                                   Collection<DeskType> deskTypes,
                                                   Collection<String> superviseDepartIds,
                                                   String callerName,
                                                   String calledCompanyName,
                                                   Date dispatchedDateFrom,
                                                   Date dispatchedDateTo,
                                                   Collection<String> callerDeviceNos
            , String projectName) {

        return new DispatchLogSearchCriteria(pageIndex, pageSize, deskTypes, superviseDepartIds, callerName, calledCompanyName, dispatchedDateFrom, dispatchedDateTo, callerDeviceNos, projectName);
    }

    public Collection<DeskType> getDeskTypes() {
        return deskTypes;
    }

    public String getCallerName() {
        return callerName;
    }

    public String getCalledCompanyName() {
        return calledCompanyName;
    }

    public Date getDispatchedDateFrom() {
        return dispatchedDateFrom;
    }

    public Date getDispatchedDateTo() {
        return dispatchedDateTo;
    }

    public Collection<String> getSuperviseDepartIds() {
        return superviseDepartIds;
    }

    public Collection<String> getCallerDeviceNos() {
        return callerDeviceNos;
    }

    public String getProjectName() {
        return projectName;
    }
}
