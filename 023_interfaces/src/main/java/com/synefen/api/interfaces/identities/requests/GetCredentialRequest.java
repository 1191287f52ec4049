/*
 * Paged credential query filtered by type ordinals given as strings, by name and by number;
 * equality includes the paging fields, and skipAreaCodeFilter is a nullable Boolean.
 */
package com.synefen.api.interfaces.identities.requests;

import com.synefen.api.interfaces.PageRequestAbstract;

import java.util.Collection;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询职员的证书
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class GetCredentialRequest extends PageRequestAbstract {
    /**
     * 证件类型(CredentialType 的序号, 如 "7"、"8")
     */
    private Collection<String> credentialTypes;
    private String name;
    private String number;
    private Boolean skipAreaCodeFilter;
}
