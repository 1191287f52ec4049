/*
 * Wraps a collection of strings as a roll-call request body. The final field is set only by the
 * constructor or create, which store the reference without copying it.
 */
package com.synefen.tenant.open.jdks.requests;

import java.util.Collection;

public class BatchRollCallEmployeeRequest extends RequestAbstract {
    private final Collection<String> data;

    public BatchRollCallEmployeeRequest(final Collection<String> data) {
        this.data = data;
    }

    public static BatchRollCallEmployeeRequest create(final Collection<String> data) {
        return new BatchRollCallEmployeeRequest(data);
    }

    public Collection<String> getData() {
        return this.data;
    }
}
