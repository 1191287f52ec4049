/*
 * Maps one row of vga_roll_call_employee_histories, a status change recorded for one called
 * employee in a roll call. The create factories copy the roll-call employee's id, roll call id and
 * called employee id from a RollCallEmployeeEntity. They then add the call type, an optional room,
 * the new status and a note, while the constructor stamps createdTime. The id is left for the
 * database to generate.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.RollCallStatus;
import com.synefen.tenant.open.infrastructures.enums.RollCallType;

import java.sql.Timestamp;
import java.time.Instant;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 点名人员的状态变更历史
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "vga_roll_call_employee_histories", autoResultMap = true)
public class RollCallEmployeeHistoryEntity extends EntityAbstract implements Aggregate {

    /**
     * AUTO means the database assigns the id on insert, so it stays null until then.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @TableField("roll_call_employee_id")
    private String rollCallEmployeeId;

    @TableField("roll_call_id")
    private Long rollCallId;

    @TableField("called_employee_id")
    private String calledEmployeeId;

    /**
     * The call type and the status are stored as enum ordinals in TINYINT columns. The order of
     * the RollCallType and RollCallStatus constants must stay fixed for existing rows to keep
     * their meaning.
     */
    @TableField(value = "call_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private RollCallType callType;

    /**
     * 督导点名的房间号
     */
    @TableField("room_id")
    private String roomId;

    @TableField(value = "status", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private RollCallStatus status;

    @TableField("note")
    private String note;

    @TableField("created_time")
    private Timestamp createdTime;

    public RollCallEmployeeHistoryEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
    }

    public static RollCallEmployeeHistoryEntity create(RollCallType callType, RollCallEmployeeEntity employee,
                                                       RollCallStatus status, String note) {
        // Behaves the same as the five-argument create, with no room id.
        return create(callType, null, employee, status, note);
    }

    public static RollCallEmployeeHistoryEntity create(RollCallType callType, String roomId,
                                                       RollCallEmployeeEntity employee,
                                                       RollCallStatus status, String note) {
        RollCallEmployeeHistoryEntity entity = new RollCallEmployeeHistoryEntity();
        // employee must be non-null. Its three identifiers are copied as values; no reference to
        // the entity is kept.
        entity.setRollCallEmployeeId(employee.getId());
        entity.setRollCallId(employee.getRollCallId());
        entity.setCalledEmployeeId(employee.getCalledEmployeeId());
        entity.setCallType(callType);
        entity.setRoomId(roomId);
        entity.setStatus(status);
        entity.setNote(note);
        return entity;
    }
}
