/*
 * Builds one spreadsheet row for the SOS alarm export, reading seven text values from the same
 * PoliceIncidentOverviewResponse that the incident report export uses but keeping only who raised
 * the alarm, when, and at which company, station and supervising body. The constructor copies the
 * values once; the fields are final and only read back through getters. ExcelProperty supplies
 * each header, and the class-wide width of 20 is widened to 50 for the names and to 70 for the
 * station address.
 */
package com.synefen.tenant.open.jdks.responses.exports;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.jdks.responses.PoliceIncidentOverviewResponse;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Sos报警列表
 */
@Schema(name = "PoliceIncidentSsoOverviewExportResponse", title = "PoliceIncidentSsoOverviewExportResponse Sos报警列表")
@ColumnWidth(20)
public class PoliceIncidentSsoOverviewExportResponse extends ResponseAbstract {

    /**
     * 操作时间
     */
    @ExcelProperty("操作时间")
    @Schema(name = "createdTime", title = "操作时间")
    private final String createdTime;

    /**
     * 姓名
     */
    @ExcelProperty("姓名")
    @Schema(name = "tenantUserName", title = "姓名")
    private final String tenantUserName;

    /**
     * 身份证号
     */
    @ExcelProperty("身份证号")
    @Schema(name = "idNumber", title = "身份证号")
    private final String idNumber;


    /**
     * 公司名称
     */
    @ColumnWidth(50)
    @ExcelProperty("公司名称")
    @Schema(name = "organizationName", title = "公司名称")
    private final String organizationName;


    /**
     * 驻勤点名称
     */
    @ColumnWidth(50)
    @ExcelProperty("驻勤点名称")
    @Schema(name = "securityStationName", title = "驻勤点名称")
    private final String securityStationName;


    /**
     * 驻勤点地址
     */
    @ColumnWidth(70)
    @ExcelProperty("驻勤点地址")
    @Schema(name = "securityStationAddress", title = "驻勤点地址")
    private final String securityStationAddress;

    /**
     * 监管机构名称
     */
    @ColumnWidth(50)
    @ExcelProperty("监管机构名称")
    @Schema(name = "superviseDepartName", title = "监管机构名称")
    private final String superviseDepartName;


    /**
     * 构造函数
     *
     * @param data 数据
     */
    public PoliceIncidentSsoOverviewExportResponse(PoliceIncidentOverviewResponse data) {

        // Only these seven getters are read, so every other value of the source, such as the
        // handling details and the event status, stays out of this export. A null data argument
        // fails with NullPointerException on this first call.
        this.createdTime = data.getCreatedTime();
        this.tenantUserName = data.getTenantUserName();
        // The ID number is copied in full as the source returns it; nothing in this class changes
        // or shortens it.
        this.idNumber = data.getIdNumber();
        this.organizationName = data.getOrganizationName();
        this.securityStationName = data.getSecurityStationName();
        this.securityStationAddress = data.getSecurityStationAddress();
        // As in the other fields, a null from the source is kept as null rather than replaced with
        // an empty string.
        this.superviseDepartName = data.getSuperviseDepartName();

    }

    /**
     * 创建Sos报警导出响应
     *
     * @param data 数据
     * @return Sos报警导出响应
     */
    public static PoliceIncidentSsoOverviewExportResponse create(PoliceIncidentOverviewResponse data) {
        // Forwards to the constructor so a list of overview items can be turned into rows with a
        // method reference.
        return new PoliceIncidentSsoOverviewExportResponse(data);
    }

    /**
     * 操作时间
     *
     * @return 操作时间
     */
    public String getCreatedTime() {
        return createdTime;
    }

    /**
     * 姓名
     *
     * @return 姓名
     */
    public String getTenantUserName() {
        return tenantUserName;
    }

    /**
     * 身份证号
     *
     * @return 身份证号
     */
    public String getIdNumber() {
        // Returns the ID number exactly as it was copied at construction.
        return idNumber;
    }

    /**
     * 公司名称
     *
     * @return 公司名称
     */
    public String getOrganizationName() {
        return organizationName;
    }

    /**
     * 获取 驻勤点名称
     *
     * @return 驻勤点名称
     */
    public String getSecurityStationName() {
        return securityStationName;
    }

    /**
     * 获取 驻勤点地址
     *
     * @return 驻勤点地址
     */
    public String getSecurityStationAddress() {
        return securityStationAddress;
    }

    /**
     * 获取 监管机构名称
     *
     * @return 监管机构名称
     */
    public String getSuperviseDepartName() {
        return superviseDepartName;
    }

}
