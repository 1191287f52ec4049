/*
 * Models one video chat room as a MyBatis-Plus entity mapped to the vga_rooms table, with its
 * participants held only in memory. A room is normally built through create, which first runs the
 * no-argument constructor to stamp the creation and start time and set the initial flags and
 * status, then copies in the caller's identifiers and enum types. leave marks the room inactive
 * and records when, while addUser creates the participant collection on first use and appends a
 * RoomUserEntity tied to this room's id. Equality, hashing and the string form cover every field,
 * so each of them changes whenever any field changes, including the participant list.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.CommunicatedType;
import com.synefen.tenant.open.infrastructures.enums.DeskType;
import com.synefen.tenant.open.infrastructures.enums.DispatchReasonType;
import com.synefen.tenant.open.infrastructures.enums.ProcessedStatus;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 视频聊天房间
 */
@TableName(value = "vga_rooms", autoResultMap = true)
public class RoomEntity extends EntityAbstract implements Aggregate {

    /**
     * 主键/视频聊天ID
     */
    @TableId("id")
    private Long id;

    /**
     * 创建时间
     */
    @TableField("created_time")
    private java.sql.Timestamp createdTime;

    /**
     * 视频发起时间
     */
    @TableField("begin_Time")
    private java.sql.Timestamp beginTime;

    /**
     * 视频结束时间
     */
    @TableField("end_Time")
    private java.sql.Timestamp endTime;

    /**
     * 是否激活
     */
    @TableField("is_activated")
    private Boolean activated;

    /**
     * 离开时间
     */
    @TableField("leave_time")
    private java.sql.Timestamp leaveTime;

    /**
     * 视频聊天发起方
     */
    @TableField("organization_id")
    private String organizationId;

    /**
     * 视频聊天发起方
     */
    @TableField("employee_id")
    private String employeeId;

    /**
     * 已关闭腾讯云房间
     */
    @TableField("is_tencent_closed")
    private Boolean tencentClosed;

    /**
     * 腾讯云房间关闭时间
     */
    @TableField("tencent_closed_time")
    private java.sql.Timestamp tencentClosedTime;

    /**
     * 处理状态
     */
    @TableField(
            value = "processed_status",
            jdbcType = JdbcType.TINYINT,
            javaType = true,
            typeHandler = EnumOrdinalTypeHandler.class
    )
    private ProcessedStatus status;

    /**
     * 最后一次处理时间
     */
    @TableField("last_processed_time")
    private java.sql.Timestamp lastProcessedTime;

    /**
     * 最后一次处理结果
     */
    @TableField("last_processed_result")
    private String lastProcessedResult;

    /**
     * 通信方式
     */
    @TableField(
            value = "communicated_type",
            jdbcType = JdbcType.TINYINT,
            javaType = true,
            typeHandler = EnumOrdinalTypeHandler.class
    )
    private CommunicatedType communicatedType;

    /**
     * 调度员类型
     */
    @TableField("yardman_type")
    private int yardmanType;

