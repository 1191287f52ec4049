/*
 * Holds the two values that identify what a sign-in or sign-out check applies to: a ReferenceType
 * and a reference number. Neither is validated here, so a null type or an empty number reaches the
 * handler unchanged.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.open.infrastructures.enums.ReferenceType;

/**
 * 签到/签退前的验证
 */
public class ValidateAttendanceCommand extends CommandAbstract {
    private final ReferenceType referenceType;
    private final String referenceNumber;

    public ValidateAttendanceCommand(ReferenceType referenceType, String referenceNumber) {
        this.referenceType = referenceType;
        this.referenceNumber = referenceNumber;
    }

    public static ValidateAttendanceCommand create(ReferenceType referenceType, String referenceNumber) {
        return new ValidateAttendanceCommand(referenceType, referenceNumber);
    }

    public ReferenceType getReferenceType() {
        return referenceType;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }
}
