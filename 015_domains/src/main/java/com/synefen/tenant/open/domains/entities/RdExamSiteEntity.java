/*
 * Maps a row of rd_exam_site_summary, an exam site with address, coordinates, region, room count
 * and person capacity for an organization. Unlike most entities here it extends
 * RdSuperviseEntityAbstract instead of EntityAbstract, so it takes on whatever that base declares.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 考点
 */
@TableName(value = "rd_exam_site_summary", autoResultMap = true)
@Data
@EqualsAndHashCode(callSuper = false)
public class RdExamSiteEntity extends RdSuperviseEntityAbstract implements Aggregate {
    @TableId(value = "pk_id")
    private Long pkId;

    @TableField(value = "id")
    private String id;

    @TableField(value = "name")
    private String name;

    @TableField(value = "address")
    private String address;

    /**
     * Coordinates kept as one string and not parsed here.
     */
    @TableField(value = "lon_lat")
    private String lonLat;

    @TableField(value = "region")
    private String region;

    /**
     * Primitive int, so on a new object this count and capacityOfPerson read 0 until set.
     */
    @TableField(value = "count_of_room")
    private int countOfRoom;

    @TableField(value = "capacity_of_person")
    private int capacityOfPerson;

    @TableField(value = "organization_id")
    private String organizationId;

    @TableField(value = "company_name")
    private String companyName;
}
