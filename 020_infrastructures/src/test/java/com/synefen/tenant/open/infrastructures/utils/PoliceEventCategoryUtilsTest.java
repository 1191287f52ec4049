/*
 * Checks how PoliceEventCategoryUtils names event types from a category plus a number, and that
 * getEventCategories offers one option per category. Each option's value is the enum constant's
 * name and its text is the category's type name.
 */
package com.synefen.tenant.open.infrastructures.utils;

import com.synefen.tenant.open.infrastructures.enums.PoliceEventCategory;
import com.synefen.tenant.open.infrastructures.models.DataItemOption;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PoliceEventCategoryUtilsTest {

    @Test
    void eventTypeNamesComeFromTheCategoryOptions() {
        // Sos has no child options, yet its name comes back even for 99.
        assertEquals("一键报警", PoliceEventCategoryUtils.getEventTypeName(PoliceEventCategory.Sos, 99));
        // The number picks an option within the given category.
        assertEquals("赌博问题", PoliceEventCategoryUtils.getEventTypeName(PoliceEventCategory.ZAZXWT, 4));
        assertEquals("涉恐信息", PoliceEventCategoryUtils.getEventTypeName(PoliceEventCategory.WWQBXX, 3));
        assertEquals("案件类", PoliceEventCategoryUtils.getEventTypeName(PoliceEventCategory.QT, 29));
        // WFFZXS has no name for 6, so the result is null rather than an exception.
        assertNull(PoliceEventCategoryUtils.getEventTypeName(PoliceEventCategory.WFFZXS, 6));
        // A null category gives null.
        assertNull(PoliceEventCategoryUtils.getEventTypeName(null, 0));
    }

    @Test
    void everyCategoryIsAnOptionNamedByItsTypeName() {
        // There is exactly one option per enum constant.
        assertEquals(PoliceEventCategory.values().length, PoliceEventCategoryUtils.getEventCategories().size());
        DataItemOption qt = PoliceEventCategoryUtils.getEventCategories().stream()
                .filter(ii -> ii.getValue().equals("QT")).findFirst().orElseThrow();
        assertEquals("其他", qt.getText());
        // QT's option carries 21 child options.
        assertEquals(21, qt.getChildren().size());
        assertTrue(PoliceEventCategoryUtils.getEventCategories().stream()
                .filter(ii -> ii.getValue().equals("Sos")).allMatch(ii -> ii.getChildren().isEmpty()));
    }
}
