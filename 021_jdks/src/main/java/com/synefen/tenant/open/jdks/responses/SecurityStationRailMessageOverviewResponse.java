/*
 * Carries one electronic-fence alarm record both as an API response and as a row of an EasyExcel
 * export, where each @ExcelProperty field becomes a column and @ExcelIgnore fields are left out.
 * The public constructor turns raw inputs into display values: the event Date becomes formatted
 * text, the RailRuleType becomes alarm text, and the Long key becomes a string id. The static
 * create method only forwards to that constructor. The private no-argument constructor feeds it
 * placeholders so that a deserializer has an instance to fill.
 */
package com.synefen.tenant.open.jdks.responses;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.RailRuleType;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;

import io.swagger.v3.oas.annotations.media.Schema;

import java.text.SimpleDateFormat;
import java.util.Date;

@Schema(name = "SecurityStationRailMessageOverviewResponse", title = "SecurityStationRailMessageOverviewResponse 电子围栏告警信息")
@ColumnWidth(20)
public class SecurityStationRailMessageOverviewResponse extends ResponseAbstract {

    @ExcelIgnore
    @Schema(name = "id", title = "id")
    private String id;

    /**
     * Kept as text already formatted as yyyy-MM-dd HH:mm:ss in the JVM default time zone, so
     * consumers receive no Date object.
     */
    @ExcelProperty("告警时间")
    @Schema(name = "eventDate", title = "告警时间")
    private final String eventDate;

    /**
     * The schema name railRuleType differs from the field name, and the value is the Chinese alarm
     * text for Exit or Enter, never the enum itself.
     */
    @ExcelProperty("告警类型")
    @Schema(name = "railRuleType", title = "告警类型")
    private final String railRuleTypeText;

    @ExcelProperty("围栏名称")
    @Schema(name = "stationRailName", title = "围栏名称")
    private final String stationRailName;

    @ExcelProperty("姓名")
    @Schema(name = "employeeName", title = "姓名")
    private final String employeeName;

    @ExcelProperty("身份证号")
    @Schema(name = "employeeIdCardNo", title = "身份证号")
    private final String employeeIdCardNo;

    @ColumnWidth(50)
    @ExcelProperty("公司名称")
    @Schema(name = "companyName", title = "公司名称")
    private final String companyName;

    @ColumnWidth(50)
    @ExcelProperty("驻勤点名称")
    @Schema(name = "rail_reference_name", title = "驻勤点名称")
    private final String rail_reference_name;

    @ColumnWidth(70)
    @ExcelProperty("驻勤点地址")
    @Schema(name = "rail_reference_address", title = "驻勤点地址")
    private final String rail_reference_address;

    @ColumnWidth(50)
    @ExcelProperty("驻勤点监管机构")
    @Schema(name = "rail_reference_supervise_depart_name", title = "驻勤点监管机构")
    private final String rail_reference_supervise_depart_name;

    @ExcelIgnore
    private final String projectId;

    @ExcelIgnore
    @Schema(name = "projectName", title = "项目名称")
    private final String projectName;

    /**
     * 供Dubbo(hessian)反序列化: 字段随后由数据填充
     */
    private SecurityStationRailMessageOverviewResponse() {
        // Both placeholders are needed because the delegated constructor formats the date and
        // switches on the rule type, and a null for either would throw; Date(0) formats as the
        // epoch in the local zone, and the null pkId becomes the id "null".
        this(null, new Date(0), RailRuleType.Exit, null, null, null, null, null, null, null, null, null);
    }

    public SecurityStationRailMessageOverviewResponse(
            final Long pkId,
            final Date eventDate,
            final RailRuleType railRuleType,
            String stationRailName,
            String employeeName,
            String employeeIdCardNo,
            String companyName,
            String rail_reference_name,
            String rail_reference_address,
            String rail_reference_supervise_depart_name,
            String projectId,
            String projectName) {
        this.projectId = projectId;
        this.projectName = projectName;
        // A new SimpleDateFormat is created per call because its instances are not thread-safe; a
        // null eventDate makes format throw a NullPointerException.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.eventDate = dateFormat.format(eventDate);
        // A null railRuleType throws a NullPointerException at the switch, and any constant other
        // than Exit or Enter throws BadTenantException naming the type, so a new enum constant
        // needs its own case here.
        switch (railRuleType) {
            case Exit:
                railRuleTypeText = "离开告警";
                break;
            case Enter:
                railRuleTypeText = "进入告警";
                break;
            default:
                throw new BadTenantException(String.format("非预期告警类型:%s", railRuleType));
        }
        this.stationRailName = stationRailName;
        this.employeeName = employeeName;
        this.employeeIdCardNo = employeeIdCardNo;
        this.companyName = companyName;
        this.rail_reference_name = rail_reference_name;
        this.rail_reference_address = rail_reference_address;
        // String.valueOf on a Long keeps its digits, so 42L becomes "42", while a null pkId
        // becomes the text "null" rather than null.
        this.id = String.valueOf(pkId);
        this.rail_reference_supervise_depart_name = rail_reference_supervise_depart_name;
    }


    /**
     * Forwards unchanged to the public constructor, so it fails on the same inputs.
     */
    public static SecurityStationRailMessageOverviewResponse create(
        final Long pkId,
        final Date eventDate,
        final RailRuleType railRuleType,
        String stationRailName,
        String employeeName,
        String employeeIdCardNo,
        String companyName,
        String rail_reference_name,
        String rail_reference_address,
        String rail_reference_supervise_depart_name,
        String projectId,
        String projectName) {
        return new SecurityStationRailMessageOverviewResponse(pkId, eventDate,
            railRuleType, stationRailName, employeeName, employeeIdCardNo, companyName,
            rail_reference_name, rail_reference_address, rail_reference_supervise_depart_name, projectId, projectName);
    }

    public String getId() {
        return id;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getRailRuleTypeText() {
        return railRuleTypeText;
    }

    public String getStationRailName() {
        return stationRailName;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeeIdCardNo() {
        return employeeIdCardNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getRail_reference_name() {
        return rail_reference_name;
    }

    public String getRail_reference_address() {
        return rail_reference_address;
    }

    public String getRail_reference_supervise_depart_name() {
        return rail_reference_supervise_depart_name;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }
}
