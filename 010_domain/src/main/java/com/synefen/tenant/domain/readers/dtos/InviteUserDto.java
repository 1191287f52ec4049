/*
 * Carries one person to invite, identified by name and by credential type and number. The three
 * constructors fill different subsets: the full one adds id, hiredDate and occupationType, the
 * short one sets only the name and credential pair, and the last adds cid. Whatever a constructor
 * does not set reads back as null.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.OccupationType;

import java.util.Date;

public class InviteUserDto {
    private final String id;
    private final String name;
    private final Date hiredDate;
    private final OccupationType occupationType;
    private final CredentialType credentialType;
    private final String credentialNumber;
    /**
     * The only non-final field; only the four-argument constructor assigns it, so instances from
     * the other two constructors return null from getCid.
     */
    private String cid;

    public InviteUserDto(String id, String name, Date hiredDate, OccupationType occupationType, CredentialType credentialType, String credentialNumber) {
        this.id = id;
        this.name = name;
        this.hiredDate = hiredDate;
        this.occupationType = occupationType;
        this.credentialType = credentialType;
        this.credentialNumber = credentialNumber;
    }

    /**
     * id, hiredDate and occupationType are set to null explicitly because final fields must be
     * assigned in every constructor; cid keeps its default null.
     */
    public InviteUserDto(String name, CredentialType credentialType, String credentialNumber) {
        this.id = null;
        this.name = name;
        this.hiredDate = null;
        this.occupationType = null;
        this.credentialType = credentialType;
        this.credentialNumber = credentialNumber;
    }

    public InviteUserDto(String name, CredentialType credentialType, String credentialNumber, String cid) {
        this.id = null;
        this.name = name;
        this.hiredDate = null;
        this.occupationType = null;
        this.credentialType = credentialType;
        this.credentialNumber = credentialNumber;
        this.cid = cid;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Date getHiredDate() {
        return hiredDate;
    }

    public OccupationType getOccupationType() {
        return occupationType;
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }

    public String getCredentialNumber() {
        return credentialNumber;
    }

    public String getCid() {
        return cid;
    }
}
