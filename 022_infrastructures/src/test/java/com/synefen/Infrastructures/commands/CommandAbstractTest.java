/*
 * Checks that checkParameter collects the messages of failing checks and keeps running the checks
 * after them.
 */
package com.synefen.Infrastructures.commands;

import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CommandAbstractTest {

    @Test
    void failedChecksAreCollectedAndTheRestStillRun() {
        // Empty anonymous subclass, so only the base class behaviour is tested.
        CommandAbstract item = new CommandAbstract() {
        };
        item.checkParameter(() -> {
        });
        // A check that passes leaves the command valid and its error text null.
        assertTrue(item.IsValid());
        assertNull(item.getErrorResult());

        item.checkParameter(() -> {
            throw new ArgumentTenantException("姓名不能为空");
        });
        item.checkParameter(() -> {
            throw new ArgumentTenantException("证件号不能为空");
        });

        assertFalse(item.IsValid());
        // Messages are joined with ';' in the order the checks ran, and the earlier passing check
        // adds nothing.
        assertEquals("姓名不能为空;证件号不能为空", item.getErrorResult());
    }
}
