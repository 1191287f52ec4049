/*
 * Maps one roll-call record to the vga_roll_calls table through MyBatis-Plus. The record holds who
 * ran the roll call, how many people it covered and when it was created, with its rule and three
 * scope lists kept as JSON text columns. The static create factory turns a rule object and the
 * department, station and station-type collections into those text columns through the supplied
 * JsonProvider. The no-argument constructor, which create also calls, stamps the creation time.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.open.domains.pojo.RollCallRulePoJo;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import lombok.Data;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Collection;

/**
 * (RollCalls）实体类
 */
@TableName(value = "vga_roll_calls", autoResultMap = true)
@Data
public class RollCallEntity extends EntityAbstract implements Aggregate {

    /**
     *主键
     */
    @TableId("id")
    private Long id;
    /**
     * 点名规则
     */
    @TableField("roll_call_rule_json")
    private String rollCallRuleJson;
    /**
     * 范围：部门
     */
    @TableField("supervise_depart_json")
    private String superviseDepartJson;
    /**
     * 范围：驻勤点
     */
    @TableField("security_station_json")
    private String securityStationJson;
    /**
     * 范围：区域
     */
    @TableField("station_type_json")
    private String stationTypeJson;
    /**
     * 点名组织ID
     */
    @TableField("action_organization_id")
    private String actionOrganizationId;
    /**
     * 点名组织名
     */
    @TableField("action_organization_name")
    private String actionOrganizationName;
    /**
     * 点名人员ID
     */
    @TableField("action_employee_id")
    private String actionEmployeeId;
    /**
     * 点名人员名
     */
    @TableField("action_employee_name")
    private String actionEmployeeName;
    /**
     * 创建时间
     */
    @TableField("created_time")
    private Timestamp createdTime;
    /**
     * 点名人数
     */
    @TableField("count_of_roll_call_person")
    private int countOfRollCallPerson;

    public RollCallEntity() {
        super();
        // The creation time is read from the clock at construction, so create never sets it, and
        // any later setCreatedTime call replaces it.
        setCreatedTime(Timestamp.from(Instant.now()));
    }


    public static RollCallEntity create(
            JsonProvider jsonProvider,
            String actionOrganizationId,
            String actionOrganizationName,
            String actionEmployeeId,
            String actionEmployeeName,
            int countOfRollCallPerson,
            Long id,
            RollCallRulePoJo rulePoJo,
            Collection<String> superviseDepartIds,
            Collection<String> securityStationIds,
            Collection<String> stationTypes
    ) {
        // The id comes from the caller and is stored exactly as given.
        final RollCallEntity rollCall = new RollCallEntity();
        rollCall.setId(id);
        // The rule object and each of the three scope collections below are serialized by the same
        // jsonProvider into separate string columns, so each scope keeps its own column.
        rollCall.setRollCallRuleJson(jsonProvider.getJson(rulePoJo));
        rollCall.setActionEmployeeId(actionEmployeeId);
        rollCall.setActionEmployeeName(actionEmployeeName);
        rollCall.setActionOrganizationId(actionOrganizationId);
        rollCall.setActionOrganizationName(actionOrganizationName);
        // The count is stored as passed; being a primitive int, it is 0 rather than null on an
        // entity built without it.
        rollCall.setCountOfRollCallPerson(countOfRollCallPerson);
        rollCall.setSecurityStationJson(jsonProvider.getJson(securityStationIds));
        rollCall.setStationTypeJson(jsonProvider.getJson(stationTypes));
        rollCall.setSuperviseDepartJson(jsonProvider.getJson(superviseDepartIds));
        return rollCall;
    }

}
