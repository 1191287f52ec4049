/*
 * Contract for sending one dispatch request; implementations decide how the request is delivered.
 */
package com.synefen.tenant.domain.v5.dispatches;

import com.synefen.tenant.domain.v5.dispatches.requests.DispatchRequestAbstract;

public interface DataDispatcher {

    /**
     * 推送数据
     *
     * @param DispatchRequest
     */
    void dispatch(DispatchRequestAbstract DispatchRequest);

}
