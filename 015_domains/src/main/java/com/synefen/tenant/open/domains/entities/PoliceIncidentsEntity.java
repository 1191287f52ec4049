/*
 * Maps a row of police_incidents, an alarm report including one-press SOS alarms, and carries its
 * life cycle. create builds a new incident with status None and the current creation time;
 * assignReporter then copies the reporting employee's identity, company, station and supervising
 * department onto it. Handling goes through process, which overwrites the status and the handling
 * fields and stamps processedTime, or through advance, which only ever moves the status to a later
 * enum constant. delete sets a soft-delete flag, and isPending counts an incident as awaiting work
 * only while it is undeleted and still None.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventCategory;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventLevel;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventStatus;

import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

import java.sql.Timestamp;
import java.time.Instant;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 警情(含一键报警SOS)
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "police_incidents", autoResultMap = true)
public class PoliceIncidentsEntity extends EntityAbstract implements Aggregate {
    /**
     * 紧急警情(一键报警)的事件级别: 按特别重大的警情待办
     */
    public static final PoliceEventLevel SOS_LEVEL = PoliceEventLevel.Greats;

    /**
     * Key supplied by create's caller rather than generated.
     */
    @TableId("id")
    private Long id;

    /**
     * 警情名称
     */
    @TableField("name")
    private String name;

    /**
     * PoliceEventCategory ordinal in a TINYINT.
     */
    @TableField(value = "category", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private PoliceEventCategory category;

    /**
     * 警情类型
     */
    @TableField("police_event_type")
    private Integer policeEventType;

    @TableField(value = "police_event_level", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private PoliceEventLevel policeEventLevel;

    /**
     * Status ordinal; advance compares these ordinals, so the declaration order of
     * PoliceEventStatus defines the allowed progression.
     */
    @TableField(value = "police_event_status", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private PoliceEventStatus policeEventStatus;

    /**
     * 报警人
     */
    @TableField("tenant_employee_id")
    private String tenantEmployeeId;

    @TableField("tenant_user_name")
    private String tenantUserName;

    @TableField("id_number")
    private String idNumber;

    /**
     * Contact phone; assignReporter replaces it with the employee's phone only when it is empty.
     */
    @TableField("contact")
    private String contact;

    /**
     * This and the following reporter-side fields are filled by assignReporter, not by create.
     */
    @TableField("organization_id")
    private String organizationId;

    @TableField("organization_name")
    private String organizationName;

    @TableField("security_station_id")
    private String securityStationId;

    @TableField("security_station_name")
    private String securityStationName;

    /**
     * Comes from assignReporter's second argument rather than from the employee.
     */
    @TableField("security_station_address")
    private String securityStationAddress;

    @TableField("supervise_depart_id")
    private String superviseDepartId;

    @TableField("supervise_depart_name")
    private String superviseDepartName;

    /**
     * 事由
     */
    @TableField("reason")
    private String reason;

    /**
     * 已采取的措施
     */
    @TableField("action_taken")
    private String actionTaken;

    /**
     * 事态发展趋势
     */
    @TableField("action_tendency")
    private String actionTendency;

    @TableField("description")
    private String description;

    @TableField("address")
    private String address;

    @TableField("location")
    private String location;

    /**
     * create takes primitive doubles, so an incident built there never has null coordinates.
     */
    @TableField("latitude")
    private Double latitude;

    @TableField("longitude")
    private Double longitude;

    /**
     * 现场照片/视频
     */
    @TableField("scene_url")
    private String sceneUrl;

    /**
     * 扩展信息(json)
     */
    @TableField("items_json")
    private String itemsJson;

    /**
     * Set in create; an instance built through the no-arg constructor has no creation time until
     * one is assigned.
     */
    @TableField("created_time")
    private Timestamp createdTime;

    /**
     * Stamped by process only; advance leaves it unchanged.
     */
    @TableField("processed_time")
    private Timestamp processedTime;

    @TableField("processed_user_id")
    private String processedUserId;

    @TableField("processed_user_name")
    private String processedUserName;

    /**
     * 处置意见
     */
    @TableField("processed_suggestion")
    private String processedSuggestion;

    /**
     * 现场指导
     */
    @TableField("processed_locale_guidance")
    private String processedLocaleGuidance;

    /**
     * Soft-delete flag; delete sets it and the row itself stays.
     */
    @TableField("is_deleted")
    private boolean deleted;

    /**
     * 新的待处理警情
     */
    public static PoliceIncidentsEntity create(long id, PoliceEventCategory category, String name, int policeEventType, PoliceEventLevel policeEventLevel,
                                               String contact, String reason, String actionTaken, String actionTendency, String description,
                                               String address, String location, double latitude, double longitude, String sceneUrl, String itemsJson) {
        var incident = new PoliceIncidentsEntity();
        incident.setId(id);
        incident.setCategory(category);
        incident.setName(name);
        incident.setPoliceEventType(policeEventType);
        incident.setPoliceEventLevel(policeEventLevel);
        // New incidents start as None, the status isPending treats as awaiting handling.
        incident.setPoliceEventStatus(PoliceEventStatus.None);
        incident.setContact(contact);
        incident.setReason(reason);
        incident.setActionTaken(actionTaken);
        incident.setActionTendency(actionTendency);
        incident.setDescription(description);
        incident.setAddress(address);
        incident.setLocation(location);
        incident.setLatitude(latitude);
        incident.setLongitude(longitude);
        incident.setSceneUrl(sceneUrl);
        incident.setItemsJson(itemsJson);
        // Timestamp taken here, at construction time, not when the row is inserted.
        incident.setCreatedTime(Timestamp.from(Instant.now()));
        return incident;
    }

    /**
     * 上报人(职员)及其单位、驻勤点、监管部门; 未填联系电话时取职员的电话
     */
    public void assignReporter(RdEmployeeEntity employee, String securityStationAddress) {
        // employee must be non-null; every copied field is read from it.
        this.setTenantEmployeeId(employee.getId());
        this.setTenantUserName(employee.getName());
        this.setIdNumber(employee.getIdCardNo());
        // Keeps a contact given at creation; only one StringUtil.isEmpty reports as empty is
        // replaced by the employee's contact.
        if (StringUtil.isEmpty(this.getContact())) {
            this.setContact(employee.getContact());
        }
        this.setOrganizationId(employee.getOrganizationId());
        this.setOrganizationName(employee.getCompanyName());
        this.setSecurityStationId(employee.getSecurityStationId());
        this.setSecurityStationName(employee.getSecurityStationName());
        this.setSecurityStationAddress(securityStationAddress);
        this.setSuperviseDepartId(employee.getSuperviseDepartId());
        this.setSuperviseDepartName(employee.getSuperviseDepartName());
    }

    /**
     * 处理警情
     */
    public void process(PoliceEventStatus status, String actionTaken, String actionTendency, String processedSuggestion,
                        String processedLocaleGuidance, String processedUserId, String processedUserName) {
        // Unlike advance, any status is accepted here, including an earlier one or null.
        this.setPoliceEventStatus(status);
        this.setActionTaken(actionTaken);
        this.setActionTendency(actionTendency);
        this.setProcessedSuggestion(processedSuggestion);
        this.setProcessedLocaleGuidance(processedLocaleGuidance);
        this.setProcessedUserId(processedUserId);
        this.setProcessedUserName(processedUserName);
        // Each call restamps the handling time, so a second call replaces the first time.
        this.setProcessedTime(Timestamp.from(Instant.now()));
    }

    /**
     * Overwrites both fields as given, including with null.
     */
    public void changeInfo(String sceneUrl, String description) {
        this.setSceneUrl(sceneUrl);
        this.setDescription(description);
    }

    /**
     * 状态只前进(待处理 - 处理中 - 已处理)
     *
     * @return 状态是否改变
     */
    public boolean advance(PoliceEventStatus status) {
        // Rejects a null target and any target at or before the current status; a null current
        // status accepts any non-null target. Example: with the current ordinal at 1, a target of
        // ordinal 0 or 1 returns false and a target of ordinal 2 is stored and returns true.
        if (status == null || this.getPoliceEventStatus() != null && status.ordinal() <= this.getPoliceEventStatus().ordinal()) {
            return false;
        }
        // Only the status moves; the handler fields and processedTime stay as they were.
        this.setPoliceEventStatus(status);
        return true;
    }

    /**
     * Only the flag changes; the status is kept, so a deleted incident still shows its last
     * status.
     */
    public void delete() {
        this.setDeleted(true);
    }

    /**
     * 待处理(待办)的警情
     */
    public boolean isPending() {
        // A deleted incident is never pending, whatever its status.
        return !this.isDeleted() && this.getPoliceEventStatus() == PoliceEventStatus.None;
    }
}
