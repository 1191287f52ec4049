/*
 * MyBatis-Plus entity for the employee_location_querys table, holding one row per location query
 * that an organization makes about an employee, with the creator and creation time stored
 * alongside. autoResultMap is on, so MyBatis-Plus builds a result map for reads.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;

import java.sql.Timestamp;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 职员轨迹(位置)查询记录; 按单位每日计费(轨迹账单)
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "employee_location_querys", autoResultMap = true)
public class EmployeeLocationQuerysEntity extends EntityAbstract implements Aggregate {

    /**
     * IdType.AUTO leaves the key to the database's auto-increment, so id stays null until the row
     * is inserted.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 查询方单位
     */
    @TableField("organization_id")
    private String organizationId;

    /**
     * 被查询的职员
     */
    @TableField("employee_id")
    private String employeeId;

    @TableField("creator_id")
    private String creatorId;

    @TableField("created_time")
    private Timestamp createdTime;
}
