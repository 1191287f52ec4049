/*
 * Collects the filters for a paged, general police-incident search: name, department ids, status,
 * reason, type, level, the handler's and employee's names, and two time ranges. Every value is
 * final and set once by the constructor after paging goes to CriteriaAbstract. create is a
 * shortcut with the same parameter order. Nothing is validated, so any filter may be null.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventLevel;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventStatus;
import lombok.Getter;

import java.util.Collection;
import java.util.Date;

/**
 * 警情查询
 */
@Getter
public class PoliceIncidentsSearchCriteria extends CriteriaAbstract {
    private final String name;
    private final Collection<String> superviseDepartIds;
    private final PoliceEventStatus policeEventStatus;
    private final String reason;
    /**
     * Unlike status and level, which are enums, the type is a boxed Integer. It can therefore be
     * null, and its allowed values are not checked here.
     */
    private final Integer policeEventType;
    private final PoliceEventLevel policeEventLevel;
    private final String processedUserName;
    private final String empName;
    /**
     * Holds two independent ranges: processedStartTime/processedEndTime and
     * createdStartTime/createdEndTime. No bound is compared with another, so a start later than
     * its end is accepted as given.
     */
    private final Date processedStartTime;
    private final Date processedEndTime;
    private final Date createdStartTime;
    private final Date createdEndTime;

    public PoliceIncidentsSearchCriteria(int pageIndex, int pageSize, String name, Collection<String> superviseDepartIds,
                                         PoliceEventStatus policeEventStatus, String reason, Integer policeEventType,
                                         PoliceEventLevel policeEventLevel, String processedUserName, String empName,
                                         Date processedStartTime, Date processedEndTime,
                                         Date createdStartTime, Date createdEndTime) {
        super(pageIndex, pageSize);
        this.name = name;
        this.superviseDepartIds = superviseDepartIds;
        this.policeEventStatus = policeEventStatus;
        this.reason = reason;
        this.policeEventType = policeEventType;
        this.policeEventLevel = policeEventLevel;
        this.processedUserName = processedUserName;
        this.empName = empName;
        this.processedStartTime = processedStartTime;
        this.processedEndTime = processedEndTime;
        this.createdStartTime = createdStartTime;
        this.createdEndTime = createdEndTime;
    }

    /**
     * processedUserName and empName are adjacent Strings, and four Date parameters follow in a
     * row. A misordered call therefore compiles, so keep the argument order matched to the
     * constructor.
     */
    public static PoliceIncidentsSearchCriteria create(int pageIndex, int pageSize, String name,
                                                       Collection<String> superviseDepartIds,
                                                       PoliceEventStatus policeEventStatus, String reason,
                                                       Integer policeEventType, PoliceEventLevel policeEventLevel,
                                                       String processedUserName, String empName,
                                                       Date processedStartTime, Date processedEndTime,
                                                       Date createdStartTime, Date createdEndTime) {
        return new PoliceIncidentsSearchCriteria(pageIndex, pageSize, name, superviseDepartIds, policeEventStatus,
                reason, policeEventType, policeEventLevel, processedUserName, empName, processedStartTime,
                processedEndTime, createdStartTime, createdEndTime);
    }
}
