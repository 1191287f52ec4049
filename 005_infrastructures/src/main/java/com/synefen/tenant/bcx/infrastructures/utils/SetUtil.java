/*
 * Adds or removes varargs items on a set in place, and creates a new HashSet when the set is null.
 * Both methods return that set.
 */
package com.synefen.tenant.bcx.infrastructures.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * set 工具类
 */
public class SetUtil {
    /**
     * 合并从 items 到 source
     * @param source 目标
     * @param items  待合并的 list
     */
    public static <T> Set<T> merge(Set<T> source, T... items) {
        if (source == null) {
            source = new HashSet<>();
        }
        if (items != null && items.length > 0) {
            for (T v : items) {
                // Strings equal to "#1" or empty by StringUtil.isEmpty are skipped, and a null
                // item is added, e.g. merge(null, "a", "", "#1") returns {"a"}.
                if (v instanceof String cc && ("#1".equals(cc) || StringUtil.isEmpty(cc))) {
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
                // Null items are skipped, so remove never passes null to the set.
                if(v != null){
                    source.remove(v);
                }
            }
        }
        return source;
    }
}
