/*
 * Executes a supplier and returns its result; implementations decide retry behavior.
 */
package com.synefen.tenant.bcx.infrastructures.components;

import java.util.function.Supplier;

public interface RetryProvider {
    <T> T doExecute(Supplier<T> supplier);
}
