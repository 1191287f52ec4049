/*
 * Declares lookup of one instance or all instances of a required type.
 */
package com.synefen.tenant.bcx.infrastructures;

import java.util.Collection;

public interface InjectResolver {
    <T> T resolve(Class<T> requiredType);

    <T> Collection<T> resolveAll(Class<T> requiredType);
}
