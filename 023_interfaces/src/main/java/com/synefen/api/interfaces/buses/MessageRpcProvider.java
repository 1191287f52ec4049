/*
 * Remote contract for sending one MessageRequest, with no return value.
 */
package com.synefen.api.interfaces.buses;

import com.synefen.api.interfaces.buses.requests.MessageRequest;

/**
 * 消息服务(短信等)
 */
public interface MessageRpcProvider {

    void dispatch(MessageRequest request);
}
