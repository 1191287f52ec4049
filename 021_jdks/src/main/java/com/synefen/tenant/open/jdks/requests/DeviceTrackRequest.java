/*
 * Query for one device's track over a time window, naming the device by deviceNo and bounding the
 * window with beginTime and endTime.
 */
package com.synefen.tenant.open.jdks.requests;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "DeviceTrackRequest", title = "设备轨迹查询")
public class DeviceTrackRequest extends RequestAbstract {
    @Schema(name = "deviceNo", title = "设备编号")
    private String deviceNo;

    /**
     * Jackson reads and writes this with the given pattern and, since no timezone is set here, the
     * ObjectMapper's zone; text in another shape fails to bind.
     */
    @Schema(name = "beginTime", title = "开始时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date beginTime;

    @Schema(name = "endTime", title = "结束时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endTime;
}
