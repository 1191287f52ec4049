/*
 * Checks that RollCallStatus and RollCallType pack into int bit flags and unpack again. It also
 * checks that calculateRollCallStatus keeps one roll-call status and one dispatch status, so a new
 * status replaces only the member of its own group.
 */
package com.synefen.tenant.open.infrastructures.enums;

import org.junit.jupiter.api.Test;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RollCallStatusTest {

    @Test
    void statusesAreCombinedAsBitFlags() {
        int value = RollCallStatus.calculate(List.of(RollCallStatus.RollCallSuccess, RollCallStatus.DispatchInit));
        // RollCallSuccess is 2 and DispatchInit is 8, giving 10.
        assertEquals(2 | 8, value);
        assertEquals(Set.of(RollCallStatus.RollCallSuccess, RollCallStatus.DispatchInit),
                Set.copyOf(RollCallStatus.getSelectedRollCallStatuses(value)));

        int types = RollCallType.calculate(List.of(RollCallType.RollCall, RollCallType.Dispatch));
        // RollCall is 1 and Dispatch is 2, giving 3.
        assertEquals(3, types);
        // Decoding 2 sets only the Dispatch bit.
        assertEquals(List.of(RollCallType.Dispatch), List.copyOf(RollCallType.getSelectedRollCallTypes(2)));
    }

    @Test
    void aNewStatusReplacesOnlyTheStatusOfItsOwnGroup() {
        Collection<RollCallStatus> current = List.of(RollCallStatus.RollCallInit, RollCallStatus.DispatchInit);

        // RollCallFailed takes the place of RollCallInit, while DispatchInit from the other group
        // is kept.
        Collection<RollCallStatus> remains = RollCallStatus.calculateRollCallStatus(current, RollCallStatus.RollCallFailed);
        assertEquals(Set.of(RollCallStatus.RollCallFailed, RollCallStatus.DispatchInit), Set.copyOf(remains));

        // The next step feeds the previous result back in, and DispatchSuccess now replaces
        // DispatchInit.
        remains = RollCallStatus.calculateRollCallStatus(remains, RollCallStatus.DispatchSuccess);
        assertEquals(Set.of(RollCallStatus.RollCallFailed, RollCallStatus.DispatchSuccess), Set.copyOf(remains));

        // the caller may add the expected status again; the flags stay the same
        remains.add(RollCallStatus.DispatchSuccess);
        // RollCallFailed is 4 and DispatchSuccess is 16, giving 20; the duplicate does not count
        // twice.
        assertEquals(4 | 16, RollCallStatus.calculate(remains));
        assertTrue(RollCallStatus.getSelectedRollCallStatuses(4 | 16).contains(RollCallStatus.RollCallFailed));
    }
}
