/*
 * Searches for companies around a set of coordinates within a radius in metres, optionally limited
 * to institution type codes. The factory builds the jurisdiction preset: the given points, a
 * 5000-metre radius and three fixed type codes.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.bcx.infrastructures.valueTypes.LonLatValueType;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.Collection;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@Schema(name = "SearchNearByCompanyRequest", title = "SearchNearByCompanyRequest 根据坐标搜索周边")
@Data
public class SearchNearByCompanyRequest extends SearchRequestAbstract {

    /** 所有给定的点 */
    @Schema(name = "locations", title = "坐标集合")
    private Collection<LonLatValueType> locations;

    /** 周边搜索的半径长度定义,单位为米 */
    @Schema(name = "distance", title = "周边搜索的半径长度定义,单位为米")
    private double distance;

    /** 机构类型 */
    @Schema(name = "institutional", title = "机构类型")
    private Collection<String> institutional;

    /**
     * 为辖区创建
     *
     * @param locations 坐标信息
     * @return SearchNearByCompanyRequest
     */
    public static SearchNearByCompanyRequest createForSecurityDepart(
            Collection<LonLatValueType> locations) {

        // Paging fields keep their inherited defaults of page 1 with 10 items.
        var request = new SearchNearByCompanyRequest();

        //默认5公里
        request.setDistance(5 * 1000);

        // The Lombok setter stores the collection as given rather than a copy, so later changes
        // made by the caller show up in the request.
        request.setLocations(locations);

        var mobility = "0108";

        var interceptionPoint = "0109";

        // The list is unmodifiable, so a caller that wants other codes must set a new collection
        // instead of adding to this one.
        request.setInstitutional(
                Stream.of("0107", mobility, interceptionPoint).collect(Collectors.toUnmodifiableList()));

        return request;
    }
}
