/*
 * Contract for generating long ids, either full-length or shortened.
 */
package com.synefen.tenant.bcx.infrastructures.components;

public interface IdWorker {
    long getNextId();

    long shortNextId();
}
