/*
 * Flattens one dispatch log row into strings for both a search API and an EasyExcel export. Fields
 * marked @ExcelProperty become sheet columns with their Chinese headers, and @ExcelIgnore fields
 * stay out of the sheet. The class-level column width of 20 is widened to 50 for the two
 * company-name columns. The constructor does all conversion: it formats timestamps as yyyy-MM-dd
 * HH:mm:ss, turns the Long pkId into text and maps CommunicatedType to a label, and create
 * forwards to it. A missing end time marks both time fields 未接听, and the private constructor
 * serves Hessian deserialization, which sets the fields afterwards.
 */
package com.synefen.tenant.open.jdks.responses;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.CommunicatedType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/**
 * The type Dispatch log search response.
 * 调度日志信息搜索
 */
@Schema(
        name = "DispatchLogSearchResponse",
        title = "DispatchLogSearchResponse 调度日志信息搜索"
)
@ColumnWidth(20)
public class DispatchLogSearchResponse extends ResponseAbstract {

    /**
     * 调度编号
     */
    @ExcelProperty("调度编号")
    @Schema(name = "pkId", title = "调度编号")
    private final String pkId;

    /**
     * 主键
     */
    @ExcelIgnore
    @Schema(name = "id", title = "主键")
    private final String id;

    /**
     * 调度开始时间
     */
    @ExcelProperty("调度开始时间")
    @Schema(name = "BeginTime", title = "调度开始时间")
    private String beginTime;

    /**
     * 调度结束时间
     */
    @ExcelProperty("调度结束时间")
    @Schema(name = "endTime", title = "调度结束时间")
    private final String endTime;

    /**
     * 调度方式
     */
    @ExcelProperty("调度方式")
    @Schema(name = "communicatedType", title = "调度方式")
    private final String communicatedType;

    /**
     * 调度方名称
     */
    @ColumnWidth(50)
    @ExcelProperty("调度方")
    @Schema(name = "callerCompanyName", title = "调度方")
    private final String callerCompanyName;

    /**
     * 调度账号编号
     */
    @ExcelProperty("调度账号编号")
    @Schema(name = "callerTencentUserId", title = "调度账号编号")
    private final String callerTencentUserId;

    /**
     * 被调度方
     */
    @ColumnWidth(50)
    @ExcelProperty("被调度方")
    @Schema(name = "calledCompanyName", title = "被调度方企业名称")
    private final String calledCompanyName;

    /**
     * 调度时长。单位：分钟
     */
    @ExcelProperty("调度时长(分钟)")
    @Schema(name = "communicatedInMinutes", title = "调度时长(分钟)")
    private final int communicatedInMinutes;

    /**
     * 点数
     */
    @ExcelProperty("消耗联动值")
    @Schema(name = "points", title = "消耗联动值")
    private final int points;

    /**
     * 调度方企业Id
     */
    @ExcelIgnore
    @Schema(name = "callerOrganizationId", title = "调度方企业Id")
    private final String callerOrganizationId;

    /**
     * 被调度方企业Id
     */
    @ExcelIgnore
    @Schema(name = "calledOrganizationId", title = "被调度方企业Id")
    private final String calledOrganizationId;

    /**
     * 创建时间
     */
    @ExcelIgnore
    @Schema(name = "createdTime", title = "调度结束时间")
    private final String createdTime;

    /**
     * 是否调度方付款
     */
    @ExcelIgnore
    @Schema(name = "paidByCaller", title = "是否调度方付款")
    private final boolean paidByCaller;

    /**
     * 项目ID
     */
    @ExcelIgnore
    @Schema(name = "projectId", title = "-")
    private final String projectId;

    /**
     * 项目名称
     */
    @Schema(name = "projectName", title = "项目名称")
    private final String projectName;

    /**
     * 供调用结果的反序列化(hessian)使用, 随后由其设置各字段
     */
    private DispatchLogSearchResponse() {
        // Passes new Timestamp(0) for createdTime because the main constructor formats that value
        // without a null check; every other reference argument there tolerates null. Until
        // deserialization overwrites the fields, createdTime holds the epoch rendered in the local
        // zone and pkId holds the text null.
        this(null, null, null, null, null, null, null, null, null, null, new Timestamp(0), 0, 0, false, null, null);
    }

