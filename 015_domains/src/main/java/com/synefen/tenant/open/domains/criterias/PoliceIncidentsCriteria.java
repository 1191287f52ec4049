/*
 * Gathers paged filters for searching police incidents: employee and department scope, a name,
 * status, reason, a numeric type, level, processor and employee names, and two time windows for
 * processing and creation. Page index and size go to CriteriaAbstract, and every other value is
 * assigned once and exposed only through getters. create forwards to the constructor with the same
 * parameter order, so either entry point gives the same result.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventLevel;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventStatus;

import java.sql.Timestamp;
import java.util.Collection;

public class PoliceIncidentsCriteria extends CriteriaAbstract {

    private final String name;

    private final String tenantEmployeeId;

    /**
     * Held by reference without copying, so later changes the caller makes to this collection are
     * visible through getSuperviseDepartIds.
     */
    private final Collection<String> superviseDepartIds;

    /**
     * Status and level are enum-typed, and like the other object fields they may be null, since
     * nothing here checks.
     */
    private final PoliceEventStatus status;

    private final String reason;

    /**
     * Boxed Integer rather than an enum, so any int value or null is accepted.
     */
    private final Integer type;


    private final PoliceEventLevel level;


    private final String processedUserName;

    private final String empName;

    /**
     * Each window is a start and an end Timestamp kept separately; nothing checks that start comes
     * before end or that both are present.
     */
    private final Timestamp processedStarTime;

    private final Timestamp processedEndTime;

    /**
     * 创建开始时间
     */
    private final Timestamp createdStarTime;

    /**
     * 创建结束时间
     */
    private final Timestamp createdEndTime;


    /**
     * Parameter order does not follow field order: tenantEmployeeId and superviseDepartIds come
     * before name. Several runs share a type, such as processedUserName and empName, or the four
     * Timestamps, which run processed start, processed end, created start, created end; swapping
     * two of them compiles without error.
     */
    public PoliceIncidentsCriteria(int pageIndex,
                                   int pageSize,
                                   String tenantEmployeeId,
                                   Collection<String> superviseDepartIds,
                                   String name,
                                   PoliceEventStatus status,
                                   String reason,
                                   Integer type,
                                   PoliceEventLevel level,
                                   String processedUserName,
                                   String empName,
                                   Timestamp processedStarTime,
                                   Timestamp processedEndTime,
                                   Timestamp createdStarTime,
                                   Timestamp createdEndTime) {
        super(pageIndex, pageSize);
        this.tenantEmployeeId = tenantEmployeeId;
        this.superviseDepartIds = superviseDepartIds;
        this.name = name;
        this.status = status;
        this.reason = reason;
        this.type = type;
        this.level = level;
        this.processedUserName = processedUserName;
        this.empName = empName;
        this.processedStarTime = processedStarTime;
        this.processedEndTime = processedEndTime;
        this.createdStarTime = createdStarTime;
        this.createdEndTime = createdEndTime;
    }

    /**
     * 静态工厂方法
     */
    public static PoliceIncidentsCriteria create(int pageIndex,
                                                 int pageSize,
                                                 String tenantEmployeeId,
                                                 Collection<String> superviseDepartIds,
                                                 String name,
                                                 PoliceEventStatus status,
                                                 String reason,
                                                 Integer type,
                                                 PoliceEventLevel level,
                                                 String processedUserName,
                                                 String empName,
                                                 Timestamp processedStarTime,
                                                 Timestamp processedEndTime,
                                                 Timestamp createdStarTime,
                                                 Timestamp createdEndTime) {
        // Arguments are forwarded by position, so this list must stay aligned with the
        // constructor's to keep the four Timestamps in their right fields.
        return new PoliceIncidentsCriteria(pageIndex, pageSize, tenantEmployeeId, superviseDepartIds, name, status, reason, type, level, processedUserName, empName, processedStarTime, processedEndTime, createdStarTime, createdEndTime);
    }


    public String getName() {
        return name;
    }

    public String getTenantEmployeeId() {
        return tenantEmployeeId;
    }

    public Collection<String> getSuperviseDepartIds() {
        return superviseDepartIds;
    }

    public PoliceEventStatus getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public Integer getType() {
        return type;
    }

    public PoliceEventLevel getLevel() {
        return level;
    }

    public String getProcessedUserName() {
        return processedUserName;
    }


    public String getEmpName() {
        return empName;
    }

    public Timestamp getProcessedStarTime() {
        return processedStarTime;
    }

    public Timestamp getProcessedEndTime() {
        return processedEndTime;
    }

    public Timestamp getCreatedStarTime() {
        return createdStarTime;
    }

    public Timestamp getCreatedEndTime() {
        return createdEndTime;
    }
}
