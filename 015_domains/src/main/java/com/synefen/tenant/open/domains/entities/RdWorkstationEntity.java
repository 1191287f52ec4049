/*
 * Maps one row of rd_work_stations to a MyBatis-Plus entity describing a workstation: a numeric
 * id, coordinates as text, a display order and name, an address, an inspection range, a reference
 * type with a number and line or point IDs, a supervising department ID and a sync time. It
 * extends EntityAbstract directly rather than RdSuperviseEntityAbstract, so lastSyncTime and
 * superviseDepartId are declared here and the other supervision columns are not present.
 * referenceType is stored by ordinal through EnumOrdinalTypeHandler, and autoResultMap = true lets
 * that handler apply on reads. equals, hashCode and toString cover the twelve fields declared here
 * through their getters.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.ReferenceType;

import java.sql.Timestamp;

import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 工作站信息表
 */
@TableName(value = "rd_work_stations", autoResultMap = true)
public class RdWorkstationEntity extends EntityAbstract implements Aggregate {
    /**
     * 业务ID
     */
    @TableField(value = "id")
    private Long id;
    /**
     * 经纬度
     */
    @TableField(value = "lon_lat")
    private String lonLat;
    /**
     * 工作站显示顺序
     */
    @TableField(value = "display_order")
    private int displayOrder;
    /**
     * 工作站名称
     */
    @TableField(value = "display_name")
    private String displayName;
    /**
     * 最后同步时间
     */
    @TableField(value = "last_sync_time")
    private Timestamp lastSyncTime;
    /**
     * 地址说明
     */
    @TableField("address")
    private String address;
    /**
     * 巡检道路区间/路口
     */
    @TableField("perform_range")
    private String performRange;
    /**
     * 参考点类型
     */
    @TableField(value = "reference_type",
            jdbcType = JdbcType.TINYINT,
            javaType = true,
            typeHandler = EnumOrdinalTypeHandler.class)
    private ReferenceType referenceType;
    /**
     * 编号
     */
    @TableField(value = "reference_number")
    private String referenceNumber;
    /**
     * (self table) 路线ID
     */
    @TableField("reference_line_id")
    private String referenceLineId;
    /**
     * (self table) 路口ID
     */
    @TableField("reference_point_id")
    private String referencePointId;
    /**
     * 监管单位ID
     */
    @TableField("supervise_depart_id")
    private String superviseDepartId;

    public Long getId() {
        return id;
    }

    /**
     * lonLat is kept as one unparsed string; nothing in this class checks its format or splits it
     * into parts.
     */
    public String getLonLat() {
        return lonLat;
    }

    /**
     * displayOrder is a primitive int, so a new entity starts at 0 and, unlike every other field
     * here, it can never be null.
     */
    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Timestamp getLastSyncTime() {
        return lastSyncTime;
    }

    public String getAddress() {
        return address;
    }

    public String getPerformRange() {
        return performRange;
    }

