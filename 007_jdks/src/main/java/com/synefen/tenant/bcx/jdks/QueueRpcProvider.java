/*
 * Remote contract for a queue service; it declares no methods yet.
 */
package com.synefen.tenant.bcx.jdks;

public interface QueueRpcProvider {
}
