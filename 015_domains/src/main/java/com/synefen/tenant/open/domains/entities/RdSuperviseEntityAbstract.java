/*
 * Holds the supervision columns that several MyBatis-Plus entities share: a region code, a domain
 * ID, a department ID and name, and two timestamps. Each field is bound to a column through
 * @TableField, so a subclass mapped to a table, such as RdSyncEventEntity on rd_sync_events, reads
 * and writes these columns alongside its own. The getters and setters are plain. equals, hashCode
 * and toString are all built from the getters, so the three agree on the same six fields and must
 * change together when a field is added.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;

import java.sql.Timestamp;

/**
 * 监管信息基类
 */
public abstract class RdSuperviseEntityAbstract extends EntityAbstract {
    /**
     * 监管区域编码
     */
    @TableField("supervise_region_code")
    private String superviseRegionCode;
    /**
     * 监管领域ID
     */
    @TableField("supervise_domain_id")
    private String superviseDomainId;
    /**
     * 监管单位ID
     */
    @TableField("supervise_depart_id")
    private String superviseDepartId;
    /**
     * 监管单位名称
     */
    @TableField("supervise_depart_name")
    private String superviseDepartName;

    /**
     * 数据同步时间
     */
    @TableField("last_sync_time")
    private Timestamp lastSyncTime;

    /**
     * 最后更新时间
     */
    @TableField("last_updated_time")
    private Timestamp lastUpdatedTime;

    /**
     * equals, hashCode and toString read the fields through these getters rather than directly, so
     * a subclass that overrides a getter also changes how that field compares, hashes and prints.
     */
    public String getSuperviseRegionCode() {
        return superviseRegionCode;
    }

    public String getSuperviseDomainId() {
        return superviseDomainId;
    }

    public String getSuperviseDepartId() {
        return superviseDepartId;
    }

    public String getSuperviseDepartName() {
        return superviseDepartName;
    }

    public Timestamp getLastSyncTime() {
        return lastSyncTime;
    }

    public Timestamp getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    /**
     * Setters assign without checks; null is accepted and equals and hashCode handle it as a value
     * of its own.
     */
    public void setSuperviseRegionCode(String superviseRegionCode) {
        this.superviseRegionCode = superviseRegionCode;
    }

    public void setSuperviseDomainId(String superviseDomainId) {
        this.superviseDomainId = superviseDomainId;
    }

    public void setSuperviseDepartId(String superviseDepartId) {
        this.superviseDepartId = superviseDepartId;
    }

    public void setSuperviseDepartName(String superviseDepartName) {
        this.superviseDepartName = superviseDepartName;
    }

    public void setLastSyncTime(Timestamp lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public void setLastUpdatedTime(Timestamp lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    /**
     * Two objects are equal only when each passes the other's type test and all six fields match
     * in declaration order; the first difference returns false at once.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RdSuperviseEntityAbstract)) return false;
        final RdSuperviseEntityAbstract other = (RdSuperviseEntityAbstract) o;
        // Calling canEqual on the argument lets a subclass that narrows canEqual refuse equality
        // with a wider type, so a.equals(b) and b.equals(a) agree; for example
        // RdSyncEventEntity.canEqual returns false for any object that is not an
        // RdSyncEventEntity.
        if (!other.canEqual((Object) this)) return false;
        final Object this$superviseRegionCode = this.getSuperviseRegionCode();
        final Object other$superviseRegionCode = other.getSuperviseRegionCode();
        // Null-safe check: two nulls match, null against a value fails, and otherwise
        // String.equals decides, so an empty code and a null code are not equal.
        if (this$superviseRegionCode == null ? other$superviseRegionCode != null : !this$superviseRegionCode.equals(other$superviseRegionCode))
            return false;
        final Object this$superviseDomainId = this.getSuperviseDomainId();
        final Object other$superviseDomainId = other.getSuperviseDomainId();
        if (this$superviseDomainId == null ? other$superviseDomainId != null : !this$superviseDomainId.equals(other$superviseDomainId))
            return false;
        final Object this$superviseDepartId = this.getSuperviseDepartId();
        final Object other$superviseDepartId = other.getSuperviseDepartId();
        if (this$superviseDepartId == null ? other$superviseDepartId != null : !this$superviseDepartId.equals(other$superviseDepartId))
            return false;
        final Object this$superviseDepartName = this.getSuperviseDepartName();
        final Object other$superviseDepartName = other.getSuperviseDepartName();
        if (this$superviseDepartName == null ? other$superviseDepartName != null : !this$superviseDepartName.equals(other$superviseDepartName))
            return false;
        final Object this$lastSyncTime = this.getLastSyncTime();
        final Object other$lastSyncTime = other.getLastSyncTime();
        // java.sql.Timestamp.equals also compares the nanosecond part and returns false for a
        // plain java.util.Date, so two times that differ only in nanoseconds are unequal.
        if (this$lastSyncTime == null ? other$lastSyncTime != null : !this$lastSyncTime.equals(other$lastSyncTime))
            return false;
        final Object this$lastUpdatedTime = this.getLastUpdatedTime();
        final Object other$lastUpdatedTime = other.getLastUpdatedTime();
        if (this$lastUpdatedTime == null ? other$lastUpdatedTime != null : !this$lastUpdatedTime.equals(other$lastUpdatedTime))
            return false;
        return true;
    }

    /**
     * equals calls this on its argument; subclasses override it to narrow which types may be
     * equal.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof RdSuperviseEntityAbstract;
    }

    /**
     * Mixes the six fields that equals compares, in the same order, so equal objects get equal
     * hashes. Each step multiplies the running result by 59 and adds the field's hash, or 43 for
     * null, and int overflow wraps silently. With every field null, the result goes 1*59+43 = 102,
     * then 102*59+43 = 6061, and so on for four more steps.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $superviseRegionCode = this.getSuperviseRegionCode();
        result = result * PRIME + ($superviseRegionCode == null ? 43 : $superviseRegionCode.hashCode());
        final Object $superviseDomainId = this.getSuperviseDomainId();
        result = result * PRIME + ($superviseDomainId == null ? 43 : $superviseDomainId.hashCode());
        final Object $superviseDepartId = this.getSuperviseDepartId();
        result = result * PRIME + ($superviseDepartId == null ? 43 : $superviseDepartId.hashCode());
        final Object $superviseDepartName = this.getSuperviseDepartName();
        result = result * PRIME + ($superviseDepartName == null ? 43 : $superviseDepartName.hashCode());
        final Object $lastSyncTime = this.getLastSyncTime();
        result = result * PRIME + ($lastSyncTime == null ? 43 : $lastSyncTime.hashCode());
        final Object $lastUpdatedTime = this.getLastUpdatedTime();
        result = result * PRIME + ($lastUpdatedTime == null ? 43 : $lastUpdatedTime.hashCode());
        return result;
    }

    /**
     * Prints only the six fields declared here, showing null as the word null and timestamps in
     * Timestamp's own text form.
     */
    @Override
    public String toString() {
        return "RdSuperviseEntityAbstract(superviseRegionCode=" + this.getSuperviseRegionCode() + ", superviseDomainId=" + this.getSuperviseDomainId() + ", superviseDepartId=" + this.getSuperviseDepartId() + ", superviseDepartName=" + this.getSuperviseDepartName() + ", lastSyncTime=" + this.getLastSyncTime() + ", lastUpdatedTime=" + this.getLastUpdatedTime() + ")";
    }
}
