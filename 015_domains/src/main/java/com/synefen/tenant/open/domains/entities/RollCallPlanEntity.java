/*
 * Maps one row of vga_roll_call_plans: a roll-call plan with a date range, a weekday rule, a
 * supervising department, station types and call times. create records the creator fields once and
 * then calls change. change writes every editable field, folds the weekday rules into one bitmask
 * and stamps the last updater and the update time; later edits go through change alone.
 * markDeleted flags the row instead of removing it and also refreshes the update time. Station
 * types and timers are kept as JSON strings supplied by the caller.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.RepetitiveRule;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Collection;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 点名计划
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "vga_roll_call_plans", autoResultMap = true)
public class RollCallPlanEntity extends EntityAbstract implements Aggregate {

    /**
     * No generator type is declared, so the caller supplies the id through create.
     */
    @TableId("id")
    private Long id;

    @TableField("name")
    private String name;

    @TableField("begin_date")
    private Date beginDate;

    @TableField("end_date")
    private Date endDate;

    /**
     * 重复规则(按位组合: 星期一..星期日)
     */
    @TableField("repetitive_rule")
    private int repetitiveRule;

    @TableField("supervise_depart_id")
    private String superviseDepartId;

    @TableField("supervise_depart_name")
    private String superviseDepartName;

    /**
     * 岗位类型(json数组)
     */
    @TableField("station_types")
    private String stationTypes;

    /**
     * 点名时间点(json数组)
     */
    @TableField("timers")
    private String timers;

    @TableField("action_organization_id")
    private String actionOrganizationId;

    @TableField("action_org_institutional")
    private String actionOrgInstitutional;

    @TableField("action_organization_name")
    private String actionOrganizationName;

    @TableField("action_employee_id")
    private String actionEmployeeId;

    @TableField("action_employee_name")
    private String actionEmployeeName;

    @TableField("last_updater_id")
    private String lastUpdaterId;

    @TableField("last_updater_name")
    private String lastUpdaterName;

    @TableField("last_updated_time")
    private Timestamp lastUpdatedTime;

    @TableField("created_time")
    private Timestamp createdTime;

    /**
     * This is a soft-delete flag set by markDeleted. Rows are kept, so reads of active plans need
     * to filter on it.
     */
    @TableField("is_deleted")
    private boolean deleted;

    /**
     * Both timestamps start at the same instant. change, which create always calls, then replaces
     * lastUpdatedTime with a slightly later current time.
     */
    public RollCallPlanEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
        this.setLastUpdatedTime(this.getCreatedTime());
    }

    public static RollCallPlanEntity create(long id, String name, Date beginDate, Date endDate,
                                            Collection<RepetitiveRule> repetitiveRules,
                                            String superviseDepartId, String superviseDepartName,
                                            String stationTypeJson, String timerJson,
                                            String actionOrganizationId, String actionOrgInstitutional,
                                            String actionOrganizationName,
                                            String actionEmployeeId, String actionEmployeeName) {
        RollCallPlanEntity entity = new RollCallPlanEntity();
        entity.setId(id);
        entity.setActionOrganizationId(actionOrganizationId);
        entity.setActionOrgInstitutional(actionOrgInstitutional);
        entity.setActionOrganizationName(actionOrganizationName);
        entity.setActionEmployeeId(actionEmployeeId);
        entity.setActionEmployeeName(actionEmployeeName);
        // The creator is passed in as the last updater, so a new plan shows its creator in both
        // the action fields and the last-updater fields.
        entity.change(name, beginDate, endDate, repetitiveRules, superviseDepartId, superviseDepartName,
                stationTypeJson, timerJson, actionEmployeeId, actionEmployeeName);
        return entity;
    }

    /**
     * Overwrites every editable field, so callers must pass the full current values even for
     * fields they are not changing. A null rule collection stores 0.
     */
    public void change(String name, Date beginDate, Date endDate, Collection<RepetitiveRule> repetitiveRules,
                       String superviseDepartId, String superviseDepartName,
                       String stationTypeJson, String timerJson,
                       String lastUpdaterId, String lastUpdaterName) {
        this.setName(name);
        this.setBeginDate(beginDate);
        this.setEndDate(endDate);
        this.setRepetitiveRule(calculateRepetitiveRule(repetitiveRules));
        this.setSuperviseDepartId(superviseDepartId);
        this.setSuperviseDepartName(superviseDepartName);
        this.setStationTypes(stationTypeJson);
        this.setTimers(timerJson);
        this.setLastUpdaterId(lastUpdaterId);
        this.setLastUpdaterName(lastUpdaterName);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    public void markDeleted() {
        this.setDeleted(true);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * 重复规则的位组合值; 与查询条件 repetitive_rule &amp; RepetitiveRule.getValue() 对应
     */
    private static int calculateRepetitiveRule(Collection<RepetitiveRule> repetitiveRules) {
        // ORs the value of each non-null rule into one int. Null rules and a null collection are
        // skipped, and duplicate rules add nothing. For rules whose values are 1 and 4 the result
        // is 5, and an empty collection yields 0.
        int value = 0;
        if (repetitiveRules != null) {
            for (RepetitiveRule rule : repetitiveRules) {
                if (rule != null) value |= rule.getValue();
            }
        }
        return value;
    }
}