    /**
     * referenceType is persisted as the ordinal of the ReferenceType constant in a TINYINT column,
     * so the order of those constants must not change once rows exist.
     */
    public ReferenceType getReferenceType() {
        return referenceType;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    /**
     * The line and point IDs are plain strings; this class neither looks them up nor checks that
     * they match an existing row.
     */
    public String getReferenceLineId() {
        return referenceLineId;
    }

    public String getReferencePointId() {
        return referencePointId;
    }

    public String getSuperviseDepartId() {
        return superviseDepartId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLonLat(String lonLat) {
        this.lonLat = lonLat;
    }

    /**
     * Any int is accepted, including negatives and duplicates of other workstations' order values;
     * no range is enforced here.
     */
    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLastSyncTime(Timestamp lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPerformRange(String performRange) {
        this.performRange = performRange;
    }

    /**
     * A null type is accepted here and is compared and hashed like any other null field.
     */
    public void setReferenceType(ReferenceType referenceType) {
        this.referenceType = referenceType;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setReferenceLineId(String referenceLineId) {
        this.referenceLineId = referenceLineId;
    }

    public void setReferencePointId(String referencePointId) {
        this.referencePointId = referencePointId;
    }

    public void setSuperviseDepartId(String superviseDepartId) {
        this.superviseDepartId = superviseDepartId;
    }

    /**
     * displayOrder is compared first with != because it is a primitive. The other eleven fields
     * then go through the null-safe pattern in declaration order, and the first mismatch returns
     * false.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RdWorkstationEntity)) return false;
        final RdWorkstationEntity other = (RdWorkstationEntity) o;
        // Asking the argument's canEqual keeps equality symmetric if a subclass narrows canEqual
        // to its own type.
        if (!other.canEqual((Object) this)) return false;
        if (this.getDisplayOrder() != other.getDisplayOrder()) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$lonLat = this.getLonLat();
        final Object other$lonLat = other.getLonLat();
        if (this$lonLat == null ? other$lonLat != null : !this$lonLat.equals(other$lonLat)) return false;
        final Object this$displayName = this.getDisplayName();
        final Object other$displayName = other.getDisplayName();
        if (this$displayName == null ? other$displayName != null : !this$displayName.equals(other$displayName))
            return false;
        final Object this$lastSyncTime = this.getLastSyncTime();
        final Object other$lastSyncTime = other.getLastSyncTime();
        // Timestamp.equals includes nanoseconds and rejects a plain java.util.Date, so sync times
        // must match exactly to compare equal.
        if (this$lastSyncTime == null ? other$lastSyncTime != null : !this$lastSyncTime.equals(other$lastSyncTime))
            return false;
        final Object this$address = this.getAddress();
        final Object other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address)) return false;
        final Object this$performRange = this.getPerformRange();
        final Object other$performRange = other.getPerformRange();
        if (this$performRange == null ? other$performRange != null : !this$performRange.equals(other$performRange))
            return false;
        final Object this$referenceType = this.getReferenceType();
        final Object other$referenceType = other.getReferenceType();
        // Enum values compare by identity, so two rows that map to the same ReferenceType constant
        // match here.
        if (this$referenceType == null ? other$referenceType != null : !this$referenceType.equals(other$referenceType))
            return false;
        final Object this$referenceNumber = this.getReferenceNumber();
        final Object other$referenceNumber = other.getReferenceNumber();
        if (this$referenceNumber == null ? other$referenceNumber != null : !this$referenceNumber.equals(other$referenceNumber))
            return false;
        final Object this$referenceLineId = this.getReferenceLineId();
        final Object other$referenceLineId = other.getReferenceLineId();
        if (this$referenceLineId == null ? other$referenceLineId != null : !this$referenceLineId.equals(other$referenceLineId))
            return false;
        final Object this$referencePointId = this.getReferencePointId();
        final Object other$referencePointId = other.getReferencePointId();
        if (this$referencePointId == null ? other$referencePointId != null : !this$referencePointId.equals(other$referencePointId))
            return false;
        final Object this$superviseDepartId = this.getSuperviseDepartId();
        final Object other$superviseDepartId = other.getSuperviseDepartId();
        if (this$superviseDepartId == null ? other$superviseDepartId != null : !this$superviseDepartId.equals(other$superviseDepartId))
            return false;
        return true;
    }

    /**
     * Tells equals which objects may match. A subclass that adds fields can override it to return
     * false for plain RdWorkstationEntity objects and keep equality symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof RdWorkstationEntity;
    }

    /**
     * Mixes displayOrder's raw int value first, then the eleven object fields, using 59 as the
     * multiplier and 43 for null, with int overflow wrapping. For example, with displayOrder 3 and
     * every other field null, the result goes 1*59+3 = 62, then 62*59+43 = 3701 for id, and so on.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getDisplayOrder();
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $lonLat = this.getLonLat();
        result = result * PRIME + ($lonLat == null ? 43 : $lonLat.hashCode());
        final Object $displayName = this.getDisplayName();
        result = result * PRIME + ($displayName == null ? 43 : $displayName.hashCode());
        final Object $lastSyncTime = this.getLastSyncTime();
        result = result * PRIME + ($lastSyncTime == null ? 43 : $lastSyncTime.hashCode());
        final Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        final Object $performRange = this.getPerformRange();
        result = result * PRIME + ($performRange == null ? 43 : $performRange.hashCode());
        final Object $referenceType = this.getReferenceType();
        // Enum.hashCode is identity-based, so this term, and therefore the whole hash, can differ
        // between JVM runs for the same referenceType; hashes only compare within one run.
        result = result * PRIME + ($referenceType == null ? 43 : $referenceType.hashCode());
        final Object $referenceNumber = this.getReferenceNumber();
        result = result * PRIME + ($referenceNumber == null ? 43 : $referenceNumber.hashCode());
        final Object $referenceLineId = this.getReferenceLineId();
        result = result * PRIME + ($referenceLineId == null ? 43 : $referenceLineId.hashCode());
        final Object $referencePointId = this.getReferencePointId();
        result = result * PRIME + ($referencePointId == null ? 43 : $referencePointId.hashCode());
        final Object $superviseDepartId = this.getSuperviseDepartId();
        result = result * PRIME + ($superviseDepartId == null ? 43 : $superviseDepartId.hashCode());
        return result;
    }

    /**
     * Lists all twelve fields in declaration order, printing null values as null and the primitive
     * displayOrder always as a number.
     */
    @Override
    public String toString() {
        return "RdWorkstationEntity(id=" + this.getId() + ", lonLat=" + this.getLonLat() + ", displayOrder=" + this.getDisplayOrder() + ", displayName=" + this.getDisplayName() + ", lastSyncTime=" + this.getLastSyncTime() + ", address=" + this.getAddress() + ", performRange=" + this.getPerformRange() + ", referenceType=" + this.getReferenceType() + ", referenceNumber=" + this.getReferenceNumber() + ", referenceLineId=" + this.getReferenceLineId() + ", referencePointId=" + this.getReferencePointId() + ", superviseDepartId=" + this.getSuperviseDepartId() + ")";
    }
}
