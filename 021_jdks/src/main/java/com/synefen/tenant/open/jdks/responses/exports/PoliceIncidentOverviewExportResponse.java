/*
 * Builds one spreadsheet row for exporting the police incident report list by copying seventeen
 * text values out of a PoliceIncidentOverviewResponse at construction and exposing them through
 * getters. The ExcelProperty annotations give each column's header text, and the class-level
 * ColumnWidth of 20 applies to every column that does not override it with 50 or 70, such as the
 * event details and the 事发地点 address. Callers make one row per overview item through create or the
 * constructor. All fields are final, so a row cannot change after it is made, and the Schema
 * annotations describe the same fields for the API documentation.
 */
package com.synefen.tenant.open.jdks.responses.exports;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.jdks.responses.PoliceIncidentOverviewResponse;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * 警情上报列表
 * <br>
 * 警情上报列表
 */
@Schema(name = "PoliceIncidentOverviewExportResponse", title = "PoliceIncidentOverviewExportResponse 警情上报列表")
@ColumnWidth(20)
public class PoliceIncidentOverviewExportResponse extends ResponseAbstract {

    /**
     * 事件编号
     */
    @ExcelProperty("事件编号")
    @Schema(name = "id", title = "id")
    private final String id;

    /**
     * 事件类别
     */
    @ColumnWidth(50)
    @ExcelProperty("事件类别")
    @Schema(name = "name", title = "事件标题")
    private final String name;


    /**
     * 事件类型
     */
    @ExcelProperty("事件类型")
    @Schema(name = "policeEventType", title = "事件类型")
    private final String policeEventType;

    /**
     * 报警人员
     */
    @ExcelProperty("报警人员")
    @Schema(name = "tenantUserName", title = "姓名")
    private final String tenantUserName;

    /**
     * 事件级别
     */
    @ExcelProperty("事件级别")
    @Schema(name = "policeEventLevel", title = "事件级别：Comon 一般，More 较大，Great 重大，Greats 特别重大")
    private final String policeEventLevel;

    /**
     * 事件地址
     */
    @Schema(name = "address", title = "事件地址")
    @ExcelProperty("事发地点")
    @ColumnWidth(70)
    private final String address;

    /**
     * 创建（报案）时间
     */
    @ExcelProperty("报警时间")
    @Schema(name = "createdTime", title = "创建（报案）时间")
    private final String createdTime;

    /**
     * 事件情况
     */
    @Schema(name = "reason", title = "事件情况")
    @ColumnWidth(50)
    @ExcelProperty("事件情况")
    private final String reason;

    /**
     * 已采取的措施
     */
    @ColumnWidth(50)
    @ExcelProperty("已采取措施")
    @Schema(name = "actionTaken", title = "已采取措施")
    private final String actionTaken;

    /**
     * 处理情况及发展趋势
     */
    @ColumnWidth(50)
    @ExcelProperty("处理情况及发展趋势")
    @Schema(name = "actionTendency", title = "处理情况及发展趋势")
    private final String actionTendency;


    /**
     * 公安建议-进一步处理意见
     */
    @ColumnWidth(50)
    @ExcelProperty("进一步处理意见")
    @Schema(name = "processedSuggestion", title = "公安建议-进一步处理意见")
    private final String processedSuggestion;


    /**
     * 现场指导意见
     */
    @ColumnWidth(50)
    @ExcelProperty("现场指导意见")
    @Schema(name = "processedLocaleGuidance", title = "现场指导意见")
    private final String processedLocaleGuidance;


    /**
     * 处理人(公安)姓名
     */
    @Schema(name = "processedUserName", title = "处理人(公安)姓名")
    @ExcelProperty("处理人")
    private final String processedUserName;


    /**
     * 处理时间
     */
    @ExcelProperty("处理时间")
    @Schema(name = "processedTime", title = "处理时间")
    private final String processedTime;


    /**
     * 现场图片
     */
    @Schema(name = "sceneUrl", title = "现场图片")
    @ExcelProperty("图片")
    private final String sceneUrl;


    /**
     * 处理状态
     */
    @Schema(name = "policeEventStatus", title = "处理状态：None 待处理，Pending 处理中，Over 已处理")
    @ExcelProperty("处理状态")
    private final String policeEventStatus;

    /**
     * 报警地址
     */
    @Schema(name = "location", title = "报警地址")
    @ExcelProperty("报警地址")
    private final String location;


