/*
 * Pairs a station id with its security-staff count, a primitive int that defaults to 0.
 */
package com.synefen.tenant.open.domains.dtos;

import lombok.Data;

import java.io.Serializable;

/**
 * 驻勤点的安保人数
 */
@Data
public class SecurityStationCountDTO implements Serializable {
    private String stationId;
    private int countOfSecurityMan;
}
