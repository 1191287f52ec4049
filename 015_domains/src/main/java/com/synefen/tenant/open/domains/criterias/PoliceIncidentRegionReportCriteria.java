/*
 * Selects the monthly police-incident statistics for one region by name. Unlike the paged
 * criteria, it calls the no-argument CriteriaAbstract constructor, so no page index or size is
 * supplied here.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import lombok.Getter;

/**
 * 区域的警情月度统计
 */
@Getter
public class PoliceIncidentRegionReportCriteria extends CriteriaAbstract {
    private final String regionName;

    public PoliceIncidentRegionReportCriteria(String regionName) {
        super();
        this.regionName = regionName;
    }

    public static PoliceIncidentRegionReportCriteria create(String regionName) {
        return new PoliceIncidentRegionReportCriteria(regionName);
    }
}
