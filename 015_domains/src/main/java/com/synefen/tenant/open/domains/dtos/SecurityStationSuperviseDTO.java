/*
 * Lombok data holder that links one station to its supervising department, business line and
 * region and to one employee id. The station type is held as a single string, not as a collection.
 */
package com.synefen.tenant.open.domains.dtos;

import lombok.Data;

@Data
public class SecurityStationSuperviseDTO {
    /**
     * 哨位Id
     */
    private String stationId;
    /**
     * 哨位名称
     */
    private String stationName;
    /**
     * 监管部门id
     */
    private String superviseDepartId;
    /**
     * 监管业务线id
     */
    private String superviseDomainId;
    /**
     * 员工id
     */
    private String employeeId;
    /**
     * 哨位所属地区
     */
    private String superviseRegionCode;
    /**
     * 哨位类型
     */
    private String stationType;
}
