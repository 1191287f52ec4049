/*
 * Turns one dispatch communication record into display-ready text for a detail view. The numeric
 * id becomes a string, the timestamps become yyyy-MM-dd HH:mm:ss strings, and the communication
 * type becomes a Chinese label. All conversion happens once, in the constructor that create
 * forwards to, and the getters then only read stored values. A missing end time marks the call as
 * unanswered by writing 未接听 into both time fields.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.CommunicatedType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/**
 * The type Dispatch log detail search response.
 * 调度日志详情
 */
@Schema(
        name = "DispatchLogDetailSearchResponse",
        title = "DispatchLogDetailSearchResponse 调度日志详情"
)
public class DispatchLogDetailSearchResponse extends ResponseAbstract {

    /**
     * 通讯详情id
     */
    @Schema(name = "id", title = "通讯详情")
    private final String id;

    /**
     * 被调度成员
     */
    @Schema(name = "calledUserName", title = "被调度成员")
    private final String calledUserName;

    /**
     * 被调度对象编号
     */
    @Schema(name = "calledDeviceNo", title = "账号")
    private final String calledDeviceNo;

    /**
     * 被调度开始时间
     */
    @Schema(name = "beginTime", title = "被调度开始时间")
    private String beginTime;

    /**
     * 结束时间
     */
    @Schema(name = "endTime", title = "被调度结束时间")
    private final String endTime;

    /**
     * 调度方式
     */
    @Schema(name = "communicatedType", title = "调度类型")
    private final String communicatedType;

    /**
     * 调度时长, 单位: 分钟
     */
    @Schema(name = "dispatchTimeInMinutes", title = "调度时间")
    private final int dispatchTimeInMinutes;

    /**
     * 点数
     */
    @Schema(name = "points", title = "消耗联动值")
    private final int points;

    /**
     * 所属公司
     */
    @Schema(name = "calledCompany", title = "所属公司")
    private final String calledCompany;

    /**
     * SimpleDateFormat formats in the JVM default time zone, so the same Timestamp can render
     * differently on servers with different zone settings.
     */
    public DispatchLogDetailSearchResponse(
            Long id,
            String calledUserName,
            String calledDeviceNo,
            Timestamp beginTime,
            Timestamp endTime,
            CommunicatedType communicatedType,
            int dispatchTimeInMinutes,
            int points,
            String calledCompany
    ) {
        // String.valueOf on a null Long yields the text null rather than throwing, so a missing id
        // reaches callers as that four-letter string.
        this.id = String.valueOf(id);
        this.calledUserName = calledUserName;
        this.calledDeviceNo = calledDeviceNo;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // With a begin time but no end time, this formatted value is overwritten just below. With
        // no begin time but an end time, beginTime stays null. The field can be assigned on two
        // paths, which a final field would not allow.
        if (beginTime != null)
            this.beginTime = dateFormat.format(beginTime);

        // Example: when beginTime is set and endTime is null, both fields become 未接听 and the
        // formatted begin time is discarded.
        if (endTime == null) {
            this.endTime = "未接听";
            this.beginTime = "未接听";
        } else {
            this.endTime = dateFormat.format(endTime);
        }
        // Only Video and Audio get their own labels, 视频 and 音频. Any other constant, or null,
        // becomes 其他.
        this.communicatedType = (
                (communicatedType == CommunicatedType.Video ? "视频" :
                        (communicatedType == CommunicatedType.Audio ? "音频" : "其他")));
        // Minutes and points are copied unchanged, and nothing checks them against the begin and
        // end times.
        this.dispatchTimeInMinutes = dispatchTimeInMinutes;
        this.points = points;
        this.calledCompany = calledCompany;
    }

    /**
     * Static factory forwarding all arguments in the same order.
     */
    public static DispatchLogDetailSearchResponse create(
            Long id,
            String calledUserName,
            String calledDeviceNo,
            Timestamp beginTime,
            Timestamp endTime,
            CommunicatedType communicatedType,
            int dispatchTimeInMinutes,
            int points,
            String calledCompany
    ) {
        return new DispatchLogDetailSearchResponse(
                id,
                calledUserName,
                calledDeviceNo,
                beginTime,
                endTime,
                communicatedType,
                dispatchTimeInMinutes,
                points,
                calledCompany
        );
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
     * Gets called user name.
     *
     * @return the called user name
     */
    public String getCalledUserName() {
        return calledUserName;
    }

    /**
     * Gets 被调度对象编号.
     *
     * @return the 被调度对象编号
     */
    public String getCalledDeviceNo() {
        return calledDeviceNo;
    }

    /**
     * Gets 被调度开始时间.
     *
     * @return the 被调度开始时间
     */
    public String getBeginTime() {
        // Returns null when the record had an end time but no begin time.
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
     * Gets 调度时长, 单位: 分钟.
     *
     * @return the 调度时长, 单位: 分钟
     */
    public int getDispatchTimeInMinutes() {
        return dispatchTimeInMinutes;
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
     * Gets called company.
     *
     * @return the called company
     */
    public String getCalledCompany() {
        return calledCompany;
    }
}
