/*
 * Immutable request to refresh the photos, address and validity dates of a user's current
 * credential, found by id; the credential number is not carried. Without a validate override, only
 * the base command checks apply, so any field, the id included, may arrive null. Date order is not
 * checked either. Lombok generates the getters only.
 */
package com.synefen.tenant.domain.services.commands.tenantUsers;

import com.synefen.Infrastructures.commands.CommandAbstract;
import lombok.Getter;

import java.util.Date;

/**
 * 更新当前证件的照片、地址及有效期(证件号不变)
 */
@Getter
public class UpdateCredentialCommand extends CommandAbstract {
    private final String id;
    private final String headPhoto;
    private final String frontPhoto;
    private final String reversePhoto;
    private final String address;
    private final Date validDateFrom;
    private final Date validDateTo;

    public UpdateCredentialCommand(String id, String headPhoto, String frontPhoto, String reversePhoto, String address,
                                   Date validDateFrom, Date validDateTo) {
        this.id = id;
        this.headPhoto = headPhoto;
        this.frontPhoto = frontPhoto;
        this.reversePhoto = reversePhoto;
        this.address = address;
        this.validDateFrom = validDateFrom;
        this.validDateTo = validDateTo;
    }

    /**
     * Shortcut for the constructor with the same argument order. validDateFrom comes before
     * validDateTo, and because both are Dates, swapping them still compiles.
     */
    public static UpdateCredentialCommand create(String id, String headPhoto, String frontPhoto, String reversePhoto,
                                                 String address, Date validDateFrom, Date validDateTo) {
        return new UpdateCredentialCommand(id, headPhoto, frontPhoto, reversePhoto, address, validDateFrom, validDateTo);
    }
}
