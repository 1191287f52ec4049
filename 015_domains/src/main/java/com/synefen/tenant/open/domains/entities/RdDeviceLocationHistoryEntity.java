/*
 * Maps one row of rd_device_location_histories, recording a geographic point for a device id and
 * dispatch number. The lonLat value goes through GeoPointTypeHandler on write and, with
 * autoResultMap enabled, on read. Every instance gets its creation time in the constructor, and
 * the create factory fills the remaining fields.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.open.domains.entities.valueTypes.GeoPointValueType;
import com.synefen.tenant.open.domains.typeHandlers.GeoPointTypeHandler;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;

import java.sql.Timestamp;
import java.time.Instant;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Equality covers createdTime, so two entities with the same device, dispatch number and point but
 * built at different instants are not equal.
 */
@ToString
@EqualsAndHashCode
@TableName(value = "rd_device_location_histories", autoResultMap = true)
public class RdDeviceLocationHistoryEntity extends EntityAbstract implements Aggregate {

  @TableId(value = "pk_id")
  @Getter
  @Setter
  private Long pkId;

  @TableField(value = "device_id")
  @Getter
  @Setter
  private String deviceId;

  @TableField(value = "dispatch_no")
  @Getter
  @Setter
  private String dispatchNo;

  @TableField(value = "lon_lat", typeHandler = GeoPointTypeHandler.class)
  @Getter
  @Setter
  private GeoPointValueType lonLat;

  @TableField(value = "created_time")
  @Getter
  @Setter
  private Timestamp createdTime;

  /**
   * Goes through the no-argument constructor so createdTime is stamped; pkId is left null.
   */
  public static RdDeviceLocationHistoryEntity create(
          String deviceId, String dispatchNo, GeoPointValueType lonLat) {
    var entity = new RdDeviceLocationHistoryEntity();
    entity.setDeviceId(deviceId);
    entity.setDispatchNo(dispatchNo);
    entity.setLonLat(lonLat);

    return entity;
  }

  public RdDeviceLocationHistoryEntity() {
    // Stamps wall-clock time at construction, not at insert; a later setCreatedTime call replaces
    // it.
    this.setCreatedTime(Timestamp.from(Instant.now()));
  }

}
