/*
 * Immutable holder of a user id and telephone, set once in the constructor and read through
 * getters.
 */
package com.synefen.tenant.domain.repositories.dtos;

/**
 * 组织下用户的id及手机号
 */
public class TenantUserRepositoryDto {
    private final String id;
    private final String telephone;

    public TenantUserRepositoryDto(String id, String telephone) {
        this.id = id;
        this.telephone = telephone;
    }

    public String getId() {
        return id;
    }

    public String getTelephone() {
        return telephone;
    }
}
