/*
 * Holds a read-only summary of a roll-call rotation plan. The id becomes a string and both Dates
 * become date-only strings, while the department name, station type names and instance count are
 * passed through.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

@Schema(name = "RollCallPlanResponse", title = "RollCallPlanResponse 点名轮换信息")
public class RollCallPlanResponse extends ResponseAbstract {
    private final String id;

    private final String name;

    private final String superviseDepartName;

    /**
     * Stored by reference with no copy, so later changes the caller makes to the collection show
     * through getStationTypes.
     */
    private final Collection<String> stationTypes;

    private final String beginTime;

    private final String endTime;

    private final int countOfInstances;

    /**
     * 供调用结果的反序列化(hessian)使用, 随后由其设置各字段
     */
    private RollCallPlanResponse() {
        // Date(0) keeps the date formatter from receiving null; the null id is turned into the
        // text "null".
        this(null, null, null, null, new Date(0), new Date(0), 0);
    }

    public RollCallPlanResponse(
            final Long id,
            final String name,
            final String superviseDepartName,
            final Collection<String> stationTypes,
            final Date beginTime,
            final Date endTime,
            final int countOfInstances) {
        this.id = String.valueOf(id);
        this.name = name;
        this.superviseDepartName = superviseDepartName;
        this.stationTypes = stationTypes;
        // Date-only pattern, so the time of day is dropped: a plan that begins in the morning and
        // ends that evening shows equal begin and end strings. Both Dates must be non-null.
        var format = new SimpleDateFormat("yyyy-MM-dd");
        this.beginTime = format.format(beginTime);
        this.endTime = format.format(endTime);
        this.countOfInstances = countOfInstances;
    }

    public static RollCallPlanResponse create(
            Long id,
            final String name,
            final String superviseDepartName,
            final Collection<String> stationTypes,
            final Date beginTime,
            final Date endTime,
            final int countOfInstances) {
        return new RollCallPlanResponse(id, name, superviseDepartName, stationTypes, beginTime, endTime, countOfInstances);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSuperviseDepartName() {
        return superviseDepartName;
    }

    public Collection<String> getStationTypes() {
        return stationTypes;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getCountOfInstances() {
        return countOfInstances;
    }
}
