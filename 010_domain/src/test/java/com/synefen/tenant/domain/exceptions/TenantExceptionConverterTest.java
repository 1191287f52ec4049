/*
 * Checks how wrapped persistence errors and nested tenant exceptions are mapped to tenant
 * exception types, and how a refused batch of entry employees reports its messages. The wrapped
 * helper places a SQLIntegrityConstraintViolationException two causes deep. So both the
 * DomainConstraint checks and TenantExceptionConverter.cast are expected to walk the cause chain,
 * not just inspect the outermost exception.
 */
package com.synefen.tenant.domain.exceptions;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.ConflictTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.UnexpectedTenantException;
import com.synefen.tenant.domain.DomainConstraint;

import java.sql.SQLIntegrityConstraintViolationException;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TenantExceptionConverterTest {

    /**
     * Nests the SQL exception as the cause of a cause, as a framework-wrapped insert failure would
     * arrive. Only the driver message and the vendor error code change between cases; the SQL
     * state stays the integrity-violation class.
     */
    private static RuntimeException wrapped(String message, int errorCode) {
        return new RuntimeException("could not execute statement",
                new IllegalStateException("constraint", new SQLIntegrityConstraintViolationException(message, "23000", errorCode)));
    }

    @Test
    void duplicateKeyBecomesConflictAndForeignKeyIsRecognised() {
        RuntimeException duplicate = wrapped("Duplicate entry 'x' for key 'unique_organization_employee'", 1062);
        RuntimeException referenced = wrapped("Cannot delete or update a parent row: a foreign key constraint fails", 1451);

        assertTrue(DomainConstraint.isUniqueConstraintIssue(duplicate));
        assertFalse(DomainConstraint.isRefForeignIssue(duplicate));
        assertTrue(DomainConstraint.isRefForeignIssue(referenced));
        assertFalse(DomainConstraint.isUniqueConstraintIssue(referenced));

        // A unique-key violation is expected to become a conflict. A foreign-key violation is
        // recognised by DomainConstraint but still falls through to the unexpected type.
        assertInstanceOf(ConflictTenantException.class, TenantExceptionConverter.cast(duplicate));
        assertInstanceOf(UnexpectedTenantException.class, TenantExceptionConverter.cast(referenced));
    }

    @Test
    void tenantExceptionsInsideTheChainAreKept() {
        BadTenantException bad = new BadTenantException("bad");
        // The tenant exception sits one level below a plain RuntimeException. cast must return
        // that same instance rather than a new wrapper.
        TenantExceptionAbstract cast = TenantExceptionConverter.cast(new RuntimeException("tx", bad));
        assertSame(bad, cast);
    }

    @Test
    void entryRefusalMessagesAreFoundByCredentialOrTelephone() {
        EntryEmployeeValidationException ex = new EntryEmployeeValidationException("", List.of(
                EntryEmployeeValidationException.EntryNotAllowedInfo.create("张三", "已在职", "13800000001", CredentialType.IdCard, "ID1"),
                EntryEmployeeValidationException.EntryNotAllowedInfo.create("李四", "证件已被占用", "13800000002", CredentialType.IdCard, "ID2")));

        // A match needs only one key. The first call matches ID1 by credential type and number
        // although the phone differs. The second matches by phone although the credential differs.
        // The third fits neither entry and returns null.
        assertEquals("已在职", ex.getMatchMessage("13900000000", CredentialType.IdCard, "ID1"));
        assertEquals("证件已被占用", ex.getMatchMessage("13800000002", CredentialType.Passport, "P9"));
        assertNull(ex.getMatchMessage("13900000000", CredentialType.IdCard, "ID3"));
        // The aggregate message is built from the refused entries, so it names every person even
        // though the constructor's message argument is empty.
        assertTrue(ex.getMessage().contains("张三") && ex.getMessage().contains("李四"));
    }
}