    /**
     * 派遣来源
     */
    @TableField(value = "reference_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private DispatchReasonType referenceType;

    /**
     * 派遣号
     */
    @TableField("reference_number")
    private String referenceNumber;

    /**
     * 房间用户
     */
    @TableField(exist = false)
    private Collection<RoomUserEntity> roomUsers;

    /**
     * 调度台类型
     */
    @TableField(value = "desk_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private DeskType deskType;

    /**
     * Every instance made with new gets these defaults, create included. The current instant is
     * read once, and the same Timestamp object is given to beginTime, so both fields start equal
     * and share one mutable instance. endTime, leaveTime, tencentClosedTime and the last-processed
     * fields stay null until something sets them.
     */
    public RoomEntity() {

        this.setCreatedTime(Timestamp.from(Instant.now()));
        this.setBeginTime(this.getCreatedTime());
        // A new room starts active and not closed on the Tencent side; leave later clears the
        // first flag, and nothing in this class sets the second.
        this.setActivated(true);
        this.setTencentClosed(false);
        // Init is the starting processing status. The column stores the enum's ordinal through
        // EnumOrdinalTypeHandler, so reordering or inserting ProcessedStatus constants changes
        // what rows already stored mean; the same holds for CommunicatedType, DispatchReasonType
        // and DeskType.
        this.setStatus(ProcessedStatus.Init);
    }

    /**
     * Builds a new room from caller-supplied values. The id is used as given rather than generated
     * here, and no argument is checked, so a null id, enum or reference number goes straight into
     * its field. Timestamps, flags and status come from the constructor, while the end time,
     * Tencent close time and processing result fields are left unset.
     */
    public static RoomEntity create(final Long id,
                                    final CommunicatedType communicatedType,
                                    final int yardmanType,
                                    final String employeeId,
                                    final String organizationId,
                                    final DispatchReasonType referenceType,
                                    String referenceNumber,
                                    DeskType deskType
    ) {


        RoomEntity room = new RoomEntity();
        // Set before anything else so that later addUser calls can copy this id into each
        // participant; a room whose id is still null hands null to every user it adds.
        room.setId(id);
        room.setEmployeeId(employeeId);
        room.setOrganizationId(organizationId);
        room.setCommunicatedType(communicatedType);
        room.setYardmanType(yardmanType);
        room.setReferenceType(referenceType);
        room.setReferenceNumber(referenceNumber);
        room.setDeskType(deskType);
        return room;
    }

    //region 业务方法

    public void leave() {
        // Only the activation flag and leave time change; endTime, status and the Tencent fields
        // keep their values, so a caller that needs them updated must set them itself. Calling
        // leave again keeps activated false and overwrites leaveTime with the later instant.
        this.setActivated(false);
        this.setLeaveTime(java.sql.Timestamp.from(Instant.now()));
    }

    /**
     * Appends one participant built from the arguments plus this room's current id, leaving every
     * other room field untouched. No check is made for a user who is already present, so two calls
     * with the same values produce two entries, and the change alters this room's equality and
     * hash code.
     */
    public void addUser(
            final Long id,
            final String employeeId,
            final String tenantUserId,
            final String employeeName,
            final String organizationId,
            final String organizationName,
            final String tencentUserId,
            final String securityStationId,
            final String securityStationName,
            final String superviseDepartId,
            final String cid,
            final boolean isSponsor,
            boolean isSuperviseDepartRole
    ) {
        // When no collection exists yet, a fresh ArrayList is made and stored back below. An
        // existing collection, such as one passed to setRoomUsers, is added to in place, so it
        // must support add.
        var roomUsers = this.getRoomUsers();
        if (roomUsers == null) {
            roomUsers = new ArrayList<>();
        }

        // RoomUserEntity.create takes cid right after tenantUserId, while this method takes cid
        // near the end of its own parameters; arguments are matched only by position, so any
        // change to either signature needs this call checked again. The room id passed first is
        // read at call time, so it is null if the room has no id yet.
        roomUsers.add(RoomUserEntity.create(
                this.getId(),
                id,
                employeeId,
                tenantUserId,
                cid,
                employeeName,
                organizationId,
                organizationName,
                tencentUserId,
                securityStationId,
                securityStationName,
                superviseDepartId,
                isSponsor,
                isSuperviseDepartRole
        ));

        // Needed only when the list was just created; for an existing collection it stores the
        // same reference again.
        this.setRoomUsers(roomUsers);
    }

    //endregion

    //region getters & setters


    public Long getId() {
        return this.id;
    }

    public java.sql.Timestamp getCreatedTime() {
        // Returns the Timestamp object itself. Because the constructor gives beginTime the same
        // instance, changing this object through the returned reference also changes beginTime
        // until setBeginTime replaces one of them.
        return this.createdTime;
    }

    public java.sql.Timestamp getBeginTime() {
        return this.beginTime;
    }

    public java.sql.Timestamp getEndTime() {
        return this.endTime;
    }

    public Boolean getActivated() {
        return this.activated;
    }

    public java.sql.Timestamp getLeaveTime() {
        return this.leaveTime;
    }

    public String getOrganizationId() {
        return this.organizationId;
    }

    public String getEmployeeId() {
        return this.employeeId;
    }

    public Boolean getTencentClosed() {
        return this.tencentClosed;
    }

    public java.sql.Timestamp getTencentClosedTime() {
        return this.tencentClosedTime;
    }

    public ProcessedStatus getStatus() {
        return this.status;
    }

    public java.sql.Timestamp getLastProcessedTime() {
        return this.lastProcessedTime;
    }

    public String getLastProcessedResult() {
        return this.lastProcessedResult;
    }

    public CommunicatedType getCommunicatedType() {
        return this.communicatedType;
    }

    public int getYardmanType() {
        // A primitive int, so a room whose value was never set reports 0 rather than null, and
        // equals and hashCode handle it without a null check.
        return this.yardmanType;
    }

    public DispatchReasonType getReferenceType() {
        return this.referenceType;
    }

    public String getReferenceNumber() {
        return this.referenceNumber;
    }

    public Collection<RoomUserEntity> getRoomUsers() {
        // Returns the held collection itself, not a copy, so a caller that modifies it changes
        // this room's participants, its equality and its hash code. The result is null until
        // addUser or setRoomUsers has run.
        return this.roomUsers;
    }

    public DeskType getDeskType() {
        return this.deskType;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setCreatedTime(final java.sql.Timestamp createdTime) {
        this.createdTime = createdTime;
    }

    public void setBeginTime(final java.sql.Timestamp beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(final java.sql.Timestamp endTime) {
        this.endTime = endTime;
    }

    public void setActivated(final Boolean activated) {
        // Accepts null; equals and hashCode treat null as a value of its own, hashing it as 43.
        this.activated = activated;
    }

    public void setLeaveTime(final java.sql.Timestamp leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setOrganizationId(final String organizationId) {
        this.organizationId = organizationId;
    }

    public void setEmployeeId(final String employeeId) {
        this.employeeId = employeeId;
    }

    public void setTencentClosed(final Boolean tencentClosed) {
        this.tencentClosed = tencentClosed;
    }

    public void setTencentClosedTime(final java.sql.Timestamp tencentClosedTime) {
        this.tencentClosedTime = tencentClosedTime;
    }

    public void setStatus(final ProcessedStatus status) {
        this.status = status;
    }

    public void setLastProcessedTime(final java.sql.Timestamp lastProcessedTime) {
        this.lastProcessedTime = lastProcessedTime;
    }

    public void setLastProcessedResult(final String lastProcessedResult) {
        this.lastProcessedResult = lastProcessedResult;
    }

    public void setCommunicatedType(final CommunicatedType communicatedType) {
        this.communicatedType = communicatedType;
    }

    public void setYardmanType(final int yardmanType) {
        this.yardmanType = yardmanType;
    }

    public void setReferenceType(final DispatchReasonType referenceType) {
        this.referenceType = referenceType;
    }

    public void setReferenceNumber(final String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setRoomUsers(final Collection<RoomUserEntity> roomUsers) {
        // Keeps the given reference. The field is declared with exist = false, so what is stored
        // here is not written to or read from vga_rooms by the mapper.
        this.roomUsers = roomUsers;
    }

    public void setDeskType(final DeskType deskType) {
        this.deskType = deskType;
    }

    //endregion

    @Override
    public boolean equals(final Object o) {
        // Compares every field, including the mutable timestamps and the participant collection,
        // rather than only the id. Two rooms with the same id whose creation instants differ by
        // even a millisecond are therefore unequal.
        if (o == this) return true;
        if (!(o instanceof RoomEntity)) return false;
        final RoomEntity other = (RoomEntity) o;
        // canEqual lets a subclass that overrides it refuse equality, which keeps the result the
        // same whichever side the comparison starts from.
        if (!other.canEqual((Object) this)) return false;
        // The primitive is compared first with !=. Each object field after it counts two nulls as
        // equal and a null against a non-null as unequal.
        if (this.getYardmanType() != other.getYardmanType()) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$activated = this.getActivated();
        final Object other$activated = other.getActivated();
        if (this$activated == null ? other$activated != null : !this$activated.equals(other$activated)) return false;
        final Object this$tencentClosed = this.getTencentClosed();
        final Object other$tencentClosed = other.getTencentClosed();
        if (this$tencentClosed == null ? other$tencentClosed != null : !this$tencentClosed.equals(other$tencentClosed))
            return false;
        final Object this$createdTime = this.getCreatedTime();
        final Object other$createdTime = other.getCreatedTime();
        if (this$createdTime == null ? other$createdTime != null : !this$createdTime.equals(other$createdTime))
            return false;
        final Object this$beginTime = this.getBeginTime();
        final Object other$beginTime = other.getBeginTime();
        if (this$beginTime == null ? other$beginTime != null : !this$beginTime.equals(other$beginTime)) return false;
        final Object this$endTime = this.getEndTime();
        final Object other$endTime = other.getEndTime();
        if (this$endTime == null ? other$endTime != null : !this$endTime.equals(other$endTime)) return false;
        final Object this$leaveTime = this.getLeaveTime();
        final Object other$leaveTime = other.getLeaveTime();
        if (this$leaveTime == null ? other$leaveTime != null : !this$leaveTime.equals(other$leaveTime)) return false;
        final Object this$organizationId = this.getOrganizationId();
        final Object other$organizationId = other.getOrganizationId();
        if (this$organizationId == null ? other$organizationId != null : !this$organizationId.equals(other$organizationId))
            return false;
        final Object this$employeeId = this.getEmployeeId();
        final Object other$employeeId = other.getEmployeeId();
        if (this$employeeId == null ? other$employeeId != null : !this$employeeId.equals(other$employeeId))
            return false;
        final Object this$tencentClosedTime = this.getTencentClosedTime();
        final Object other$tencentClosedTime = other.getTencentClosedTime();
        if (this$tencentClosedTime == null ? other$tencentClosedTime != null : !this$tencentClosedTime.equals(other$tencentClosedTime))
            return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$lastProcessedTime = this.getLastProcessedTime();
        final Object other$lastProcessedTime = other.getLastProcessedTime();
        if (this$lastProcessedTime == null ? other$lastProcessedTime != null : !this$lastProcessedTime.equals(other$lastProcessedTime))
            return false;
        final Object this$lastProcessedResult = this.getLastProcessedResult();
        final Object other$lastProcessedResult = other.getLastProcessedResult();
        if (this$lastProcessedResult == null ? other$lastProcessedResult != null : !this$lastProcessedResult.equals(other$lastProcessedResult))
            return false;
        final Object this$communicatedType = this.getCommunicatedType();
        final Object other$communicatedType = other.getCommunicatedType();
        if (this$communicatedType == null ? other$communicatedType != null : !this$communicatedType.equals(other$communicatedType))
            return false;
        final Object this$referenceType = this.getReferenceType();
        final Object other$referenceType = other.getReferenceType();
        if (this$referenceType == null ? other$referenceType != null : !this$referenceType.equals(other$referenceType))
            return false;
        final Object this$referenceNumber = this.getReferenceNumber();
        final Object other$referenceNumber = other.getReferenceNumber();
        if (this$referenceNumber == null ? other$referenceNumber != null : !this$referenceNumber.equals(other$referenceNumber))
            return false;
        // The result depends on the collection types held. Two lists are compared element by
        // element in order, calling RoomUserEntity.equals for each pair, so the same users added
        // in a different order make the rooms unequal.
        final Object this$roomUsers = this.getRoomUsers();
        final Object other$roomUsers = other.getRoomUsers();
        if (this$roomUsers == null ? other$roomUsers != null : !this$roomUsers.equals(other$roomUsers)) return false;
        final Object this$deskType = this.getDeskType();
        final Object other$deskType = other.getDeskType();
        if (this$deskType == null ? other$deskType != null : !this$deskType.equals(other$deskType)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof RoomEntity;
    }

    @Override
    public int hashCode() {
        // Folds each field into result by multiplying by 59 and adding the field's hash, in the
        // same order that equals checks them, with 43 standing in for null; int overflow simply
        // wraps. With yardmanType 2 and a null id, the first two steps give 1*59+2 = 61 and then
        // 61*59+43 = 3642.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getYardmanType();
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $activated = this.getActivated();
        result = result * PRIME + ($activated == null ? 43 : $activated.hashCode());
        final Object $tencentClosed = this.getTencentClosed();
        result = result * PRIME + ($tencentClosed == null ? 43 : $tencentClosed.hashCode());
        final Object $createdTime = this.getCreatedTime();
        result = result * PRIME + ($createdTime == null ? 43 : $createdTime.hashCode());
        final Object $beginTime = this.getBeginTime();
        result = result * PRIME + ($beginTime == null ? 43 : $beginTime.hashCode());
        final Object $endTime = this.getEndTime();
        result = result * PRIME + ($endTime == null ? 43 : $endTime.hashCode());
        final Object $leaveTime = this.getLeaveTime();
        result = result * PRIME + ($leaveTime == null ? 43 : $leaveTime.hashCode());
        final Object $organizationId = this.getOrganizationId();
        result = result * PRIME + ($organizationId == null ? 43 : $organizationId.hashCode());
        final Object $employeeId = this.getEmployeeId();
        result = result * PRIME + ($employeeId == null ? 43 : $employeeId.hashCode());
        final Object $tencentClosedTime = this.getTencentClosedTime();
        result = result * PRIME + ($tencentClosedTime == null ? 43 : $tencentClosedTime.hashCode());
        // Enum constants inherit Object's identity hash, so this part of the result, and hence the
        // whole value, can differ between JVM runs and should not be persisted or compared across
        // processes.
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $lastProcessedTime = this.getLastProcessedTime();
        result = result * PRIME + ($lastProcessedTime == null ? 43 : $lastProcessedTime.hashCode());
        final Object $lastProcessedResult = this.getLastProcessedResult();
        result = result * PRIME + ($lastProcessedResult == null ? 43 : $lastProcessedResult.hashCode());
        final Object $communicatedType = this.getCommunicatedType();
        result = result * PRIME + ($communicatedType == null ? 43 : $communicatedType.hashCode());
        final Object $referenceType = this.getReferenceType();
        result = result * PRIME + ($referenceType == null ? 43 : $referenceType.hashCode());
        final Object $referenceNumber = this.getReferenceNumber();
        result = result * PRIME + ($referenceNumber == null ? 43 : $referenceNumber.hashCode());
        // Hashing the collection hashes every participant, so the cost grows with the number of
        // users, and adding one changes the result. A room kept in a HashSet or used as a HashMap
        // key must not gain users or change any other field while it is stored there.
        final Object $roomUsers = this.getRoomUsers();
        result = result * PRIME + ($roomUsers == null ? 43 : $roomUsers.hashCode());
        final Object $deskType = this.getDeskType();
        result = result * PRIME + ($deskType == null ? 43 : $deskType.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order. The participant list is rendered through the
        // collection's own toString, which calls toString on each RoomUserEntity, so the output
        // grows with the number of users and includes the employee and organization identifiers.
        return "RoomEntity(id=" + this.getId() + ", createdTime=" + this.getCreatedTime() + ", beginTime=" + this.getBeginTime() + ", endTime=" + this.getEndTime() + ", activated=" + this.getActivated() + ", leaveTime=" + this.getLeaveTime() + ", organizationId=" + this.getOrganizationId() + ", employeeId=" + this.getEmployeeId() + ", tencentClosed=" + this.getTencentClosed() + ", tencentClosedTime=" + this.getTencentClosedTime() + ", status=" + this.getStatus() + ", lastProcessedTime=" + this.getLastProcessedTime() + ", lastProcessedResult=" + this.getLastProcessedResult() + ", communicatedType=" + this.getCommunicatedType() + ", yardmanType=" + this.getYardmanType() + ", referenceType=" + this.getReferenceType() + ", referenceNumber=" + this.getReferenceNumber() + ", roomUsers=" + this.getRoomUsers() + ", deskType=" + this.getDeskType() + ")";
    }
}
