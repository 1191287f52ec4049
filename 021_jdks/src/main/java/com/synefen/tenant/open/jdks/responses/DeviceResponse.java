/*
 * Description of one device: its ids and numbers, model, owning organization and duty station,
 * type, status, whether it can be dispatched, and a coordinate pair.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.DeviceStatus;
import com.synefen.tenant.open.infrastructures.enums.DeviceType;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "DeviceResponse", title = "设备")
public class DeviceResponse extends ResponseAbstract {
    @Schema(name = "id", title = "设备Id")
    private String id;

    /**
     * dispatchNo, deviceUid, deviceNo and id are four separate strings; nothing here keeps them
     * consistent.
     */
    @Schema(name = "dispatchNo", title = "调度号")
    private String dispatchNo;

    @Schema(name = "deviceUid", title = "设备Uid")
    private String deviceUid;

    @Schema(name = "deviceNo", title = "设备编号")
    private String deviceNo;

    @Schema(name = "deviceModel", title = "设备型号")
    private String deviceModel;

    @Schema(name = "organizationId", title = "组织Id")
    private String organizationId;

    @Schema(name = "organizationName", title = "组织名称")
    private String organizationName;

    @Schema(name = "securityStationId", title = "驻勤点Id")
    private String securityStationId;

    @Schema(name = "securityStationName", title = "驻勤点名称")
    private String securityStationName;

    @Schema(name = "deviceType", title = "设备类型")
    private DeviceType deviceType;

    @Schema(name = "deviceStatus", title = "设备状态")
    private DeviceStatus deviceStatus;

    /**
     * Boxed Boolean, so it can be true, false or null; Lombok names the getter getDispatchable,
     * and Jackson still exposes it as dispatchable.
     */
    @Schema(name = "dispatchable", title = "是否可调度")
    private Boolean dispatchable;

    @Schema(name = "latitude", title = "纬度 y")
    private Double latitude;

    /**
     * Boxed like latitude, so a device without a position leaves both null.
     */
    @Schema(name = "longitude", title = "经度 x")
    private Double longitude;
}
