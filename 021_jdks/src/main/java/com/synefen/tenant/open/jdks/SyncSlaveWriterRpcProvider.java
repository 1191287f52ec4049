/*
 * Declares one void flush call that takes a single request object.
 */
package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.SyncSlaveWriterRequest;

public interface SyncSlaveWriterRpcProvider {
    void flush(SyncSlaveWriterRequest request);
}
