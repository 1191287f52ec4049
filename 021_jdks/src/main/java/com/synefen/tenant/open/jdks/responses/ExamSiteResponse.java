/*
 * Carries the details of one exam site for a JSON reply and is built through the constructor or
 * the static create factory that forwards to it. All fields are final and exposed only through
 * getters, so an instance stays fixed once made. Null properties are left out of the serialized
 * output, while the two integer counts, being primitives, are always written.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * 考试点信息
 */
@Schema(name = "ExamSiteResponse", title = "考试点信息")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ExamSiteResponse extends ResponseAbstract {

    @Schema(name = "id", title = "考场Id")
    private final String id;

    @Schema(name = "name", title = "考场名称")
    private final String name;

    @Schema(name = "address", title = "详情地址")
    private final String address;

    @Schema(name = "companyName", title = "所在公司")
    private final String companyName;

    @Schema(name = "organizationId", title = "组织Id")
    private final String organizationId;

    /**
     * Primitive int, so it always appears in the JSON, and 0 is written rather than omitted.
     */
    @Schema(name = "countOfRoom", title = "考场数量")
    private final int countOfRoom;

    @Schema(name = "capacityOfPerson", title = "容纳的人员数量")
    private final int capacityOfPerson;

    @Schema(name = "region", title = "所在地区")
    private final String region;

    /**
     * Stored exactly as given with no location check, so a null coordinate is simply left out of
     * the output.
     */
    @Schema(name = "latitude", title = "考场所在y轴坐标")
    private final Double latitude;

    @Schema(name = "longitude", title = "考场所在x轴坐标")
    private final Double longitude;


    /**
     * Parameter order puts organizationId before companyName, the reverse of the field order; each
     * value is assigned by name, so callers must follow this parameter order rather than the field
     * order.
     */
    public ExamSiteResponse(String id, String name, String address, String organizationId, String companyName, int countOfRoom, int capacityOfPerson, String region, Double latitude, Double longitude) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.companyName = companyName;
        this.organizationId = organizationId;
        this.countOfRoom = countOfRoom;
        this.capacityOfPerson = capacityOfPerson;
        this.region = region;
        this.longitude = longitude;
        this.latitude = latitude;
    }


    /**
     * Forwards its arguments unchanged, and the same organizationId-then-companyName order
     * applies.
     */
    public static ExamSiteResponse create(String id,
                                          String name,
                                          String address,
                                          String organizationId,
                                          String companyName,
                                          int countOfRoom,
                                          int capacityOfPerson,
                                          String region,
                                          Double latitude,
                                          Double longitude
                                          ) {

        return new ExamSiteResponse(id, name, address, organizationId, companyName, countOfRoom, capacityOfPerson, region, latitude, longitude);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public int getCountOfRoom() {
        return countOfRoom;
    }

    public int getCapacityOfPerson() {
        return capacityOfPerson;
    }

    public String getRegion() {
        return region;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
