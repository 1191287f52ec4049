/*
 * Serializable lookup of a credential by user id, an identity or certificate number, a credential
 * type enum and an area code.
 */
package com.synefen.api.interfaces.tenants.requests.tenantUsers;

import com.synefen.Infrastructures.enums.CredentialType;

import java.io.Serializable;

import lombok.Data;

/**
 * 查询证书
 */
@Data
public class QueryCredentialRequest implements Serializable {
    private String userId;
    /**
     * 身份证号或证书编号
     */
    private String idnum;
    private CredentialType credentialType;
    private String areaCode;
}
