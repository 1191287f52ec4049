/*
 * Immutable contact-list person, built in one constructor call and read through Lombok getters. It
 * carries both the user id (id) and the employee id, plus telephone, photo, sex and IM identity
 * values.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.tenant.bcx.infrastructures.enums.Sex;
import lombok.Getter;

/**
 * 通讯录联系人
 */
@Getter
public class MyImContactDto {
    /**
     * 用户id
     */
    private final String id;
    /**
     * Distinct from id, which the field comment marks as the user id. Both are Strings, so the
     * constructor's argument order (id first, then employeeId) must be kept.
     */
    private final String employeeId;
    private final String name;
    private final String telephone;
    private final String headPhoto;
    private final Sex sex;
    private final String imIdentity;

    public MyImContactDto(String id, String employeeId, String name, String telephone, String headPhoto, Sex sex, String imIdentity) {
        this.id = id;
        this.employeeId = employeeId;
        this.name = name;
        this.telephone = telephone;
        this.headPhoto = headPhoto;
        this.sex = sex;
        this.imIdentity = imIdentity;
    }
}
