/*
 * Serializable pair of an organization id and its security staff count, held as a long.
 */
package com.synefen.tenant.open.document.domains.dtos;

import lombok.Data;

import java.io.Serializable;

/**
 * 单位的保安人数
 */
@Data
public class RdCompanyCountOfSecurityManDTO implements Serializable {
    private String organizationId;
    private long countOfSecurityMan;
}
