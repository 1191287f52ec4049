/*
 * Maps one row of the rd_exam_site_room_summary table to a MyBatis-Plus entity; Lombok generates
 * the accessors and an equals/hashCode that compares only this class's fields, not those inherited
 * from RdSuperviseEntityAbstract.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import lombok.Data;
import lombok.EqualsAndHashCode;

@TableName(value = "rd_exam_site_room_summary", autoResultMap = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class RdExamSiteRoomEntity extends RdSuperviseEntityAbstract implements Aggregate {
    /**
     * The table key is the numeric pk_id column, while the string id column below is an ordinary
     * mapped field.
     */
    @TableId(value = "pk_id")
    private Long pkId;

    @TableField(value = "id")
    private String id;

    @TableField(value = "name")
    private String name;

    @TableField(value = "lon_lat")
    private String lonLat;

    @TableField(value = "exam_site_id")
    private String examSiteId;

    @TableField(value = "exam_site_name")
    private String examSiteName;

    /**
     * As a primitive int, an unset capacity reads as 0, never null.
     */
    @TableField(value = "capacity_of_person")
    private int capacityOfPerson;

    @TableField(value = "scope_range")
    private String scopeRange;

    /**
     * As a primitive boolean, an unset status reads as false.
     */
    @TableField(value = "status")
    private  boolean status;

    @TableField(value = "organization_id")
    private String organizationId;

    @TableField(value = "company_name")
    private String companyName;
}
