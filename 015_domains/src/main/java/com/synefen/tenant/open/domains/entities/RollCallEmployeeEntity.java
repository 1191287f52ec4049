/*
 * Holds one employee's entry in a roll call: who was called, which organization and post they
 * belong to, and the call's progress as stored in a table row. The entry is built by the static
 * create method from a RollCallEntity, and starts out as a plain roll call in the initial status.
 * After that, reply, doDispatch, assignFailed2Call and autoFailed change its state, and each
 * returns history entities built from the updated entity. Both call kinds and statuses are kept as
 * single ints. They are encoded from collections by the calculate methods of RollCallType and
 * RollCallStatus, and decoded back by their getSelected methods, so every change decodes, edits
 * and re-encodes the whole set.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.open.domains.pojo.OrganizationPoJo;
import com.synefen.tenant.open.domains.pojo.RollCallRulePoJo;
import com.synefen.tenant.open.domains.pojo.SecurityDepartPoJo;
import com.synefen.tenant.open.domains.pojo.SecurityStationPoJo;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.RollCallStatus;
import com.synefen.tenant.open.infrastructures.enums.RollCallType;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.IgnoreTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

import org.springframework.util.StringUtils;

/**
 * Maps the entity to the vga_roll_call_employees table with MyBatis-Plus; autoResultMap makes the
 * framework build a result map from the field annotations below. As an Aggregate, the methods here
 * change several fields together and return history records, so callers should not set status or
 * callType piecemeal.
 */
@TableName(value = "vga_roll_call_employees", autoResultMap = true)
public class RollCallEmployeeEntity extends EntityAbstract implements Aggregate {
    /**
     * String key supplied by the caller of create; the constructor leaves it null.
     */
    @TableId("id")
    private String id;
    /**
     * Copied from the id of the RollCallEntity passed to create.
     */
    @TableField("roll_call_id")
    private Long rollCallId;
    /**
     * Read from the plan id inside the roll call's rule JSON; stays null when that JSON yields no
     * RollCallRulePoJo.
     */
    @TableField("roll_call_plan_id")
    private Long rollCallPlanId;
    /**
     * Serialized form of the SecurityStationPoJo given to create, produced by
     * JsonProvider.getJson.
     */
    @TableField("security_station_json")
    private String securityStationJson;
    /**
     * Serialized form of the SecurityDepartPoJo given to create, produced the same way as the
     * station JSON.
     */
    @TableField("security_depart_json")
    private String securityDepartJson;
    /**
     * Set to the current moment by the constructor, then overwritten by create with the roll
     * call's own creation time.
     */
    @TableField("created_time")
    private Timestamp createdTime;

    /**
     * 员工在系统开放平台里面的id
     */
    @TableField("called_employee_id")
    private String calledEmployeeId;

    /**
     * Written only by assignCalledTenantCid, which also stamps the update time below.
     */
    @TableField("called_tenant_user_cid")
    private String calledTenantUserCid;
    /**
     * 最后更新时间
     */
    @TableField("last_updated_tenant_user_cid_time")
    private Timestamp lastUpdatedTenantUserCIdTime;

    /**
     * Supplied to create; kept apart from the open-platform employee id above.
     */
    @TableField("called_tenant_user_id")
    private String calledTenantUserId;
    /**
     * 腾讯云IM专用
     */
    @TableField("called_tencent_user_id")
    private String calledTencentUserId;
    /**
     * Taken from the OrganizationPoJo given to create, together with the name below.
     */
    @TableField("called_organization_id")
    private String calledOrganizationId;
    @TableField("called_organization_name")
    private String calledOrganizationName;
    @TableField("called_employee_name")
    private String calledEmployeeName;

    /**
     * Encoded set of RollCallType values. create starts it with RollCall alone, and reply or
     * doDispatch can add Dispatch to it. Every write in this class passes through
     * RollCallType.calculate.
     */
    @TableField("call_type")
    private int callType;

    /**
     * Encoded set of RollCallStatus values; read with RollCallStatus.getSelectedRollCallStatuses
     * and written only with RollCallStatus.calculate.
     */
    @TableField("status")
    private int status;

    /**
     * Refreshed by reply, doDispatch and assignFailed2Call whenever the status set changes.
     */
    @TableField("last_roll_call_status_changed_time")
    private Timestamp lastRollCallStatusTime;

    /**
     * Short text describing the latest change. reply, assignFailed2Call, doDispatch and
     * assignCalledTenantCid each overwrite it.
     */
    @TableField("last_roll_call_status_changed_note")
    private String lastRollCallStatusNote;

    /**
     * The four action fields are copied from the roll call in create and record who started it.
     */
    @TableField("action_organization_id")
    private String actionOrganizationId;

    @TableField("action_organization_name")
    private String actionOrganizationName;

    @TableField("action_employee_id")
    private String actionEmployeeId;

    @TableField("action_employee_name")
    private String actionEmployeeName;