    /**
     * The argument order differs from the field order. createdTime must be non-null, because
     * formatting a null Timestamp throws.
     */
    public DispatchLogSearchResponse(
            Long pkId,
            String id,
            String callerTencentUserId,
            String callerCompanyName,
            String callerOrganizationId,

            Timestamp beginTime,
            Timestamp endTime,
            CommunicatedType communicatedType,

            String calledOrganizationId,
            String calledCompanyName,
            Timestamp createdTime,

            int communicatedInMinutes,

            int points,
            boolean paidByCaller,

            String projectId,
            String projectName
    ) {
        this.id = id;
        this.callerTencentUserId = callerTencentUserId;
        this.callerCompanyName = callerCompanyName;
        this.callerOrganizationId = callerOrganizationId;
        // A new formatter is made for each object, using the default time zone, and the begin, end
        // and created times all share its pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Without a begin time, this field stays null unless the missing-end-time branch below
        // overwrites it.
        if (beginTime != null) {
            this.beginTime = dateFormat.format(beginTime);
        }

        // A missing end time is reported as unanswered. Both time fields become 未接听, replacing any
        // formatted begin time, and beginTime is not final because it can be assigned on both
        // paths.
        if (endTime != null) {
            this.endTime = dateFormat.format(endTime);
        } else {
            this.beginTime = "未接听";
            this.endTime = "未接听";
        }

        // Formatted unconditionally, so createdTime is the one timestamp argument that must not be
        // null.
        this.createdTime = dateFormat.format(createdTime);

        // Video maps to 视频, Audio maps to 音频, and any other value, including null, maps to 其他.
        this.communicatedType = (
                (communicatedType == CommunicatedType.Video ? "视频" :
                        (communicatedType == CommunicatedType.Audio ? "音频" : "其他")));

        this.calledOrganizationId = calledOrganizationId;
        this.calledCompanyName = calledCompanyName;
        this.communicatedInMinutes = communicatedInMinutes;
        this.points = points;
        // A null pkId becomes the string null, which then appears as such in the 调度编号 column of an
        // export.
        this.pkId = String.valueOf(pkId);
        this.paidByCaller = paidByCaller;
        this.projectId = projectId;
        this.projectName = projectName;
    }

    /**
     * Static factory forwarding all sixteen arguments in the constructor's order.
     */
    public static DispatchLogSearchResponse create(
            Long pkId,
            String id,
            String callerTencentUserId,
            String callerCompanyName,
            String callerOrganizationId,

            Timestamp beginTime,
            Timestamp endTime,
            CommunicatedType communicatedType,

            String calledOrganizationId,
            String calledCompanyName,
            Timestamp createdTime,
            int communicatedInMinutes,

            int points,
            boolean paidByCaller,
            String projectId,
            String projectName
    ) {
        return new DispatchLogSearchResponse(
                pkId,
                id,
                callerTencentUserId,
                callerCompanyName,
                callerOrganizationId,
                beginTime,
                endTime,
                communicatedType,

                calledOrganizationId,
                calledCompanyName,
                createdTime,
                communicatedInMinutes,

                points,
                paidByCaller,
                projectId,
                projectName
        );
    }

    /**
     * 调度编号
     *
     * @return the pk id 调度编号
     */
    public String getPkId() {
        // The text form of the Long dispatch number, which is separate from the string id that
        // @ExcelIgnore keeps out of the export.
        return pkId;
    }

    /**
     * Gets id.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Gets begin time.
     *
     * @return the begin time
     */
    public String getBeginTime() {
        // Returns null when there was an end time but no begin time.
        return beginTime;
    }

    /**
     * Gets end time.
     *
     * @return the end time
     */
    public String getEndTime() {
        return endTime;
    }

    /**
     * Gets communicated type.
     *
     * @return the communicated type
     */
    public String getCommunicatedType() {
        return communicatedType;
    }

    /**
     * Gets 调度方名称.
     *
     * @return the 调度方名称
     */
    public String getCallerCompanyName() {
        return callerCompanyName;
    }

    /**
     * Gets caller tencent user id.
     *
     * @return the caller tencent user id
     */
    public String getCallerTencentUserId() {
        return callerTencentUserId;
    }

    /**
     * Gets called company name.
     *
     * @return the called company name
     */
    public String getCalledCompanyName() {
        return calledCompanyName;
    }


    /**
     * Gets communicated in minutes.
     *
     * @return the communicated in minutes
     */
    public int getCommunicatedInMinutes() {
        return communicatedInMinutes;
    }

    /**
     * Gets points.
     *
     * @return the points
     */
    public int getPoints() {
        return points;
    }

    /**
     * Gets 调度方企业Id.
     *
     * @return the 调度方企业Id
     */
    public String getCallerOrganizationId() {
        return callerOrganizationId;
    }

    /**
     * Gets 被调度方企业Id.
     *
     * @return the 被调度方企业Id
     */
    public String getCalledOrganizationId() {
        return calledOrganizationId;
    }


    /**
     * Gets created time.
     *
     * @return the created time
     */
    public String getCreatedTime() {
        // Uses the same yyyy-MM-dd HH:mm:ss format as the other times, but @ExcelIgnore keeps it
        // out of the export.
        return createdTime;
    }

    /**
     * Is paid by caller boolean.
     *
     * @return the boolean
     */
    public boolean isPaidByCaller() {
        // Excluded from the export by @ExcelIgnore.
        return paidByCaller;
    }

    /**
     * Gets project id.
     *
     * @return the project id
     */
    public String getProjectId() {
        return projectId;
    }

    /**
     * Gets project name.
     *
     * @return the project name
     */
    public String getProjectName() {
        return projectName;
    }
}
