/*
 * Tests loading a properties file into system properties and resolving ${NAME:default}
 * placeholders.
 */
package com.synefen.event.core.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.synefen.event.core.exceptions.BadEventException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PropertyUtilsTest {

    @AfterEach
    void clear() {
        // Clearing these afterwards keeps properties set here from leaking into other tests.
        for (String key : new String[]{"sample.url", "sample.path", "sample.given", "SAMPLE_DB_HOST"}) {
            System.clearProperty(key);
        }
    }

    @Test
    void fileValuesFillTheSystemPropertiesWithoutOverridingGivenOnes() {
        System.setProperty("sample.given", "from-command-line");
        // Supplies db.internal, which must show up inside sample.url after loading.
        System.setProperty("SAMPLE_DB_HOST", "db.internal");

        PropertyUtils.loadProperties("configs/unit/sample.properties");

        assertEquals("from-command-line", System.getProperty("sample.given"));
        // ${NAME:default}: system property, then environment variable, then the default
        assertEquals("jdbc:mysql://db.internal:3306/db", System.getProperty("sample.url"));
        // sample.path ends up equal to the PATH environment variable, the fallback used after
        // system properties.
        assertEquals(System.getenv("PATH"), System.getProperty("sample.path"));
        // A missing file raises BadEventException rather than being ignored.
        assertThrows(BadEventException.class, () -> PropertyUtils.loadProperties("configs/unit/missing.properties"));
    }

    @Test
    void placeholdersWithoutValueOrDefaultAreReported() {
        assertEquals("http://127.0.0.1:8099/hook", PropertyUtils.resolvePlaceholders("http://${SAMPLE_HOOK_HOST:127.0.0.1}:8099/hook"));
        // With no value anywhere and no default, resolution fails instead of leaving the
        // placeholder in place.
        assertThrows(BadEventException.class, () -> PropertyUtils.resolvePlaceholders("${SAMPLE_NOT_SET_ANYWHERE}"));
    }
}
