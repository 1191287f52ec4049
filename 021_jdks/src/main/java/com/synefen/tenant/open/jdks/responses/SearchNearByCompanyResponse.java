/*
 * Describes one company found by a nearby search: its id and name, the latitude and longitude the
 * search filtered from, and, per the schema, that point's distance to the company in metres. All
 * values are final and set once by the constructor or by create.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "SearchNearByCompanyResponse", title = "人员轨迹信息")
public class SearchNearByCompanyResponse extends ResponseAbstract {

    @Schema(name = "id", title = "企业id")
    private final String id;

    @Schema(name = "id", title = "企业名称")
    private final String name;

    @Schema(name = "filteredLatitude", title = "进行过滤的y轴坐标")
    private final double filteredLatitude;

    @Schema(name = "filteredLongitude", title = "进行过滤的x轴坐标")
    private final double filteredLongitude;

    @Schema(name = "distance", title = "过滤的坐标与此的距离;单位m")
    private final double distance;

    /**
     * Stores all five values as passed; no range check is made on the coordinates or the distance.
     */
    public SearchNearByCompanyResponse(final String id,
                                       final String name,
                                       final double filteredLatitude,
                                       final double filteredLongitude,
                                       final double distance) {
        this.id = id;
        this.name = name;
        this.filteredLatitude = filteredLatitude;
        this.filteredLongitude = filteredLongitude;
        this.distance = distance;
    }

    /**
     * Forwards to the constructor with the arguments in the same order.
     */
    public static SearchNearByCompanyResponse create(final String id,
                                                     final String name,
                                                     final double filteredLatitude,
                                                     final double filteredLongitude,
                                                     final double distance) {
        return new SearchNearByCompanyResponse(id,
                name,
                filteredLatitude,
                filteredLongitude,
                distance);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The schema calls latitude the y coordinate of the filter point, not of the company.
     */
    public double getFilteredLatitude() {
        return filteredLatitude;
    }

    /**
     * The schema calls longitude the x coordinate of that same filter point.
     */
    public double getFilteredLongitude() {
        return filteredLongitude;
    }

    /**
     * Distance from the filter point to this company, in metres according to the schema.
     */
    public double getDistance() {
        return distance;
    }
}
