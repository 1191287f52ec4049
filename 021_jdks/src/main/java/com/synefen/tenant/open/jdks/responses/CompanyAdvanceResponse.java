/*
 * Describes one company in a business-management search result and also serves as an Excel export
 * row: ExcelProperty fields become columns under their Chinese headers, while ExcelIgnore fields
 * are left out. Identity, contact, balance and coordinates are fixed at construction. Station and
 * staff counts start at zero and are filled in later through assignStationInfo. JsonInclude
 * NON_NULL drops null fields from JSON, which here can only affect the boxed points value and the
 * string fields.
 */
package com.synefen.tenant.open.jdks.responses;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * <h1>业务管理中的企业搜索结果</h1>
 * <p>
 * <p>
 */
@Schema(name = "CompanyOverviewResponse", title = "CompanyOverviewResponse 业务管理中的企业搜索结果")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CompanyAdvanceResponse extends ResponseAbstract {

    @ExcelIgnore
    @Schema(name = "id", title = "企业id")
    private final String id;

    @ExcelProperty(value = "公司名称")
    @Schema(name = "name", title = "企业名称")
    private final String name;

    @ExcelProperty(value = "法人/负责人")
    @Schema(name = "legal", title = "法人姓名")
    private final String legal;

    @ExcelProperty(value = "法人/负责人手机号")
    @Schema(name = "legalContact", title = "法人联系方式")
    private final String legalContact;

    @ExcelProperty(value = "联动值余额")
    @Schema(name = "points", title = "联动值余额")
    private final Long points;

    @ExcelProperty(value = "调度台数量")
    @Schema(name = "countOfDesk", title = "可用调度台数量")
    private final int countOfDesk;

    @ExcelProperty(value = "是否设置经纬度坐标")
    @Schema(name = "hasLonLat", title = "是否设置经纬度坐标")
    private final boolean hasLonLat;

    @ExcelIgnore
    @Schema(name = "latitude", title = "latitude")
    private final String latitude;

    @ExcelIgnore
    @Schema(name = "longitude", title = "longitude")
    private final String longitude;

    @ExcelProperty(value = "驻勤点数")
    @Schema(name = "countOfStation", title = "有效驻勤点数量")
    private long countOfStation;

    @ExcelProperty(value = "驻勤人员数")
    @Schema(name = "countOfSecurityMan", title = "有效保安员数量")
    private long countOfSecurityMan;

    /**
     * Set only by the constructor; left out of Excel but still present in JSON.
     */
    @ExcelIgnore
    @Schema(name = "countOfProject", title = "项目数")
    private long countOfProject;

    /**
     * hasLonlat and validLonlat are stored independently: hasLonlat goes straight into hasLonLat,
     * while validLonlat only decides how the coordinates are rendered as text.
     */
    public CompanyAdvanceResponse(String id, String name, String legal, String legalContact,
                                  Long points, int countOfDesk, long countOfProject, Double latitude, Double longitude,
                                  boolean hasLonlat, boolean validLonlat) {

        this.id = id;
        this.name = name;
        this.legal = legal;
        this.legalContact = legalContact;
        this.points = points;
        this.countOfDesk = countOfDesk;
        this.countOfProject = countOfProject;
        this.hasLonLat = hasLonlat;
        // Coordinates become strings. When validLonlat is false the value is tagged, so a
        // longitude of 120.5 becomes 120.5(无效). A null coordinate turns into the text null either
        // way, so these fields are never null.
        this.longitude = validLonlat ? String.valueOf(longitude) : String.format("%s(无效)", longitude);
        this.latitude = validLonlat ? String.valueOf(latitude) : String.format("%s(无效)", latitude);
    }

    /**
     * Overwrites both counts on each call. Until the first call they are 0 and appear as 0 in JSON
     * and Excel output.
     */
    public void assignStationInfo(long countOfStation, long countOfSecurityMan) {

       // 设置驻勤点及驻勤人员数量
        this.countOfStation = countOfStation;
        this.countOfSecurityMan = countOfSecurityMan;
    }

    /**
     * Parameter order differs from the field order: countOfProject comes before the coordinates,
     * and the two booleans come last.
     */
    public static CompanyAdvanceResponse create(String id, String name, String legal, String legalContact,
                                                Long points, int countOfDesk, long countOfProject,
                                                Double latitude, Double longitude, boolean hasLonlat,
                                                boolean validLonlat) {

        return new CompanyAdvanceResponse(id, name, legal, legalContact, points,
                countOfDesk, countOfProject, latitude, longitude, hasLonlat, validLonlat);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLegal() {
        return legal;
    }

    public String getLegalContact() {
        return legalContact;
    }

    public Long getPoints() {
        return points;
    }

    public int getCountOfDesk() {
        return countOfDesk;
    }

    public boolean isHasLonLat() {
        return hasLonLat;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public long getCountOfStation() {
        return countOfStation;
    }

    public long getCountOfSecurityMan() {
        return countOfSecurityMan;
    }

    public long getCountOfProject() {
        return countOfProject;
    }
}
