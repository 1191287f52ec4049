/*
 * Immutable pair of a name and a credential number, set by the constructor and read through
 * getters.
 */
package com.synefen.tenant.domain.readers.dtos;

/**
 * 员工的身份证信息
 */
public class TenantUserCredentialsDto {
    private final String name;
    private final String number;

    public TenantUserCredentialsDto(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
