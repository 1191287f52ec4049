package com.synefen.tenant.open.jdks.requests;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;
import java.util.Date;

/**
 * SecurityStationRailMessageSearchRequest
 * <p>
 * 搜索电子围栏告警信息高级筛选条件
 */
@Schema(name = "SecurityStationRailMessageSearchRequest", title = "SecurityStationRailMessageSearchRequest 搜索电子围栏告警信息高级筛选条件")
@Data
@EqualsAndHashCode(callSuper = false)
public class SecurityStationRailMessageSearchRequest extends SearchDeskRequestAbstract {

    /***
     * 姓名
     */
    @Schema(name = "employeeName", title = "姓名")
    private String employeeName;

    /***
     * 企业名称
     */
    @Schema(name = "companyName", title = "企业名称")
    private String companyName;


    /***
     * 驻勤点、岗点名称
     */
    @Schema(name = "railReferenceName", title = "驻勤点、岗点名称")
    private String railReferenceName;

    /***
     * 项目名称
     */
    @Schema(name = "projectName", title = "项目名称")
    private String projectName;


    /***
     * 监管机构ID
     */
    @Schema(name = "superviseDepartIds", title = "监管机构ID")
    private Collection<String> superviseDepartIds;

    /***
     * 事件日期 开始
     */
    @Schema(name = "eventStartDate", title = "事件日期 开始 yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date eventStartDate;


    /***
     * 事件日期 结束
     */
    @Schema(name = "eventEndDate", title = "事件日期 结束 yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date eventEndDate;


    /***
     * 身份证号
     */
    @Schema(name = "employeeIdCardNo", title = "身份证号")
    private String employeeIdCardNo;


}
