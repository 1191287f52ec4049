/*
 * Mutable Lombok @Data carrier for a user's credential details, telephone, checked and
 * authenticated status codes, identity number, address and photo strings; every field starts null.
 */
package com.synefen.tenant.domain.readers.dtos;

import lombok.Data;

import java.math.BigInteger;
import java.util.Date;

@Data
public class UserCredentialDto {

    private String name;
    private String number;
    private BigInteger credentialType;
    private String fzjgmc;
    private Date fzrq;
    private String telephone;
    private Integer checkedStatus;
    private Integer authenticatedStatus;

    private String idnum;
    private String headPhoto;
    private String reversePhoto;
    private String frontPhoto;
    private String address;
}
