/*
 * Maps one row of rd_sync_events to a MyBatis-Plus entity that inherits the supervision columns
 * from RdSuperviseEntityAbstract and adds its own key, data ID, processing state, times and
 * source. The status and source enums are stored as small integers by ordinal through
 * EnumOrdinalTypeHandler. autoResultMap = true makes MyBatis-Plus build a result map, so those
 * handlers also apply when rows are read back. The getters and setters are plain. equals, hashCode
 * and toString use the seven fields declared here and take part in the base class's canEqual
 * scheme.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.open.domains.enums.EventSourceType;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.open.infrastructures.enums.ProcessedStatus;

import java.sql.Timestamp;

import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 事件信息
 */
@TableName(value = "rd_sync_events", autoResultMap = true)
public class RdSyncEventEntity extends RdSuperviseEntityAbstract implements Aggregate {
    /**
     * 主键ID
     */
    @TableId(value = "pk_id")
    private Long pkId;
    /**
     * 数据ID
     */
    @TableField(value = "id")
    private String id;
    /**
     * 状态
     */
    @TableField(value = "status",
            jdbcType = JdbcType.TINYINT,
            javaType = true,
            typeHandler = EnumOrdinalTypeHandler.class)
    private ProcessedStatus status;
    /**
     * 最后一次执行结果反馈
     */
    @TableField("last_processed_result")
    private String lastProcessedResult;
    /**
     * 最后一次处理时间
     */
    @TableField("last_processed_time")
    private Timestamp lastProcessedTime;
    /**
     * 创建时间
     */
    @TableField("created_time")
    private Timestamp createdTime;
    /**
     * 事件来源
     */
    @TableField(value = "source_type",
            jdbcType = JdbcType.TINYINT,
            javaType = true,
            typeHandler = EnumOrdinalTypeHandler.class)
    private EventSourceType sourceType;

    public Long getPkId() {
        return pkId;
    }

    public String getId() {
        return id;
    }

    /**
     * status is stored as the enum constant's ordinal in a TINYINT column, so reordering or
     * inserting constants in ProcessedStatus changes what existing rows mean when they are read.
     */
    public ProcessedStatus getStatus() {
        return status;
    }

    public String getLastProcessedResult() {
        return lastProcessedResult;
    }

    public Timestamp getLastProcessedTime() {
        return lastProcessedTime;
    }

    public Timestamp getCreatedTime() {
        return createdTime;
    }

    /**
     * sourceType is also stored by ordinal, so the order of the EventSourceType constants must
     * stay fixed once rows exist.
     */
    public EventSourceType getSourceType() {
        return sourceType;
    }

    public void setPkId(Long pkId) {
        this.pkId = pkId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(ProcessedStatus status) {
        this.status = status;
    }

    /**
     * The result text is stored as given, with no length check or trimming here.
     */
    public void setLastProcessedResult(String lastProcessedResult) {
        this.lastProcessedResult = lastProcessedResult;
    }

    public void setLastProcessedTime(Timestamp lastProcessedTime) {
        this.lastProcessedTime = lastProcessedTime;
    }

    public void setCreatedTime(Timestamp createdTime) {
        this.createdTime = createdTime;
    }

    public void setSourceType(EventSourceType sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * Compares pkId first, then id, status, lastProcessedResult, lastProcessedTime, createdTime
     * and sourceType, and returns false on the first mismatch; the enum fields compare by identity
     * through Enum.equals.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RdSyncEventEntity)) return false;
        final RdSyncEventEntity other = (RdSyncEventEntity) o;
        // The reverse canEqual call keeps both directions of equals in step if a subclass narrows
        // canEqual further.
        if (!other.canEqual((Object) this)) return false;
        final Object this$pkId = this.getPkId();
        final Object other$pkId = other.getPkId();
        if (this$pkId == null ? other$pkId != null : !this$pkId.equals(other$pkId)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$lastProcessedResult = this.getLastProcessedResult();
        final Object other$lastProcessedResult = other.getLastProcessedResult();
        if (this$lastProcessedResult == null ? other$lastProcessedResult != null : !this$lastProcessedResult.equals(other$lastProcessedResult))
            return false;
        final Object this$lastProcessedTime = this.getLastProcessedTime();
        final Object other$lastProcessedTime = other.getLastProcessedTime();
        if (this$lastProcessedTime == null ? other$lastProcessedTime != null : !this$lastProcessedTime.equals(other$lastProcessedTime))
            return false;
        final Object this$createdTime = this.getCreatedTime();
        final Object other$createdTime = other.getCreatedTime();
        if (this$createdTime == null ? other$createdTime != null : !this$createdTime.equals(other$createdTime))
            return false;
        final Object this$sourceType = this.getSourceType();
        final Object other$sourceType = other.getSourceType();
        if (this$sourceType == null ? other$sourceType != null : !this$sourceType.equals(other$sourceType))
            return false;
        return true;
    }

    /**
     * Narrowing the inherited canEqual means that when RdSuperviseEntityAbstract.equals on an
     * object of another subclass is handed an RdSyncEventEntity, this check returns false, which
     * matches the instanceof test in this class's own equals.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof RdSyncEventEntity;
    }

    /**
     * Uses the same 59/43 scheme as the base class over the seven fields that equals compares.
     * Enum.hashCode is identity-based, so the status and source terms, and therefore the whole
     * hash, can differ between JVM runs while staying stable within one run.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $pkId = this.getPkId();
        result = result * PRIME + ($pkId == null ? 43 : $pkId.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $lastProcessedResult = this.getLastProcessedResult();
        result = result * PRIME + ($lastProcessedResult == null ? 43 : $lastProcessedResult.hashCode());
        final Object $lastProcessedTime = this.getLastProcessedTime();
        result = result * PRIME + ($lastProcessedTime == null ? 43 : $lastProcessedTime.hashCode());
        final Object $createdTime = this.getCreatedTime();
        result = result * PRIME + ($createdTime == null ? 43 : $createdTime.hashCode());
        final Object $sourceType = this.getSourceType();
        result = result * PRIME + ($sourceType == null ? 43 : $sourceType.hashCode());
        return result;
    }

    /**
     * Enum fields print through the enum's toString, and a pkId that has not been set prints as
     * null.
     */
    @Override
    public String toString() {
        return "RdSyncEventEntity(pkId=" + this.getPkId() + ", id=" + this.getId() + ", status=" + this.getStatus() + ", lastProcessedResult=" + this.getLastProcessedResult() + ", lastProcessedTime=" + this.getLastProcessedTime() + ", createdTime=" + this.getCreatedTime() + ", sourceType=" + this.getSourceType() + ")";
    }
}
