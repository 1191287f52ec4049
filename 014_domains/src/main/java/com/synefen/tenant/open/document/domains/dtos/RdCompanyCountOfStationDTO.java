/*
 * Serializable pair of an organization id and its count of stations, held as a long.
 */
package com.synefen.tenant.open.document.domains.dtos;

import lombok.Data;

import java.io.Serializable;

/**
 * 单位的岗点(有效驻勤点)数量
 */
@Data
public class RdCompanyCountOfStationDTO implements Serializable {
    private String organizationId;
    private long countOfStation;
}
