/*
 * Lombok-generated accessors carry the results of one roll call for a station, grouped by employee
 * group: station details, when it was started and by whom, and how many members signed in and how
 * many did not. The member total is not stored and is worked out from the two counts.
 */
package com.synefen.tenant.open.domains.dtos;

import lombok.Data;

import java.sql.Timestamp;
import java.util.Collection;

/**
 * 点名管理以`EmployeeGroup`分组的人员查询对象
 */
@Data
public class RollCallEmployeeGroupSearchDTO {
    /**
     * 点名Id
     */
    private long rollCallId;
    /**
     * 哨位Id
     */
    private String stationId;
    /**
     * 哨位名称
     */
    private String stationName;
    /**
     * 所属部门
     */
    private String superviseDepartName;
    /**
     * 哨位类型
     */
    private Collection<String> stationTypes;
    /**
     * 所属单位
     */
    private String organizationName;
    /**
     * 发起时间
     */
    private Timestamp createdTime;
    /**
     * 成功人数
     */
    private int countOfSuccess;
    /**
     * 未签到人数
     */
    private int countOfFailed;

    /**
     * 发起人员
     */
    private String actionEmployeeName;


    /**
     * This is the sum of the two counts, worked out on each call. For example, 7 successes and 3
     * failures give 10. Lombok adds no setter for it because there is no field behind it.
     */
    public int getCountOfMembers() {
        return this.getCountOfSuccess() + this.getCountOfFailed();
    }
}
