/*
 * Synchronizes one position to a group of employees: a single coordinate pair, a fix time and an
 * address broken into country, province, city, district, street, number, point of interest and
 * city code. Every id in employeeIds shares the same values.
 */
package com.synefen.tenant.open.jdks.requests;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;
import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "SyncUpdateGeoRequest", title = "人员定位的同步")
public class SyncUpdateGeoRequest extends RequestAbstract {
    @Schema(name = "employeeIds", title = "职员Id")
    private Collection<String> employeeIds;

    /**
     * Primitive doubles, so missing coordinates arrive as 0.0 instead of null.
     */
    @Schema(name = "latitude", title = "纬度 y")
    private double latitude;

    @Schema(name = "longitude", title = "经度 x")
    private double longitude;

    /**
     * Bound with the second-precision pattern; any milliseconds are dropped on output.
     */
    @Schema(name = "eventTime", title = "定位时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date eventTime;

    @Schema(name = "country", title = "国家")
    private String country;

    @Schema(name = "province", title = "省")
    private String province;

    @Schema(name = "city", title = "市")
    private String city;

    @Schema(name = "district", title = "区县")
    private String district;

    @Schema(name = "street", title = "街道")
    private String street;

    @Schema(name = "streetNum", title = "门牌号")
    private String streetNum;

    @Schema(name = "poiName", title = "兴趣点")
    private String poiName;

    @Schema(name = "cityCode", title = "城市编码")
    private String cityCode;
}
