/*
 * Carries one read-side row about an invitation: the invited person's name, telephone and
 * credential, the inviter, the target department and attendance site, the occupation and
 * invitation types, and the invitation's current status. Values enter only through the constructor
 * and leave through the getters. Every field is final, so an instance cannot change after it is
 * built, and no method validates or derives anything.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.InvitedStatus;
import com.synefen.Infrastructures.enums.InvitedType;
import com.synefen.Infrastructures.enums.OccupationType;

/**
 * No equals or hashCode is overridden, so two instances holding the same values are still unequal
 * and hash by identity; match rows by id or field by field instead.
 */
public class InvitedToJoinQueuesDto {

    /**
     * Boxed Long, so a row may carry a null id; nothing here rejects null for this or any other
     * field.
     */
    private final Long id;
    private final String name;
    private final String telephone;
    private final CredentialType credentialType;
    private final String credentialNumber;
    private final OperatorValueType inviter;
    private final InvitedType invitedType;
    private final String departmentName;
    private final String departmentId;
    private final OccupationType occupationType;
    private final String attendanceSiteName;
    private final InvitedStatus invitedStatus;

    /**
     * Twelve positional arguments, several of them adjacent Strings (name, telephone,
     * credentialNumber, departmentName, departmentId, attendanceSiteName); a swapped pair still
     * compiles and silently mislabels values, so callers must keep this exact order.
     */
    public InvitedToJoinQueuesDto(final Long id,
                                  final String name,
                                  final String telephone,
                                  final CredentialType credentialType,
                                  final String credentialNumber,
                                  final OperatorValueType inviter,
                                  final InvitedType invitedType,
                                  final String departmentName,
                                  final String departmentId,
                                  final OccupationType occupationType,
                                  final String attendanceSiteName,
                                  final InvitedStatus invitedStatus) {
        this.id = id;
        this.name = name;
        this.telephone = telephone;
        this.credentialType = credentialType;
        this.credentialNumber = credentialNumber;
        this.inviter = inviter;
        this.invitedType = invitedType;
        this.departmentName = departmentName;
        this.departmentId = departmentId;
        this.occupationType = occupationType;
        this.attendanceSiteName = attendanceSiteName;
        this.invitedStatus = invitedStatus;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }

    public String getCredentialNumber() {
        return credentialNumber;
    }

    public OperatorValueType getInviter() {
        return inviter;
    }

    public InvitedType getInvitedType() {
        return invitedType;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public OccupationType getOccupationType() {
        return occupationType;
    }

    public String getAttendanceSiteName() {
        return attendanceSiteName;
    }

    public InvitedStatus getInvitedStatus() {
        return invitedStatus;
    }
}