    /**
     * Starts equal to the creation time and is refreshed only by doDispatch. autoFailed compares
     * it against a three-minute cutoff to decide whether a dispatch call has expired.
     */
    @TableField("last_action_time")
    private Timestamp lastActionTime;

    /**
     * 最后一次加入的房间
     */
    @TableField("last_room_id")
    private String lastRoomId;
    /**
     * Updated together with lastRoomId by reply and doDispatch.
     */
    @TableField("last_room_time")
    private Timestamp lastRoomTime;

    /**
     * 实际付款的organization_id
     */
    @TableField("payer_organization_id")
    private String payerOrgId;

    /**
     * Every new instance starts with a creation time of now, a last action time equal to it, and a
     * status set holding only RollCallInit. create later replaces createdTime but not
     * lastActionTime, so lastActionTime keeps the moment of construction.
     */
    public RollCallEmployeeEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
        this.setLastActionTime(this.getCreatedTime());
        // A singleton set is encoded here so that status always holds a value produced by
        // calculate, never a raw constant.
        this.setStatus(RollCallStatus.calculate(Collections.singleton(RollCallStatus.RollCallInit)));
    }

    /**
     * 回复点名
     *
     * @param rollCallType     点名类型
     * @param roomId           点名房间id
     * @param expectedStatus   确认状态
     */
    public Collection<RollCallEmployeeHistoryEntity> reply(RollCallType rollCallType, String roomId, RollCallStatus expectedStatus) {
        // StringUtils.hasLength is false for both null and the empty string, so a Dispatch reply
        // needs a real room id. A RollCall reply may pass no room, and the null or empty value is
        // still written to lastRoomId further down.
        if (!StringUtils.hasLength(roomId) && rollCallType == RollCallType.Dispatch) {
            throw new BadTenantException("回复督导点名的时候, 房间(RoomId)信息不能为空");
        }

        // Gathers up to two history records: one for an unexpected dispatch setup, and one for the
        // reply itself.
        Collection<RollCallEmployeeHistoryEntity> employeeHistories = new ArrayList<>();

        //region 点名类型调整
        {
            // The code below adds to this decoded collection, so getSelectedRollCallTypes must
            // return a modifiable one.
            Collection<RollCallType> currentRollCallTypes = RollCallType.getSelectedRollCallTypes(this.getCallType());

            // This path only runs when the reply's call type is not yet recorded on the entity.
            // Dispatch is accepted and set up on the spot, while RollCall is rejected because
            // every entry made by create already carries RollCall.
            if (!currentRollCallTypes.contains(rollCallType)) {
                if (rollCallType == RollCallType.Dispatch) {
                    //append dispatch ;
                    currentRollCallTypes.add(RollCallType.Dispatch);

                    // callType is re-encoded before the extra history is created, so that record
                    // already sees Dispatch among the call types; the status set is still the old
                    // one at this point.
                    this.setCallType(RollCallType.calculate(currentRollCallTypes));


                    // Records that a dispatch reply arrived without a prior doDispatch. It is
                    // logged as DispatchInit so the history shows an initial dispatch state before
                    // the reply's own record.
                    RollCallEmployeeHistoryEntity unexpectedHistory = RollCallEmployeeHistoryEntity.create(
                            rollCallType, roomId, this, RollCallStatus.DispatchInit, "非预期的督导点名的初始化-在确认的时候执行");

                    employeeHistories.add(unexpectedHistory);
                }

                //正常点名
                if (rollCallType == RollCallType.RollCall) {
                    // A RollCall reply against an entry whose call types lack RollCall means the
                    // expected record is missing, so the reply is refused.
                    throw new BadTenantException("系统异常; 未找到点名信息记录;");
                }
            }
        }
        //endregion


        //region 点名类型状态调整
        {
            // The current status set, decoded once and used for the duplicate check, the failure
            // check and the recalculation below.
            Collection<RollCallStatus> selectedStatuses = RollCallStatus.getSelectedRollCallStatuses(this.getStatus());

            if (selectedStatuses.contains(expectedStatus)) {
                // A status that is already in the set makes the reply a repeat submission. The
                // IgnoreTenantException type separates this case from the BadTenantException
                // errors thrown elsewhere.
                throw new IgnoreTenantException("该操作已确认; 不允许重复提交");
            }

            //如果已经失败, 则不允许再确认成功
            if (expectedStatus == RollCallStatus.RollCallSuccess || expectedStatus == RollCallStatus.DispatchSuccess) {
                if (rollCallType == RollCallType.RollCall) {
                    if (selectedStatuses.contains(RollCallStatus.RollCallFailed)) {
                        throw new BadTenantException("该轮点名已经结束, 无法进行确认");
                    }
                } else if (rollCallType == RollCallType.Dispatch) {
                    if (selectedStatuses.contains(RollCallStatus.DispatchFailed)) {
                        throw new BadTenantException("该督导点名已经结束, 无法进行确认");
                    }
                }
            }

            // calculateRollCallStatus decides which of the current statuses remain given the new
            // one. reply then adds expectedStatus itself, so the encoded result always contains
            // it, and add needs a modifiable collection.
            Collection<RollCallStatus> remainStatuses = RollCallStatus.calculateRollCallStatus(selectedStatuses, expectedStatus);
            remainStatuses.add(expectedStatus);
            this.setStatus(RollCallStatus.calculate(remainStatuses));
        }
        //endregion



        Timestamp now = Timestamp.from(Instant.now());
        this.setLastRoomId(roomId);
        this.setLastRoomTime(now);
        this.setLastRollCallStatusTime(now);


        // Only a RollCallFailed reply gets the failure label. Every other status, including the
        // success statuses and DispatchFailed, is noted as confirmed.
        String label = "已确认";

        if (expectedStatus == RollCallStatus.RollCallFailed) {
            label = "督导点名失败";
        }

        this.setLastRollCallStatusNote(label);



        // Created after the status, room and note are updated, so the history record is built from
        // the entity's new state. It is always the last element of the returned list.
        RollCallEmployeeHistoryEntity history = RollCallEmployeeHistoryEntity.create(rollCallType, roomId, this, expectedStatus, label);

        employeeHistories.add(history);
        return employeeHistories;
    }


    /**
     * 自动处理点名失败的状态
     *
     * @param rollCallType   点名类型
     * @param status   要确认的状态
     * @param message  相关消息
     * @return 历史记录
     */
    public RollCallEmployeeHistoryEntity assignFailed2Call(RollCallType rollCallType, RollCallStatus status, String message) {
        // Decoded before the guards so that both success checks read the same snapshot of the
        // status set.
        Collection<RollCallStatus> selectedStatuses = RollCallStatus.getSelectedRollCallStatuses(this.getStatus());

        //首先判断点名成功与否
        if (status == RollCallStatus.RollCallFailed && selectedStatuses.contains(RollCallStatus.RollCallSuccess)) {
            // A roll call that already succeeded is not marked failed. Returning null tells the
            // caller that nothing changed and no history record exists.
            return null;
        }

        //首先判断督导点名成功与否
        if (status == RollCallStatus.DispatchFailed && selectedStatuses.contains(RollCallStatus.DispatchSuccess)) {
            // The same rule applies to dispatch calls: a recorded DispatchSuccess blocks
            // DispatchFailed, and the entity is left as it was.
            return null;
        }




        // Unlike reply, this does not add the requested status after calculateRollCallStatus, so
        // the stored set is exactly what that method returns for the failed status.
        Collection<RollCallStatus> remainStatuses = RollCallStatus.calculateRollCallStatus(selectedStatuses, status);

        this.setStatus(RollCallStatus.calculate(remainStatuses));


        this.setLastRollCallStatusTime(Timestamp.from(Instant.now()));
        this.setLastRollCallStatusNote(message);

        // Uses the create overload without a room id, since automatic failure does not involve
        // joining a room.
        return RollCallEmployeeHistoryEntity.create(rollCallType, this, status, message);
    }


    /**
     * Applies automatic failure to each call type the entry carries, dispatch first and then roll
     * call, and collects the histories that are not null. The list is empty when no type applies
     * or every attempt is skipped. The second assignFailed2Call decodes the status again, so it
     * sees any change the first one made.
     */
    public Collection<RollCallEmployeeHistoryEntity> autoFailed(String message) {
        Collection<RollCallType> selectedRolLCallType = RollCallType.getSelectedRollCallTypes(this.getCallType());

        Collection<RollCallEmployeeHistoryEntity> histories = new ArrayList<>();


        // A dispatch call is failed only after it has been idle for more than three minutes. A
        // roll call is failed on every run of this method unless it has already succeeded.
        if (selectedRolLCallType.contains(RollCallType.Dispatch)) {
            // The cutoff is now minus three minutes. For example, at 10:00 the cutoff is 09:57: a
            // lastActionTime of 09:56 is before it and fails, while 09:58 is not and is left
            // alone.
            Calendar currentCalendar = Calendar.getInstance();

            currentCalendar.add(Calendar.MINUTE, -3); //时间往前移动三分钟
            Date shouldBeExpiredTime = currentCalendar.getTime();

            // A null lastActionTime never counts as expired, so the dispatch call is skipped in
            // that case.
            if (this.getLastActionTime() != null && this.getLastActionTime().before(shouldBeExpiredTime)) {
                RollCallEmployeeHistoryEntity history = assignFailed2Call(RollCallType.Dispatch, RollCallStatus.DispatchFailed, message);
                if (history != null) histories.add(history);
            }
        }

        if (selectedRolLCallType.contains(RollCallType.RollCall)) {
            // No time check here; assignFailed2Call alone decides, returning null when
            // RollCallSuccess is already set.
            RollCallEmployeeHistoryEntity history = assignFailed2Call(RollCallType.RollCall, RollCallStatus.RollCallFailed, message);
            if (history != null) histories.add(history);
        }

        return histories;
    }

    /**
     * 保存员工的登陆CID
     *
     * @param cid 登陆的CID
     */
    public void assignCalledTenantCid(String cid) {
        this.setCalledTenantUserCid(cid);
        this.setLastUpdatedTenantUserCIdTime(Timestamp.from(Instant.now()));
        this.setLastRollCallStatusNote("推送给手机CID");
    }

    /**
     * 进行发起督导点名
     *
     * @param roomId 房间号
     * @return 历史记录; 房间号未变化时返回null
     */
    public RollCallEmployeeHistoryEntity doDispatch(String roomId) {

        //校验房间号是否一致
        if (StringUtils.hasLength(this.getLastRoomId()) && StringUtil.isEqual(this.getLastRoomId(), roomId)) {
            return null;
        }

        this.setLastRoomId(roomId);

        Timestamp now = Timestamp.from(Instant.now());
        this.setLastRoomTime(now);   //加房时间
        this.setLastRollCallStatusTime(now); //点名时间同步
        // Refreshing lastActionTime restarts the three-minute window that autoFailed uses before
        // failing a dispatch call.
        this.setLastActionTime(now);


        //先在点名类型中追加督导点名
        Collection<RollCallType> selectedCallTypes = RollCallType.getSelectedRollCallTypes(this.getCallType());
        // Dispatch is added whether or not it is already present, and the collection is re-encoded
        // right away.
        selectedCallTypes.add(RollCallType.Dispatch);

        this.setCallType(RollCallType.calculate(selectedCallTypes));


        //再把督导点名初始化
        RollCallStatus expectedStatus = RollCallStatus.DispatchInit;
        Collection<RollCallStatus> selectedStatuses = RollCallStatus.getSelectedRollCallStatuses(this.getStatus());
        // Unlike reply, DispatchInit is not added after calculateRollCallStatus; whatever that
        // call returns becomes the status set.
        Collection<RollCallStatus> remainStatuses = RollCallStatus.calculateRollCallStatus(selectedStatuses, expectedStatus);
        this.setStatus(RollCallStatus.calculate(remainStatuses));

        //最后修改提示信息
        this.setLastRollCallStatusNote("发起督导点名请求");

        // Built after every field is updated, so the history record reflects the new room, call
        // types and status.
        return RollCallEmployeeHistoryEntity.create(RollCallType.Dispatch, roomId, this, expectedStatus, "发起督导点名请求");
    }

    /**
     * Builds a new entry from a roll call. The rollCall, jsonProvider and organizationPoJo
     * arguments are dereferenced directly, so a null for any of them throws NullPointerException.
     * The station and depart objects are only passed to getJson.
     */
    public static RollCallEmployeeEntity create(
            String id,
            JsonProvider jsonProvider,
            RollCallEntity rollCall,
            String calledEmployeeId,
            String calledTenantUserId,
            String calledTencentUserId,
            String calledEmployeeName,
            SecurityDepartPoJo securityDepartPoJo,
            SecurityStationPoJo securityStationPoJo,
            OrganizationPoJo organizationPoJo,
            String payerOrgId
    ) {
        // The constructor supplies the initial status and the last action time. Neither is reset
        // here.
        RollCallEmployeeEntity entity = new RollCallEmployeeEntity();

        entity.setActionEmployeeId(rollCall.getActionEmployeeId());
        entity.setActionEmployeeName(rollCall.getActionEmployeeName());
        entity.setActionOrganizationId(rollCall.getActionOrganizationId());
        entity.setActionOrganizationName(rollCall.getActionOrganizationName());
        entity.setRollCallId(rollCall.getId());

        // The roll call's rule JSON is parsed only to pull out the plan id; a null result leaves
        // rollCallPlanId null instead of failing.
        RollCallRulePoJo rulePoJo = jsonProvider.toObject(RollCallRulePoJo.class, rollCall.getRollCallRuleJson());

        if (rulePoJo != null) {
            entity.setRollCallPlanId(rulePoJo.getPlanId());
        }

        entity.setId(id);
        // Every new entry starts as a plain roll call; Dispatch is added later by doDispatch or
        // reply.
        entity.setCallType(RollCallType.calculate(Collections.singleton(RollCallType.RollCall))); //设置为点名
        entity.setCalledEmployeeId(calledEmployeeId);
        entity.setCalledTenantUserId(calledTenantUserId);
        entity.setCalledTencentUserId(calledTencentUserId);
        entity.setCalledEmployeeName(calledEmployeeName);
        entity.setSecurityDepartJson(jsonProvider.getJson(securityDepartPoJo));
        entity.setSecurityStationJson(jsonProvider.getJson(securityStationPoJo));
        entity.setCalledOrganizationId(organizationPoJo.getId());
        entity.setCalledOrganizationName(organizationPoJo.getName());

        // Overrides the construction time set in the constructor, so the entry shares the roll
        // call's creation time while lastActionTime keeps the construction moment.
        entity.setCreatedTime(rollCall.getCreatedTime());

        entity.setPayerOrgId(payerOrgId);

        return entity;
    }

    public String getId() {
        return this.id;
    }

    public Long getRollCallId() {
        return this.rollCallId;
    }

    public Long getRollCallPlanId() {
        return this.rollCallPlanId;
    }

    public String getSecurityStationJson() {
        return this.securityStationJson;
    }

    public String getSecurityDepartJson() {
        return this.securityDepartJson;
    }

    public Timestamp getCreatedTime() {
        return this.createdTime;
    }

    public String getCalledEmployeeId() {
        return this.calledEmployeeId;
    }

    public String getCalledTenantUserCid() {
        return this.calledTenantUserCid;
    }

    public Timestamp getLastUpdatedTenantUserCIdTime() {
        return this.lastUpdatedTenantUserCIdTime;
    }

    public String getCalledTenantUserId() {
        return this.calledTenantUserId;
    }

    public String getCalledTencentUserId() {
        return this.calledTencentUserId;
    }

    public String getCalledOrganizationId() {
        return this.calledOrganizationId;
    }

    public String getCalledOrganizationName() {
        return this.calledOrganizationName;
    }

    public String getCalledEmployeeName() {
        return this.calledEmployeeName;
    }

    /**
     * Returns the encoded int; decode it with RollCallType.getSelectedRollCallTypes to see the
     * individual call types.
     */
    public int getCallType() {
        return this.callType;
    }

    /**
     * Returns the encoded status int; RollCallStatus.getSelectedRollCallStatuses turns it back
     * into a collection.
     */
    public int getStatus() {
        return this.status;
    }

    public Timestamp getLastRollCallStatusTime() {
        return this.lastRollCallStatusTime;
    }

    public String getLastRollCallStatusNote() {
        return this.lastRollCallStatusNote;
    }

    public String getActionOrganizationId() {
        return this.actionOrganizationId;
    }

    public String getActionOrganizationName() {
        return this.actionOrganizationName;
    }

    public String getActionEmployeeId() {
        return this.actionEmployeeId;
    }

    public String getActionEmployeeName() {
        return this.actionEmployeeName;
    }

    public Timestamp getLastActionTime() {
        return this.lastActionTime;
    }

    public String getLastRoomId() {
        return this.lastRoomId;
    }

    public Timestamp getLastRoomTime() {
        return this.lastRoomTime;
    }

    public String getPayerOrgId() {
        return this.payerOrgId;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setRollCallId(final Long rollCallId) {
        this.rollCallId = rollCallId;
    }

    public void setRollCallPlanId(final Long rollCallPlanId) {
        this.rollCallPlanId = rollCallPlanId;
    }

    public void setSecurityStationJson(final String securityStationJson) {
        this.securityStationJson = securityStationJson;
    }

    public void setSecurityDepartJson(final String securityDepartJson) {
        this.securityDepartJson = securityDepartJson;
    }

    public void setCreatedTime(final Timestamp createdTime) {
        this.createdTime = createdTime;
    }

    public void setCalledEmployeeId(final String calledEmployeeId) {
        this.calledEmployeeId = calledEmployeeId;
    }

    public void setCalledTenantUserCid(final String calledTenantUserCid) {
        this.calledTenantUserCid = calledTenantUserCid;
    }

    public void setLastUpdatedTenantUserCIdTime(final Timestamp lastUpdatedTenantUserCIdTime) {
        this.lastUpdatedTenantUserCIdTime = lastUpdatedTenantUserCIdTime;
    }

    public void setCalledTenantUserId(final String calledTenantUserId) {
        this.calledTenantUserId = calledTenantUserId;
    }

    public void setCalledTencentUserId(final String calledTencentUserId) {
        this.calledTencentUserId = calledTencentUserId;
    }

    public void setCalledOrganizationId(final String calledOrganizationId) {
        this.calledOrganizationId = calledOrganizationId;
    }

    public void setCalledOrganizationName(final String calledOrganizationName) {
        this.calledOrganizationName = calledOrganizationName;
    }

    public void setCalledEmployeeName(final String calledEmployeeName) {
        this.calledEmployeeName = calledEmployeeName;
    }

    /**
     * Expects an already encoded value; every caller in this class passes the result of
     * RollCallType.calculate.
     */
    public void setCallType(final int callType) {
        this.callType = callType;
    }

    /**
     * Expects a value produced by RollCallStatus.calculate, as every caller in this class
     * provides.
     */
    public void setStatus(final int status) {
        this.status = status;
    }

    public void setLastRollCallStatusTime(final Timestamp lastRollCallStatusTime) {
        this.lastRollCallStatusTime = lastRollCallStatusTime;
    }

    public void setLastRollCallStatusNote(final String lastRollCallStatusNote) {
        this.lastRollCallStatusNote = lastRollCallStatusNote;
    }

    public void setActionOrganizationId(final String actionOrganizationId) {
        this.actionOrganizationId = actionOrganizationId;
    }

    public void setActionOrganizationName(final String actionOrganizationName) {
        this.actionOrganizationName = actionOrganizationName;
    }

    public void setActionEmployeeId(final String actionEmployeeId) {
        this.actionEmployeeId = actionEmployeeId;
    }

    public void setActionEmployeeName(final String actionEmployeeName) {
        this.actionEmployeeName = actionEmployeeName;
    }

    public void setLastActionTime(final Timestamp lastActionTime) {
        this.lastActionTime = lastActionTime;
    }

    public void setLastRoomId(final String lastRoomId) {
        this.lastRoomId = lastRoomId;
    }

    public void setLastRoomTime(final Timestamp lastRoomTime) {
        this.lastRoomTime = lastRoomTime;
    }

    public void setPayerOrgId(final String payerOrgId) {
        this.payerOrgId = payerOrgId;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RollCallEmployeeEntity)) return false;
        final RollCallEmployeeEntity other = (RollCallEmployeeEntity) o;
        // The canEqual check lets a subclass that overrides canEqual refuse equality with a plain
        // instance, which keeps the comparison symmetric.
        if (!other.canEqual(this)) return false;
        if (this.getCallType() != other.getCallType()) return false;
        if (this.getStatus() != other.getStatus()) return false;
        final Object this$rollCallId = this.getRollCallId();
        final Object other$rollCallId = other.getRollCallId();
        // Each reference field uses the same null-safe pattern: two nulls match, a null against a
        // value does not, and otherwise equals decides.
        if (this$rollCallId == null ? other$rollCallId != null : !this$rollCallId.equals(other$rollCallId)) return false;
        final Object this$rollCallPlanId = this.getRollCallPlanId();
        final Object other$rollCallPlanId = other.getRollCallPlanId();
        if (this$rollCallPlanId == null ? other$rollCallPlanId != null : !this$rollCallPlanId.equals(other$rollCallPlanId))
            return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$securityStationJson = this.getSecurityStationJson();
        final Object other$securityStationJson = other.getSecurityStationJson();
        if (this$securityStationJson == null ? other$securityStationJson != null : !this$securityStationJson.equals(other$securityStationJson))
            return false;
        final Object this$securityDepartJson = this.getSecurityDepartJson();
        final Object other$securityDepartJson = other.getSecurityDepartJson();
        if (this$securityDepartJson == null ? other$securityDepartJson != null : !this$securityDepartJson.equals(other$securityDepartJson))
            return false;
        final Object this$createdTime = this.getCreatedTime();
        final Object other$createdTime = other.getCreatedTime();
        if (this$createdTime == null ? other$createdTime != null : !this$createdTime.equals(other$createdTime))
            return false;
        final Object this$calledEmployeeId = this.getCalledEmployeeId();
        final Object other$calledEmployeeId = other.getCalledEmployeeId();
        if (this$calledEmployeeId == null ? other$calledEmployeeId != null : !this$calledEmployeeId.equals(other$calledEmployeeId))
            return false;
        final Object this$calledTenantUserCid = this.getCalledTenantUserCid();
        final Object other$calledTenantUserCid = other.getCalledTenantUserCid();
        if (this$calledTenantUserCid == null ? other$calledTenantUserCid != null : !this$calledTenantUserCid.equals(other$calledTenantUserCid))
            return false;
        final Object this$lastUpdatedTenantUserCIdTime = this.getLastUpdatedTenantUserCIdTime();
        final Object other$lastUpdatedTenantUserCIdTime = other.getLastUpdatedTenantUserCIdTime();
        if (this$lastUpdatedTenantUserCIdTime == null ? other$lastUpdatedTenantUserCIdTime != null : !this$lastUpdatedTenantUserCIdTime.equals(other$lastUpdatedTenantUserCIdTime))
            return false;
        final Object this$calledTenantUserId = this.getCalledTenantUserId();
        final Object other$calledTenantUserId = other.getCalledTenantUserId();
        if (this$calledTenantUserId == null ? other$calledTenantUserId != null : !this$calledTenantUserId.equals(other$calledTenantUserId))
            return false;
        final Object this$calledTencentUserId = this.getCalledTencentUserId();
        final Object other$calledTencentUserId = other.getCalledTencentUserId();
        if (this$calledTencentUserId == null ? other$calledTencentUserId != null : !this$calledTencentUserId.equals(other$calledTencentUserId))
            return false;
        final Object this$calledOrganizationId = this.getCalledOrganizationId();
        final Object other$calledOrganizationId = other.getCalledOrganizationId();
        if (this$calledOrganizationId == null ? other$calledOrganizationId != null : !this$calledOrganizationId.equals(other$calledOrganizationId))
            return false;
        final Object this$calledOrganizationName = this.getCalledOrganizationName();
        final Object other$calledOrganizationName = other.getCalledOrganizationName();
        if (this$calledOrganizationName == null ? other$calledOrganizationName != null : !this$calledOrganizationName.equals(other$calledOrganizationName))
            return false;
        final Object this$calledEmployeeName = this.getCalledEmployeeName();
        final Object other$calledEmployeeName = other.getCalledEmployeeName();
        if (this$calledEmployeeName == null ? other$calledEmployeeName != null : !this$calledEmployeeName.equals(other$calledEmployeeName))
            return false;
        final Object this$lastRollCallStatusTime = this.getLastRollCallStatusTime();
        final Object other$lastRollCallStatusTime = other.getLastRollCallStatusTime();
        if (this$lastRollCallStatusTime == null ? other$lastRollCallStatusTime != null : !this$lastRollCallStatusTime.equals(other$lastRollCallStatusTime))
            return false;
        final Object this$lastRollCallStatusNote = this.getLastRollCallStatusNote();
        final Object other$lastRollCallStatusNote = other.getLastRollCallStatusNote();
        if (this$lastRollCallStatusNote == null ? other$lastRollCallStatusNote != null : !this$lastRollCallStatusNote.equals(other$lastRollCallStatusNote))
            return false;
        final Object this$actionOrganizationId = this.getActionOrganizationId();
        final Object other$actionOrganizationId = other.getActionOrganizationId();
        if (this$actionOrganizationId == null ? other$actionOrganizationId != null : !this$actionOrganizationId.equals(other$actionOrganizationId))
            return false;
        final Object this$actionOrganizationName = this.getActionOrganizationName();
        final Object other$actionOrganizationName = other.getActionOrganizationName();
        if (this$actionOrganizationName == null ? other$actionOrganizationName != null : !this$actionOrganizationName.equals(other$actionOrganizationName))
            return false;
        final Object this$actionEmployeeId = this.getActionEmployeeId();
        final Object other$actionEmployeeId = other.getActionEmployeeId();
        if (this$actionEmployeeId == null ? other$actionEmployeeId != null : !this$actionEmployeeId.equals(other$actionEmployeeId))
            return false;
        final Object this$actionEmployeeName = this.getActionEmployeeName();
        final Object other$actionEmployeeName = other.getActionEmployeeName();
        if (this$actionEmployeeName == null ? other$actionEmployeeName != null : !this$actionEmployeeName.equals(other$actionEmployeeName))
            return false;
        final Object this$lastActionTime = this.getLastActionTime();
        final Object other$lastActionTime = other.getLastActionTime();
        if (this$lastActionTime == null ? other$lastActionTime != null : !this$lastActionTime.equals(other$lastActionTime))
            return false;
        final Object this$lastRoomId = this.getLastRoomId();
        final Object other$lastRoomId = other.getLastRoomId();
        if (this$lastRoomId == null ? other$lastRoomId != null : !this$lastRoomId.equals(other$lastRoomId)) return false;
        final Object this$lastRoomTime = this.getLastRoomTime();
        final Object other$lastRoomTime = other.getLastRoomTime();
        if (this$lastRoomTime == null ? other$lastRoomTime != null : !this$lastRoomTime.equals(other$lastRoomTime))
            return false;
        final Object this$payerOrgId = this.getPayerOrgId();
        final Object other$payerOrgId = other.getPayerOrgId();
        if (this$payerOrgId == null ? other$payerOrgId != null : !this$payerOrgId.equals(other$payerOrgId))
            return false;
        return true;
    }

    /**
     * Subclasses that add fields to equality should override this to accept only their own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof RollCallEmployeeEntity;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Starting from 1, each field multiplies the running value by 59 and adds its own hash.
        // For example, callType c and status s give (59 + c) × 59 + s after the first two steps.
        result = result * PRIME + this.getCallType();
        result = result * PRIME + this.getStatus();
        final Object $rollCallId = this.getRollCallId();
        // Null reference fields add the fixed value 43 instead of a hash, so a null field still
        // affects the result.
        result = result * PRIME + ($rollCallId == null ? 43 : $rollCallId.hashCode());
        final Object $rollCallPlanId = this.getRollCallPlanId();
        result = result * PRIME + ($rollCallPlanId == null ? 43 : $rollCallPlanId.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $securityStationJson = this.getSecurityStationJson();
        result = result * PRIME + ($securityStationJson == null ? 43 : $securityStationJson.hashCode());
        final Object $securityDepartJson = this.getSecurityDepartJson();
        result = result * PRIME + ($securityDepartJson == null ? 43 : $securityDepartJson.hashCode());
        final Object $createdTime = this.getCreatedTime();
        result = result * PRIME + ($createdTime == null ? 43 : $createdTime.hashCode());
        final Object $calledEmployeeId = this.getCalledEmployeeId();
        result = result * PRIME + ($calledEmployeeId == null ? 43 : $calledEmployeeId.hashCode());
        final Object $calledTenantUserCid = this.getCalledTenantUserCid();
        result = result * PRIME + ($calledTenantUserCid == null ? 43 : $calledTenantUserCid.hashCode());
        final Object $lastUpdatedTenantUserCIdTime = this.getLastUpdatedTenantUserCIdTime();
        result = result * PRIME + ($lastUpdatedTenantUserCIdTime == null ? 43 : $lastUpdatedTenantUserCIdTime.hashCode());
        final Object $calledTenantUserId = this.getCalledTenantUserId();
        result = result * PRIME + ($calledTenantUserId == null ? 43 : $calledTenantUserId.hashCode());
        final Object $calledTencentUserId = this.getCalledTencentUserId();
        result = result * PRIME + ($calledTencentUserId == null ? 43 : $calledTencentUserId.hashCode());
        final Object $calledOrganizationId = this.getCalledOrganizationId();
        result = result * PRIME + ($calledOrganizationId == null ? 43 : $calledOrganizationId.hashCode());
        final Object $calledOrganizationName = this.getCalledOrganizationName();
        result = result * PRIME + ($calledOrganizationName == null ? 43 : $calledOrganizationName.hashCode());
        final Object $calledEmployeeName = this.getCalledEmployeeName();
        result = result * PRIME + ($calledEmployeeName == null ? 43 : $calledEmployeeName.hashCode());
        final Object $lastRollCallStatusTime = this.getLastRollCallStatusTime();
        result = result * PRIME + ($lastRollCallStatusTime == null ? 43 : $lastRollCallStatusTime.hashCode());
        final Object $lastRollCallStatusNote = this.getLastRollCallStatusNote();
        result = result * PRIME + ($lastRollCallStatusNote == null ? 43 : $lastRollCallStatusNote.hashCode());
        final Object $actionOrganizationId = this.getActionOrganizationId();
        result = result * PRIME + ($actionOrganizationId == null ? 43 : $actionOrganizationId.hashCode());
        final Object $actionOrganizationName = this.getActionOrganizationName();
        result = result * PRIME + ($actionOrganizationName == null ? 43 : $actionOrganizationName.hashCode());
        final Object $actionEmployeeId = this.getActionEmployeeId();
        result = result * PRIME + ($actionEmployeeId == null ? 43 : $actionEmployeeId.hashCode());
        final Object $actionEmployeeName = this.getActionEmployeeName();
        result = result * PRIME + ($actionEmployeeName == null ? 43 : $actionEmployeeName.hashCode());
        final Object $lastActionTime = this.getLastActionTime();
        result = result * PRIME + ($lastActionTime == null ? 43 : $lastActionTime.hashCode());
        final Object $lastRoomId = this.getLastRoomId();
        result = result * PRIME + ($lastRoomId == null ? 43 : $lastRoomId.hashCode());
        final Object $lastRoomTime = this.getLastRoomTime();
        result = result * PRIME + ($lastRoomTime == null ? 43 : $lastRoomTime.hashCode());
        final Object $payerOrgId = this.getPayerOrgId();
        result = result * PRIME + ($payerOrgId == null ? 43 : $payerOrgId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "RollCallEmployeeEntity(id=" + this.getId() + ", rollCallId=" + this.getRollCallId() + ", rollCallPlanId=" + this.getRollCallPlanId() + ", securityStationJson=" + this.getSecurityStationJson() + ", securityDepartJson=" + this.getSecurityDepartJson() + ", createdTime=" + this.getCreatedTime() + ", calledEmployeeId=" + this.getCalledEmployeeId() + ", calledTenantUserCid=" + this.getCalledTenantUserCid() + ", lastUpdatedTenantUserCIdTime=" + this.getLastUpdatedTenantUserCIdTime() + ", calledTenantUserId=" + this.getCalledTenantUserId() + ", calledTencentUserId=" + this.getCalledTencentUserId() + ", calledOrganizationId=" + this.getCalledOrganizationId() + ", calledOrganizationName=" + this.getCalledOrganizationName() + ", calledEmployeeName=" + this.getCalledEmployeeName() + ", callType=" + this.getCallType() + ", status=" + this.getStatus() + ", lastRollCallStatusTime=" + this.getLastRollCallStatusTime() + ", lastRollCallStatusNote=" + this.getLastRollCallStatusNote() + ", actionOrganizationId=" + this.getActionOrganizationId() + ", actionOrganizationName=" + this.getActionOrganizationName() + ", actionEmployeeId=" + this.getActionEmployeeId() + ", actionEmployeeName=" + this.getActionEmployeeName() + ", lastActionTime=" + this.getLastActionTime() + ", lastRoomId=" + this.getLastRoomId() + ", lastRoomTime=" + this.getLastRoomTime() + ", payerOrgId=" + this.getPayerOrgId() + ")";
    }
}
