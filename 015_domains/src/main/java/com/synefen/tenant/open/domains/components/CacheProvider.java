/*
 * Keyed cache contract: typed lookups, one of them also taking a Supplier, plus removal by key.
 */
package com.synefen.tenant.open.domains.components;

import java.util.function.Supplier;

public interface CacheProvider {
    <T> T get(String key, Supplier<T> castObject, Class<T> tClass);

    void delete(String key);

    <T> T get(String key, Class<T> tClass);
}
