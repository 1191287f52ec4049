/*
 * Declares one void call that takes a broadcast request and returns nothing.
 */
package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.BroadcastMessageRequest;

public interface SocketPublishRpcProvider {
    void dispatch(BroadcastMessageRequest request);
}
