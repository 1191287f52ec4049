/*
 * Maps one row of vga_room_users, created for each invitation of a user into a video chat room.
 * The row holds the user's identifiers, organization, security station and supervising department.
 * It also records whether the user started the room and whether the user joins in a supervisory
 * role. create fills these from its arguments and the constructor stamps createdTime. Status,
 * leave time and the project fields are not set by create.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.RoomUserStatus;

import java.sql.Timestamp;
import java.time.Instant;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 视频聊天房间的用户(每次邀请一条记录)
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "vga_room_users", autoResultMap = true)
public class RoomUserEntity extends EntityAbstract implements Aggregate {

    /**
     * 主键/邀请记录Id
     */
    @TableId("id")
    private long id;

    /**
     * The room key is a nullable Long, while the row id is a primitive long. An instance whose id
     * has not been set therefore holds 0, never null.
     */
    @TableField("room_id")
    private Long roomId;

    @TableField("employee_id")
    private String employeeId;

    @TableField("tenant_user_id")
    private String tenantUserId;

    @TableField("cid")
    private String cid;

    @TableField("employee_name")
    private String employeeName;

    @TableField("organization_id")
    private String organizationId;

    @TableField("organization_name")
    private String organizationName;

    @TableField("tencent_user_id")
    private String tencentUserId;

    @TableField("security_station_id")
    private String securityStationId;

    @TableField("security_station_name")
    private String securityStationName;

    @TableField("supervise_depart_id")
    private String superviseDepartId;

    @TableField("project_id")
    private String projectId;

    @TableField("project_name")
    private String projectName;

    /**
     * 是否为发起人
     */
    @TableField("is_sponsor")
    private boolean sponsor;

    /**
     * 是否以监管部门的身份参与
     */
    @TableField("is_supervise_role")
    private boolean superviseRole;

    /**
     * Stored as the RoomUserStatus ordinal, so the order of the constants must stay fixed. create
     * leaves this field null.
     */
    @TableField(value = "status", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private RoomUserStatus status;

    @TableField("leave_time")
    private Timestamp leaveTime;

    @TableField("created_time")
    private Timestamp createdTime;

    public RoomUserEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * The argument order puts roomId before id. The Long id is unboxed into the primitive field,
     * so passing null throws NullPointerException. projectId, projectName, status and leaveTime
     * stay unset.
     */
    public static RoomUserEntity create(Long roomId, Long id, String employeeId, String tenantUserId, String cid,
                                        String employeeName, String organizationId, String organizationName,
                                        String tencentUserId, String securityStationId, String securityStationName,
                                        String superviseDepartId, boolean isSponsor, boolean isSuperviseRole) {
        RoomUserEntity entity = new RoomUserEntity();
        entity.setRoomId(roomId);
        entity.setId(id);
        entity.setEmployeeId(employeeId);
        entity.setTenantUserId(tenantUserId);
        entity.setCid(cid);
        entity.setEmployeeName(employeeName);
        entity.setOrganizationId(organizationId);
        entity.setOrganizationName(organizationName);
        entity.setTencentUserId(tencentUserId);
        entity.setSecurityStationId(securityStationId);
        entity.setSecurityStationName(securityStationName);
        entity.setSuperviseDepartId(superviseDepartId);
        entity.setSponsor(isSponsor);
        entity.setSuperviseRole(isSuperviseRole);
        return entity;
    }
}
