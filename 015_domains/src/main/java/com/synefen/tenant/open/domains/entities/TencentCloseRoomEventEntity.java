/*
 * Maps a row of tencent_close_room_events, holding an event type and room id along with processing
 * bookkeeping. Unlike the other entities here, it has no explicit constructor and does not
 * implement Aggregate. An instance initializer stamps the creation time, and status stays null
 * until a caller sets it.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.ProcessedStatus;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.sql.Timestamp;
import java.time.Instant;

import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "tencent_close_room_events", autoResultMap = true)
public class TencentCloseRoomEventEntity extends EntityAbstract {
    @TableId("id")
    private Long id;
    @TableField("event_type")
    private int eventType;
    @TableField("created_time")
    private Timestamp createdTime;
    /**
     * As with the callback log, the status is persisted as the enum ordinal, so the order of the
     * constants matters for stored rows.
     */
    @TableField(value = "processed_status", jdbcType = JdbcType.TINYINT, javaType = true,
            typeHandler = EnumOrdinalTypeHandler.class)
    private ProcessedStatus status;
    @TableField("last_processed_time")
    private Timestamp lastProcessedTime;
    @TableField("last_processed_result")
    private String lastProcessedResult;
    @TableField("room_id")
    private String roomId;

    {
        // The instance initializer runs on every construction, so createdTime is the moment the
        // object was built.
        createdTime = Timestamp.from(Instant.now());
    }

    /**
     * Only eventType is set here; roomId and status remain unset, so callers fill them in.
     */
    public static TencentCloseRoomEventEntity create(int eventType) {
        var event = new TencentCloseRoomEventEntity();
        event.setEventType(eventType);
        return event;
    }
}
