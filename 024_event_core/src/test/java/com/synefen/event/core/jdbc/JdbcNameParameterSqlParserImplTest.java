/*
 * Checks that the named-parameter parser turns :name tokens, including dotted ones, into ?
 * placeholders and leaves quoted text alone.
 */
package com.synefen.event.core.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class JdbcNameParameterSqlParserImplTest {

    @Test
    void dottedNamesBecomePlaceholdersInOrderAndQuotedTextStays() {
        String sql = "INSERT INTO t(id,name) VALUES(:after.id,:after.name) ON DUPLICATE KEY UPDATE name=:after.name;"
                + "INSERT INTO `companyinfocollect`.`collect_logs`(`business_id`, `step`) VALUES (:id, ':not.a.param','[[@step1@]]')";

        ParseSqlParameter parsed = new JdbcNameParameterSqlParserImpl().parse(sql);

        // Names are listed once per occurrence, so :after.name appears twice, and ':not.a.param'
        // inside quotes is skipped.
        assertEquals(Arrays.asList("after.id", "after.name", "after.name", "id"), parsed.getParameterNames());
        assertEquals(4, parsed.getParameterIndexes().size());
        assertEquals("INSERT INTO t(id,name) VALUES(?,?) ON DUPLICATE KEY UPDATE name=?;"
                        + "INSERT INTO `companyinfocollect`.`collect_logs`(`business_id`, `step`) VALUES (?, ':not.a.param','[[@step1@]]')",
                parsed.getPscf().getSql());
        // Each index pair holds start and end offsets into the original sql, end exclusive, as the
        // substring shows.
        int[] firstIndex = parsed.getParameterIndexes().get(0);
        assertEquals(":after.id", sql.substring(firstIndex[0], firstIndex[1]));
    }
}
