/*
 * Maps a row of tencent_callback_logs, where each row records one callback event: its group id,
 * event type, callback timestamp, event info and user, room and app identifiers, plus processing
 * bookkeeping. The constructor starts every instance in the Init status with the current time, and
 * create fills in the event fields afterwards. autoResultMap = true makes MyBatis-Plus build a
 * result map from the field annotations, so the custom type handler on the status field also
 * applies when rows are read back.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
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
@TableName(value = "tencent_callback_logs", autoResultMap = true)
public class TencentCallbackLogEntity extends EntityAbstract implements Aggregate {
    @TableId("id")
    private Long id;
    @TableField("event_group_id")
    private Long eventGroupId;
    /**
     * eventType is a primitive int, so it defaults to 0 and can never be null.
     */
    @TableField("event_type")
    private int eventType;
    @TableField("callback_ts")
    private Long callbackTs;
    @TableField("event_info")
    private String eventInfo;
    /**
     * With NOT_EMPTY, the column is written on insert only when the value is non-null. If it were
     * null, the column would be left out and the database would decide its value. The constructor
     * normally sets it.
     */
    @TableField(value = "created_time", insertStrategy = FieldStrategy.NOT_EMPTY)
    private Timestamp createdTime;
    @TableField("user_id")
    private String userId;
    @TableField("room_id")
    private String roomId;
    @TableField("sdk_app_id")
    private String sdkAppId;

    /**
     * The enum is stored as its ordinal in a TINYINT: the first ProcessedStatus constant becomes
     * 0, the second becomes 1, and so on. Reordering or inserting constants therefore changes how
     * existing rows are read.
     */
    @TableField(value = "processed_status", jdbcType = JdbcType.TINYINT, javaType = true,
            typeHandler = EnumOrdinalTypeHandler.class)
    private ProcessedStatus status;
    @TableField("last_processed_time")
    private Timestamp lastProcessedTime;

    @TableField("last_processed_result")
    private String lastProcessedResult;

    public TencentCallbackLogEntity() {
        //初始化时的处理状态是未处理的
        setStatus(ProcessedStatus.Init);
        setCreatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * Sets the event fields on an instance already stamped with the Init status and creation time.
     * id and the last-processed fields remain null.
     */
    public static TencentCallbackLogEntity create(Long eventGroupId,
                                                  int eventType,
                                                  Long callbackTs, String eventInfo,
                                                  String userId, String roomId,
                                                  String sdkAppId) {
        var callbackLog = new TencentCallbackLogEntity();
        callbackLog.setEventGroupId(eventGroupId);
        callbackLog.setCallbackTs(callbackTs);
        callbackLog.setEventGroupId(eventGroupId);
        callbackLog.setEventType(eventType);
        callbackLog.setEventInfo(eventInfo);
        callbackLog.setUserId(userId);
        callbackLog.setRoomId(roomId);
        callbackLog.setSdkAppId(sdkAppId);
        return callbackLog;
    }
}
