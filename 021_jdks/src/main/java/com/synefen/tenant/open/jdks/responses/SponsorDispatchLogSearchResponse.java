/*
 * Represents one dispatch record started by a sponsor, for API responses and EasyExcel export. The
 * constructor formats the begin and end Dates as text, replaces the CommunicatedType with its type
 * name and derives the duration in minutes. The create method first maps a string code onto the
 * enum. The private no-argument constructor feeds placeholders to the same constructor so that a
 * deserializer has an instance to fill.
 */
package com.synefen.tenant.open.jdks.responses;

import com.alibaba.excel.annotation.ExcelIgnore;
import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.ColumnWidth;
import com.alibaba.excel.util.StringUtils;
import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.CommunicatedType;

import io.swagger.v3.oas.annotations.media.Schema;

import java.text.SimpleDateFormat;
import java.util.Date;

@Schema(name = "SponsorDispatchLogSearchResponse", title = "SponsorDispatchLogSearchResponse 发起者的调度信息")
public class SponsorDispatchLogSearchResponse extends ResponseAbstract {

    @ExcelProperty("调度编号")
    @Schema(name = "pkId", title = "调度编号")
    private final String pkId;

    @ExcelIgnore
    @Schema(name = "id", title = "主键")
    private final String id;

    @ExcelProperty("调度开始时间")
    @Schema(name = "BeginTime", title = "调度开始时间")
    private String beginTime;

    @ExcelProperty("调度结束时间")
    @Schema(name = "endTime", title = "调度结束时间")
    private final String endTime;

    @ExcelProperty("调度方式")
    @Schema(name = "communicatedType", title = "调度方式")
    private final String communicatedType;

    @ColumnWidth(50)
    @ExcelProperty("调度方")
    @Schema(name = "callerCompanyName", title = "调度方")
    private final String callerCompanyName;

    @ExcelProperty("调度人")
    @Schema(name = "callerUserName", title = "调度人")
    private final String callerUserName;

    /**
     * Holds whole minutes rounded up, or -1 when either time is missing.
     */
    @Schema(name = "dispatchTime", title = "调度时长(分钟)")
    private final int dispatchTime;

    /**
     * 供调用结果的反序列化(hessian)使用, 随后由其设置各字段
     */
    private SponsorDispatchLogSearchResponse() {
        // Audio is required here because the delegated constructor calls getTypeName on the type
        // and would throw on null, whereas null dates are handled there.
        this(null, null, null, null, CommunicatedType.Audio, null, null);
    }

    public SponsorDispatchLogSearchResponse(String pkId, String id, Date beginTime,
                                            Date endTime, CommunicatedType communicatedType,
                                            String callerCompanyName, String callerUserName) {
        this.pkId = pkId;
        this.id = id;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Each time is formatted only when present, so a missing time stays null instead of
        // throwing.
        this.beginTime = beginTime == null ? null : dateFormat.format(beginTime);
        this.endTime = endTime == null ? null : dateFormat.format(endTime);
        this.communicatedType = communicatedType.getTypeName();
        this.callerCompanyName = callerCompanyName;
        this.callerUserName = callerUserName;
        if (endTime == null || beginTime == null) {
            dispatchTime = -1;
        } else {
            // Multiplying by 1.0 makes the division floating point, so the ceiling sees the
            // fraction: 61,000 ms gives 1.0167 and rounds up to 2, exactly 60,000 ms gives 1, and
            // an end 30 seconds before the begin gives -0.5, which ends as 0.
            dispatchTime = (int) Math.ceil(((endTime.getTime() - beginTime.getTime()) * 1.0 / 1000 / 60));
        }
    }

    public static SponsorDispatchLogSearchResponse create(String pkId, String id, Date beginTime,
                                                          Date endTime, String communicatedType,
                                                          String callerCompanyName, String callerUserName) {
        // The type defaults to Audio and becomes Video only when the string equals the decimal
        // text of Video's ordinal; null, empty or any other text, including the word "Video",
        // stays Audio.
        CommunicatedType ct = CommunicatedType.Audio;
        if (!StringUtils.isEmpty(communicatedType) && communicatedType.equalsIgnoreCase(String.valueOf(CommunicatedType.Video.ordinal())))
            ct = CommunicatedType.Video;
        return new SponsorDispatchLogSearchResponse(pkId, id, beginTime, endTime, ct, callerCompanyName, callerUserName);
    }

    public String getPkId() {
        return pkId;
    }

    public String getId() {
        return id;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCommunicatedType() {
        return communicatedType;
    }

    public String getCallerCompanyName() {
        return callerCompanyName;
    }

    public String getCallerUserName() {
        return callerUserName;
    }

    public int getDispatchTime() {
        return dispatchTime;
    }
}
