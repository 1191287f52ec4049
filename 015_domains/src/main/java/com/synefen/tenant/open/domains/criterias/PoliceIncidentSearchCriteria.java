/*
 * Holds a paged query for pending police incidents of one level, limited to a set of supervising
 * departments. Both filters are fixed by the constructor after paging goes to CriteriaAbstract,
 * and create forwards to it unchanged.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventLevel;
import lombok.Getter;

import java.util.Collection;

/**
 * 待处理的警情查询(按等级)
 */
@Getter
public class PoliceIncidentSearchCriteria extends CriteriaAbstract {
    /**
     * The class name differs from PoliceIncidentsSearchCriteria by a single letter. This one
     * carries only a level and department ids.
     */
    private final PoliceEventLevel policeEventLevel;
    private final Collection<String> superviseDepartIds;

    public PoliceIncidentSearchCriteria(int pageIndex, int pageSize, PoliceEventLevel policeEventLevel,
                                        Collection<String> superviseDepartIds) {
        super(pageIndex, pageSize);
        this.policeEventLevel = policeEventLevel;
        this.superviseDepartIds = superviseDepartIds;
    }

    public static PoliceIncidentSearchCriteria create(int pageIndex, int pageSize, PoliceEventLevel policeEventLevel,
                                                      Collection<String> superviseDepartIds) {
        return new PoliceIncidentSearchCriteria(pageIndex, pageSize, policeEventLevel, superviseDepartIds);
    }
}
