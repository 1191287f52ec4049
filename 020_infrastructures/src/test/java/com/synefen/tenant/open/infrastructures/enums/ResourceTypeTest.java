/*
 * Checks how ResourceType turns names into constants and bit flags, and which flags each desk type
 * selects.
 */
package com.synefen.tenant.open.infrastructures.enums;

import org.junit.jupiter.api.Test;

import java.util.LinkedHashSet;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ResourceTypeTest {

    @Test
    void documentNamesBecomeResourceTypesAndBitFlags() {
        // "proprietorManaged" has a lowercase initial yet still maps to ProprietorManaged; "#1"
        // and "Unknown" match no constant and are dropped.
        var names = new LinkedHashSet<>(List.of("Security", "#1", "proprietorManaged", "Unknown"));
        var resourceTypes = ResourceType.toResourceTypes(names);

        assertEquals(List.of(ResourceType.Security, ResourceType.ProprietorManaged), List.copyOf(resourceTypes));
        // Security is 1 and ProprietorManaged is 8, so the combined value is 9.
        assertEquals(1 | 8, ResourceType.getCalculatedResourceValue(resourceTypes));
        // Null names give no types, and an empty set sums to 0.
        assertEquals(0, ResourceType.getCalculatedResourceValue(ResourceType.toResourceTypes(null)));
    }

    @Test
    void deskTypesSelectTheResourceTypesTheyDispatch() {
        assertEquals(1 | 2, ResourceType.getCalculatedResourceValueByDeskTypes(List.of(DeskType.Normal)));
        assertEquals(4 | 8, ResourceType.getCalculatedResourceValueByDeskTypes(List.of(DeskType.Proprietor)));
        // Normal's 1|2 joined with Proprietor's 4|8 gives 15.
        assertEquals(15, ResourceType.getCalculatedResourceValueByDeskTypes(List.of(DeskType.Normal, DeskType.Proprietor)));
        // TemporarySecurity selects no resource type, so its value is 0.
        assertEquals(0, ResourceType.getCalculatedResourceValueByDeskTypes(List.of(DeskType.TemporarySecurity)));
    }
}
