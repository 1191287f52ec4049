/*
 * Immutable pairing of an organization administrator's employee id with the tenant user id behind
 * it, plus name and telephone, all set once by the constructor.
 */
package com.synefen.tenant.domain.repositories.dtos;

import lombok.Getter;

/**
 * 组织管理员(员工及用户)
 */
@Getter
public class OrganizationAdminiInfoDto {
    private final String employeeId;
    private final String tenantUserId;
    private final String name;
    private final String telephone;

    public OrganizationAdminiInfoDto(String employeeId, String tenantUserId, String name, String telephone) {
        this.employeeId = employeeId;
        this.tenantUserId = tenantUserId;
        this.name = name;
        this.telephone = telephone;
    }
}
