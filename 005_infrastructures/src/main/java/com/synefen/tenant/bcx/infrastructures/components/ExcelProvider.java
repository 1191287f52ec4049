/*
 * Reads Excel input into objects of an ExcelModelAbstract subtype, picked by sheet name or index,
 * or into rows as maps from integer keys to strings. The consumer overloads hand rows over in
 * lists instead of returning them.
 */
package com.synefen.tenant.bcx.infrastructures.components;

import com.synefen.tenant.bcx.infrastructures.components.models.ExcelModelAbstract;

import java.io.InputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public interface ExcelProvider {

    /**
     * Key names matching the attributes map of the raw-row read.
     */
    String ATTRIBUTE_HEADER_ROW_COUNT = "ATTRIBUTE_HEADER_ROW_COUNT";

    String ATTRIBUTE_SHEET_NAME = "ATTRIBUTE_SHEET_NAME";

    <T extends ExcelModelAbstract> Collection<T> read(InputStream inputStream, Class<T> typ);

    <T extends ExcelModelAbstract> Collection<T> read(InputStream inputStream, Class<T> typ, String sheetName);

    Collection<Map<Integer, String>> read(InputStream inputStream, Map<String, Object> attributes);

    <T extends ExcelModelAbstract> void read(InputStream inputStream, Class<T> typ, String sheetName, Consumer<List<T>> action);

    <T extends ExcelModelAbstract> void read(InputStream inputStream, Class<T> typ, int sheetIndex, Consumer<List<T>> action);

}
