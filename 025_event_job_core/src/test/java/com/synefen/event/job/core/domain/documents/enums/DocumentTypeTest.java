/*
 * Checks that each DocumentType fetch sql has exactly one ? placeholder.
 */
package com.synefen.event.job.core.domain.documents.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DocumentTypeTest {

    @Test
    void everyFetchSqlTakesTheDocumentIdAsItsOnlyParameter() {
        for (DocumentType documentType : DocumentType.values()) {
            // Removing single-quoted literals first keeps a ? inside a string from being counted.
            String sql = documentType.getFetchSql().replaceAll("'[^']*'", "");
            assertEquals(1, sql.chars().filter(ch -> ch == '?').count(), documentType.name());
        }
    }
}
