/*
 * Response pairing a user's certificate (holder name, type name, number, issuing organization,
 * date) with the ids of the organizations it applies to. Instances come from the no-arg
 * constructor or the static create factory. Equality ignores ResponseAbstract fields.
 */
package com.synefen.api.interfaces.tenants.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 用户的证书, 及该证书适用的组织
 */
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
public class CurrentCredentialResponse extends ResponseAbstract {
    private String name;
    private String cerTypeName;
    private String cerNo;
    private String orgName;
    private Date cerDate;
    /**
     * 证书适用的组织Id
     */
    private List<String> comIds;

    /**
     * Fills only the five scalar fields. comIds stays null until the caller sets it separately.
     */
    public static CurrentCredentialResponse create(String name, String cerTypeName, String cerNo, String orgName, Date cerDate) {
        CurrentCredentialResponse response = new CurrentCredentialResponse();
        response.setName(name);
        response.setCerTypeName(cerTypeName);
        response.setCerNo(cerNo);
        response.setOrgName(orgName);
        response.setCerDate(cerDate);
        return response;
    }
}
