/*
 * Response that copies a credential entity's fields by matching names and adds a readable type
 * name and a list of certificate details. Fields added here only get filled if the entity has a
 * field of the same name. Equality ignores ResponseAbstract fields.
 */
package com.synefen.api.interfaces.tenants.responses;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 证件(属性与证件实体同名, 按名复制)及证书明细
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class CredentialResponse extends ResponseAbstract {
    private String id;
    private String name;
    private CredentialType credentialType;
    private String credentialTypeName;
    private String number;
    private Date validDateFrom;
    private Date validDateTo;
    private String headPhoto;
    private String frontPhoto;
    private String reversePhoto;
    private String address;
    /**
     * Uses java.sql.Timestamp, unlike the java.util.Date validity fields above.
     */
    private Timestamp createdTime;
    /**
     * 证书明细(列名到值)
     */
    private List detail;
}
