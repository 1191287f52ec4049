/*
 * Holds an unpaged query for electronic fences and calls the no-argument CriteriaAbstract
 * constructor. The nested SearchModel chooses the kind of search. Its constant comments pair the
 * modes with the supervising-department range, the name search and the station id, which match
 * superviseDepartIds, keyWord and stationId. The constructor stores all four values whatever the
 * mode, and create forwards to it unchanged.
 */
package com.synefen.tenant.open.domains.criterias;

import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import lombok.Getter;

import java.util.Collection;

/**
 * 电子围栏查询
 */
@Getter
public class RdSecurityStationRailCriteria extends CriteriaAbstract {
    private final SearchModel searchModel;
    private final String stationId;
    private final Collection<String> superviseDepartIds;
    private final String keyWord;

    public RdSecurityStationRailCriteria(SearchModel searchModel, String stationId,
                                         Collection<String> superviseDepartIds, String keyWord) {
        super();
        this.searchModel = searchModel;
        this.stationId = stationId;
        this.superviseDepartIds = superviseDepartIds;
        this.keyWord = keyWord;
    }

    public static RdSecurityStationRailCriteria create(SearchModel searchModel, String stationId,
                                                       Collection<String> superviseDepartIds, String keyWord) {
        return new RdSecurityStationRailCriteria(searchModel, stationId, superviseDepartIds, keyWord);
    }

    public enum SearchModel {
        /**
         * 安保资源: 所选监管部门范围内的围栏
         */
        SecurityResource,
        /**
         * 按围栏名称搜索
         */
        Search,
        /**
         * 按驻勤点Id
         */
        Station
    }
}
