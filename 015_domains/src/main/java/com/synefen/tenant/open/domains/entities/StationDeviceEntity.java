/*
 * Maps a row of rd_station_devices, which ties a device id to a station and to the device's id on
 * an external platform. The class only holds fields.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 驻勤点的(视频)设备
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "rd_station_devices", autoResultMap = true)
public class StationDeviceEntity extends EntityAbstract implements Aggregate {

    @TableId("id")
    private String id;

    /**
     * String key of the owning station; nothing in this class checks that the station exists.
     */
    @TableField("station_id")
    private String stationId;

    /**
     * 第三方平台的设备Id
     */
    @TableField("third_party_id")
    private String thirdPartyId;
}