    /**
     * 构造函数
     *
     * @param data 数据
     */
    public PoliceIncidentOverviewExportResponse(PoliceIncidentOverviewResponse data) {
        // Each field takes the matching getter's value as is, with no formatting, trimming or
        // default, so a null from the source stays null in the row. A null data argument throws
        // NullPointerException at this first call. The order of these assignments does not place
        // the columns; that comes from the annotated field declarations.
        this.id = data.getId();
        this.tenantUserName = data.getTenantUserName();
        this.name = data.getName();
        this.sceneUrl = data.getSceneUrl();
        // Status and level arrive as plain strings, so whatever text the source holds (the Schema
        // titles list codes such as None, Pending and Over) is written to the sheet unchanged; any
        // mapping to readable labels has to happen before this constructor.
        this.policeEventStatus = data.getPoliceEventStatus();
        this.policeEventLevel = data.getPoliceEventLevel();
        this.address = data.getAddress();
        this.reason = data.getReason();
        this.policeEventType = data.getPoliceEventType();
        this.actionTaken = data.getActionTaken();
        this.actionTendency = data.getActionTendency();
        this.processedSuggestion = data.getProcessedSuggestion();
        this.processedLocaleGuidance = data.getProcessedLocaleGuidance();
        this.processedUserName = data.getProcessedUserName();
        // Both times are already strings in the source, so their display format is decided where
        // the overview response is built, not here.
        this.processedTime = data.getProcessedTime();
        this.location = data.getLocation();
        this.createdTime = data.getCreatedTime();
    }

    /**
     * 创建警情上报导出响应
     *
     * @param data 数据
     * @return 警情上报导出响应
     */
    public static PoliceIncidentOverviewExportResponse create(PoliceIncidentOverviewResponse data) {
        // Only forwards to the constructor, which lets a list of overview items be mapped to rows
        // with a method reference such as PoliceIncidentOverviewExportResponse::create.
        return new PoliceIncidentOverviewExportResponse(data);
    }

    /**
     * 获取 事件编号
     *
     * @return 事件编号
     */
    public String getId() {
        return id;
    }

    /**
     * 获取 事件类别
     *
     * @return 事件类别
     */
    public String getName() {
        // Returns the value copied from the source's getName, which the sheet heads 事件类别 while the
        // Schema title calls it 事件标题.
        return name;
    }

    /**
     * 获取 事件类型
     *
     * @return 事件类型
     */
    public String getPoliceEventType() {
        return policeEventType;
    }

    /**
     * 获取 报警人员
     *
     * @return 报警人员
     */
    public String getTenantUserName() {
        return tenantUserName;
    }

    /**
     * 获取 事件级别
     *
     * @return 事件级别
     */
    public String getPoliceEventLevel() {
        return policeEventLevel;
    }

    /**
     * 获取 事件地址
     *
     * @return 事件地址
     */
    public String getAddress() {
        // Holds the source's address, written under the header 事发地点 at width 70; the separate
        // location value goes to the 报警地址 column.
        return address;
    }

    /**
     * 获取 创建（报案）时间
     *
     * @return 创建（报案）时间
     */
    public String getCreatedTime() {
        return createdTime;
    }

    /**
     * 获取 事件情况
     *
     * @return 事件情况
     */
    public String getReason() {
        return reason;
    }

    /**
     * 获取 已采取的措施
     *
     * @return 已采取的措施
     */
    public String getActionTaken() {
        return actionTaken;
    }

    /**
     * 获取 处理情况及发展趋势
     *
     * @return 处理情况及发展趋势
     */
    public String getActionTendency() {
        return actionTendency;
    }

    /**
     * 获取 公安建议-进一步处理意见
     *
     * @return 公安建议-进一步处理意见
     */
    public String getProcessedSuggestion() {
        return processedSuggestion;
    }

    /**
     * 获取 现场指导意见
     *
     * @return 现场指导意见
     */
    public String getProcessedLocaleGuidance() {
        return processedLocaleGuidance;
    }

    /**
     * 获取 处理人(公安)姓名
     *
     * @return 处理人(公安)姓名
     */
    public String getProcessedUserName() {
        return processedUserName;
    }

    /**
     * 获取 处理时间
     *
     * @return 处理时间
     */
    public String getProcessedTime() {
        return processedTime;
    }

    /**
     * 获取 现场图片
     *
     * @return 现场图片
     */
    public String getSceneUrl() {
        // Returns the source's sceneUrl string unchanged; because the field is a String, the 图片
        // column receives this text itself.
        return sceneUrl;
    }

    /**
     * 获取 处理状态
     *
     * @return 处理状态
     */
    public String getPoliceEventStatus() {
        return policeEventStatus;
    }

    /**
     * 获取 报警地址
     *
     * @return 报警地址
     */
    public String getLocation() {
        return location;
    }
}
