/*
 * Holds a paged query for roll-call plans filtered by name, supervising departments and station
 * types. All three are fixed by the constructor after paging goes to CriteriaAbstract, and create
 * forwards unchanged.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import lombok.Getter;

import java.util.Collection;

/**
 * 点名计划查询
 */
@Getter
public class RollCallPlanSearchCriteria extends CriteriaAbstract {
    private final String name;
    private final Collection<String> superviseDepartIds;
    private final Collection<String> stationTypes;

    public RollCallPlanSearchCriteria(int pageIndex, int pageSize, String name,
                                      Collection<String> superviseDepartIds, Collection<String> stationTypes) {
        super(pageIndex, pageSize);
        this.name = name;
        this.superviseDepartIds = superviseDepartIds;
        this.stationTypes = stationTypes;
    }

    /**
     * superviseDepartIds and stationTypes are adjacent Collection<String> parameters. A swapped
     * call compiles and filters on the wrong values.
     */
    public static RollCallPlanSearchCriteria create(int pageIndex, int pageSize, String name,
                                                    Collection<String> superviseDepartIds,
                                                    Collection<String> stationTypes) {
        return new RollCallPlanSearchCriteria(pageIndex, pageSize, name, superviseDepartIds, stationTypes);
    }
}
