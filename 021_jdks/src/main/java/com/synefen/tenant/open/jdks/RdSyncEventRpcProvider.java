/*
 * Declares a single call that takes no arguments and whose only output is an int.
 */
package com.synefen.tenant.open.jdks;

public interface RdSyncEventRpcProvider {

    int process();
}
