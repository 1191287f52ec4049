/*
 * Pins two FlinkConstants rules: which field names count as date-time fields, and how a
 * parallelism key is picked from a record and hashed into a bucket.
 */
package com.synefen.event.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.jupiter.api.Test;

class FlinkConstantsTest {

    @Test
    void dateTimeFieldsAreRecognisedByName() {
        // Prefixed names such as after.created_time match, and so do bare names in snake or camel
        // case.
        for (String name : new String[]{"after.created_time", "before.valid_date_from", "hired_date", "datetime", "createdTime"}) {
            assertTrue(FlinkConstants.isDateTimeField(name), name);
        }
        // A null name returns false rather than throwing.
        for (String name : new String[]{"after.updated_by", "after.name", "source.table", "after.id", null}) {
            assertFalse(FlinkConstants.isDateTimeField(name), name);
        }
    }

    @Test
    void parallelismKeyComesFromDomainThenOrganizationThenId() {
        // Key priority: domainid first, then organization_id, then id.
        assertEquals("d1", FlinkConstants.getExtractedParallelismOriginalKey(JSON.parseObject("{\"id\":1,\"organization_id\":\"o1\",\"domainid\":\"d1\"}")));
        assertEquals("o1", FlinkConstants.getExtractedParallelismOriginalKey(JSON.parseObject("{\"id\":1,\"organization_id\":\"o1\"}")));
        // The numeric id 7 comes back as the string "7".
        assertEquals("7", FlinkConstants.getExtractedParallelismOriginalKey(JSON.parseObject("{\"id\":7}")));
        // A null record yields a null key.
        assertNull(FlinkConstants.getExtractedParallelismOriginalKey(null));

        // The same input gives the same bucket, which parses as an int in [0,
        // PARALLELISM_KEY_COUNT); null input maps to DEFAULT_PARALLELISM_KEY.
        String key = FlinkConstants.getCalculatedParallelismKey("d1");
        assertEquals(key, FlinkConstants.getCalculatedParallelismKey("d1"));
        int bucket = Integer.parseInt(key);
        assertTrue(bucket >= 0 && bucket < FlinkConstants.PARALLELISM_KEY_COUNT);
        assertEquals(FlinkConstants.DEFAULT_PARALLELISM_KEY, FlinkConstants.getCalculatedParallelismKey(null));
    }
}
