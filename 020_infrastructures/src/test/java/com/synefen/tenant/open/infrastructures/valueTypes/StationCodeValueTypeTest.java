/*
 * Checks how StationCodeValueType.create resolves its four icon arguments. A JSON array yields the
 * path of its first element, a plain string is kept as given, unparseable text is kept as is, and
 * an empty array gives null.
 */
package com.synefen.tenant.open.infrastructures.valueTypes;

import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class StationCodeValueTypeTest {

    @Test
    void iconsTakeTheFirstAttachmentPathOrTheValueAsItIs() {
        StationCodeValueType valueType = StationCodeValueType.create(new JsonProvider.DefaultJsonProvider(),
                "01", "岗亭",
                "[{\"path\":\"/icons/map.png\",\"name\":\"map\"},{\"path\":\"/icons/other.png\"}]",
                "/icons/detail.png",
                "[bad json",
                "[]");

        assertEquals("01", valueType.getCode());
        assertEquals("岗亭", valueType.getName());
        // Only the first element's path is taken; the second attachment is ignored.
        assertEquals("/icons/map.png", valueType.getMapIcon());
        assertEquals("/icons/detail.png", valueType.getIcon());
        // Text that fails to parse as JSON is returned unchanged.
        assertEquals("[bad json", valueType.getPersonOfflineMapIcon());
        // An empty array has no first path, so the result is null.
        assertNull(valueType.getPersonMapIcon());
    }
}
