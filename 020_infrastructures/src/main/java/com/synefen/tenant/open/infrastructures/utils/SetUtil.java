/*
 * Null-tolerant helpers that add items to or remove items from a set. Each creates a new HashSet
 * when the source is null and returns the set it changed.
 */
package com.synefen.tenant.open.infrastructures.utils;

import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;
import java.util.HashSet;
import java.util.Set;

public class SetUtil {
    public static <T> Set<T> merge(Set<T> source, T... items) {
        if (source == null) {
            source = new HashSet<>();
        }

        if (items != null && items.length > 0) {
            for (T v : items) {

                // String items equal to "#1", or empty according to StringUtil.isEmpty, are
                // skipped. A null item is not a String instance, so it is added as it is.
                if (v instanceof String cc) {
                    if ("#1".equals(cc) || StringUtil.isEmpty(cc))
                        continue;
                }

                source.add(v);
            }
        }

        return source;
    }

    public static <T> Set<T> remove(Set<T> source, T... items) {
        if (source == null) {
            source = new HashSet<>();
        }

        if (items != null && items.length > 0) {
            for (T v : items) {
                // Null items are skipped here, unlike in merge, where they are added.
                if (v != null)
                    source.remove(v);
            }
        }

        return source;
    }
}
