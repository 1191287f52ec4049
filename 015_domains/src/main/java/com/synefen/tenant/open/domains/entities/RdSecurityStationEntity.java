/*
 * Maps a row of rd_security_station_summary, a security station with its organization, principal,
 * address, coordinates, service period and guard count. Like the exam site it extends
 * RdSuperviseEntityAbstract, and it records the project it serves through projectId and
 * projectName. Several values arrive as text this class does not parse: stationTypes as
 * comma-separated type codes and lonLat as a JSON object with lat and lon.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;

import java.sql.Timestamp;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 驻勤点(安保站点)
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "rd_security_station_summary", autoResultMap = true)
public class RdSecurityStationEntity extends RdSuperviseEntityAbstract implements Aggregate {

    @TableId(value = "pk_id")
    private Long pkId;

    /**
     * String business id, separate from the numeric pkId.
     */
    @TableField(value = "id")
    private String id;

    @TableField(value = "name")
    private String name;

    /**
     * 类型代码(多个以逗号分隔)
     */
    @TableField(value = "station_types")
    private String stationTypes;

    @TableField(value = "organization_id")
    private String organizationId;

    @TableField(value = "company_name")
    private String companyName;

    /**
     * Person in charge, stored as id, name and contact values rather than a link to another
     * entity.
     */
    @TableField(value = "principal_id")
    private String principalId;

    @TableField(value = "principal_name")
    private String principalName;

    @TableField(value = "principal_contact")
    private String principalContact;

    @TableField(value = "service_scope")
    private String serviceScope;

    @TableField(value = "address")
    private String address;

    /**
     * 经纬度(json: {"lat":..,"lon":..})
     */
    @TableField(value = "lon_lat")
    private String lonLat;

    /**
     * 站点状态(如: 已完善/生效)
     */
    @TableField(value = "site_state")
    private String siteState;

    /**
     * Service period as timestamps, unlike the date-typed range of projects.
     */
    @TableField(value = "begin_date")
    private Timestamp beginDate;

    @TableField(value = "end_date")
    private Timestamp endDate;

    /**
     * Primitive int, so an unset guard count reads 0.
     */
    @TableField(value = "count_of_security_man")
    private int countOfSecurityMan;

    @TableField(value = "industry")
    private String industry;

    @TableField(value = "institutional")
    private String institutional;

    /**
     * Proprietor company, kept as an id plus its name.
     */
    @TableField(value = "proprietor_company_id")
    private String proprietorCompanyId;

    @TableField(value = "proprietor_company_name")
    private String proprietorCompanyName;

    /**
     * Project the station serves, with its name copied into projectName next to it.
     */
    @TableField(value = "project_id")
    private String projectId;

    @TableField(value = "project_name")
    private String projectName;

    /**
     * 巡逻半径(米)
     */
    @TableField(value = "perform_range")
    private Double performRange;
}
