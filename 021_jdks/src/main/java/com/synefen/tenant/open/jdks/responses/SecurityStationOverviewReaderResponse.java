/*
 * Lighter view of a duty station for lists and maps. It holds its types, organization, address,
 * security staff count, supervising department and map position, with no ids other than its own.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "SecurityStationOverviewReaderResponse", title = "驻勤点概要")
public class SecurityStationOverviewReaderResponse extends ResponseAbstract {
    @Schema(name = "id", title = "驻勤点Id")
    private String id;

    @Schema(name = "name", title = "名称")
    private String name;

    @Schema(name = "stationTypes", title = "驻勤点类型")
    private Collection<String> stationTypes;

    @Schema(name = "companyName", title = "组织名称")
    private String companyName;

    @Schema(name = "address", title = "地址")
    private String address;

    /**
     * A boxed Integer, so an unknown count serializes as null, not 0.
     */
    @Schema(name = "countOfSecurityMan", title = "保安人数")
    private Integer countOfSecurityMan;

    @Schema(name = "superviseDepartName", title = "监管部门名称")
    private String superviseDepartName;

    @Schema(name = "latitude", title = "纬度 y")
    private Double latitude;

    @Schema(name = "longitude", title = "经度 x")
    private Double longitude;
}
