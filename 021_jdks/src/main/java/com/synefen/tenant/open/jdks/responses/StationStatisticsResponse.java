/*
 * Reports, for one station type code, how many stations and security staff it has, as an immutable
 * response whose create method only forwards to the constructor.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "StationStatisticsResponse", title = "按照驻勤点类型进行统计返回")
public class StationStatisticsResponse extends ResponseAbstract {

    @Schema(name = "stationTypeCode", title = "驻勤点类型")
    private final String stationTypeCode;

    /**
     * Counts are stored as given, and nothing here rejects negative values or checks that the two
     * counts agree with each other.
     */
    @Schema(name = "countOfStations", title = "驻勤点数量")
    private final int countOfStations;

    @Schema(name = "countOfSecurityMen", title = "驻勤人员数量")
    private final int countOfSecurityMen;

    /**
     * Arguments come in the same order as the fields: type code, station count, then staff count.
     */
    public StationStatisticsResponse(String stationTypeCode, int countOfStations, int countOfSecurityMen) {
        this.stationTypeCode = stationTypeCode;
        this.countOfStations = countOfStations;
        this.countOfSecurityMen = countOfSecurityMen;
    }

    public static StationStatisticsResponse create(String stationTypeCode, int countOfStations, int countOfSecurityMen) {
        return new StationStatisticsResponse(stationTypeCode, countOfStations, countOfSecurityMen);
    }

    public String getStationTypeCode() {
        return stationTypeCode;
    }

    public int getCountOfStations() {
        return countOfStations;
    }

    public int getCountOfSecurityMen() {
        return countOfSecurityMen;
    }
}
