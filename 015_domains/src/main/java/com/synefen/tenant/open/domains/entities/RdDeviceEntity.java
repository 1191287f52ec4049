/*
 * Maps one row of the rd_device_summary table to a MyBatis-Plus entity whose accessors Lombok
 * generates, and holds no logic beyond storing column values. The three enum columns are stored as
 * TINYINT through EnumOrdinalTypeHandler, so each stored number is the constant's ordinal
 * position. Reordering or inserting constants in DeviceReadyStatus, DeviceType or DeviceStatus
 * therefore changes what existing rows decode to. autoResultMap = true is what makes those type
 * handlers apply when rows are read back, not only when they are written.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.DeviceReadyStatus;
import com.synefen.tenant.open.infrastructures.enums.DeviceStatus;
import com.synefen.tenant.open.infrastructures.enums.DeviceType;

import java.sql.Timestamp;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * Lombok builds toString, equals and hashCode from the fields declared here only; by default
 * fields inherited from EntityAbstract take no part in equality, so two instances with the same
 * column values are equal.
 */
@ToString
@EqualsAndHashCode
@TableName(value = "rd_device_summary", autoResultMap = true)
public class RdDeviceEntity extends EntityAbstract implements Aggregate {

  /**
   * Primary key column pk_id, which is separate from the string id column below; lookups by key go
   * through this field.
   */
  @TableId(value = "pk_id")
  @Getter @Setter private Long pkId;

  /**
   * String column id, distinct from the numeric pkId primary key, so the two must not be mixed up
   * in queries.
   */
  @TableField(value = "id")
  @Getter @Setter private String id;

  @TableField(value = "dispatch_no")
  @Getter @Setter private String dispatchNo;

  @TableField(value = "device_no")
  @Getter @Setter private String deviceNo;

  /** 设备uuid */
  @TableField(value = "device_uid")
  @Getter @Setter private String deviceUid;

  /** 设备型号 */
  @TableField(value = "device_model")
  @Getter @Setter private String deviceModel;

  /**
   * @see DeviceReadyStatus
   */
  @TableField(
      value = "device_ready_status",
      jdbcType = JdbcType.TINYINT,
      javaType = true,
      typeHandler = EnumOrdinalTypeHandler.class)
  @Getter @Setter private DeviceReadyStatus deviceReadyStatus;
  /**
   * @see DeviceType
   */
  @TableField(
      value = "device_type",
      jdbcType = JdbcType.TINYINT,
      javaType = true,
      typeHandler = EnumOrdinalTypeHandler.class)
  @Getter @Setter private DeviceType deviceType;

  /**
   * @see DeviceStatus
   */
  @TableField(
      value = "device_status",
      jdbcType = JdbcType.TINYINT,
      javaType = true,
      typeHandler = EnumOrdinalTypeHandler.class)
  @Getter @Setter private DeviceStatus deviceStatus;

  /** 设备所属单位ID */
  // 楼层、楼栋、企业创建的ID
  @TableField(value = "organization_id")
  @Getter @Setter private String organizationId;

  /**
   * Kept as its own column beside organizationId; setting one does not update the other, so
   * callers keep the pair in step.
   */
  @TableField(value = "organization_name")
  @Getter @Setter private String organizationName;

  /**
   * 如果设备为公安设备，则代表公安机关
   *
   * <p>如果设备为企业的，则代表企业地址所在的街道办公室
   */
  @TableField(value = "security_station_id")
  @Getter @Setter private String securityStationId;

  /**
   * 如果设备为公安设备，则代表公安机关
   *
   * <p>如果设备为企业的，则代表企业地址所在的街道办公室
   */
  @TableField(value = "security_station_name")
  @Getter @Setter private String securityStationName;

  /** 三方公安机构 */
  @TableField(value = "security_depart_id")
  @Getter @Setter private String securityDepartId;

  /** 数据最后一次同步时间 */
  @TableField(value = "last_sync_time")
  @Getter @Setter private Timestamp lastSyncTime;

  /** 最后修改时间 */
  @TableField(value = "last_updated_time")
  @Getter @Setter private Timestamp lastUpdatedTime;

  /** 纬度 */
  @Getter @Setter @TableField(value = "lat") private String lat;

  /** 经度 */
  @Getter @Setter @TableField(value = "lon") private String lon;
}
