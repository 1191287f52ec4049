/*
 * Dispatch request for department data that passes the dispatch type and value snapshot to the
 * base class and always reports "depart" as its configuration key; create is a static shortcut for
 * the constructor.
 */
package com.synefen.tenant.domain.v5.dispatches.requests;

import com.synefen.tenant.domain.v5.snapshots.dataexchanges.ValueSnapshot;

/**
 * DepartDispatchRequest
 * <p>
 *
 *
 *
 */
public class DepartDispatchRequest extends DispatchRequestAbstract {

    public DepartDispatchRequest(final DispatchType dispatchType, final ValueSnapshot valueSnapshot) {
        super(dispatchType, valueSnapshot);
    }

    @Override
    public String getConfigKey() {
        return "depart";
    }

    public static DepartDispatchRequest create(final DispatchType dispatchType, final ValueSnapshot valueSnapshot) {
        return new DepartDispatchRequest(dispatchType, valueSnapshot);
    }
}
