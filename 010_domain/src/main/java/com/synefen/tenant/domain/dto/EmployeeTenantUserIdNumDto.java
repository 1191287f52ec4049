/*
 * Immutable pair of a tenant user id and an id number, both set once in the constructor and only
 * read afterwards.
 */
package com.synefen.tenant.domain.dto;

public class EmployeeTenantUserIdNumDto {


    private final  String tenantUserId;
    private final String idNum;


    public EmployeeTenantUserIdNumDto(String tenantUserId, String idNum) {
        this.tenantUserId = tenantUserId;
        this.idNum = idNum;
    }

    public String getTenantUserId() {
        return tenantUserId;
    }

    public String getIdNum() {
        return idNum;
    }
}
