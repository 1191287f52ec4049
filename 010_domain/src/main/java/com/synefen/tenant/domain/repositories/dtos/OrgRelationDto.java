/*
 * Carries an organization relation's id, name and unified social credit code, storing the id as
 * text whether it arrives as a String or a Long.
 */
package com.synefen.tenant.domain.repositories.dtos;

import lombok.Data;

@Data
public class OrgRelationDto {

    private String relationId;

    private String orgName;

    private String unifySocialCreditCode;

    public OrgRelationDto(String relationId, String orgName, String unifySocialCreditCode) {
        this.relationId = relationId;
        this.orgName = orgName;
        this.unifySocialCreditCode = unifySocialCreditCode;
    }

    /**
     * Converts the id with toString, so a null relationId throws NullPointerException here.
     */
    public OrgRelationDto(Long relationId, String orgName, String unifySocialCreditCode) {
        this.relationId = relationId.toString();
        this.orgName = orgName;
        this.unifySocialCreditCode = unifySocialCreditCode;
    }
}
