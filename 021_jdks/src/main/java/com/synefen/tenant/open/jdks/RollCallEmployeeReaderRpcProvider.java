/*
 * Declares two read-only searches over the same domain, overloaded only on the request type.
 */
package com.synefen.tenant.open.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.jdks.requests.RollCallEmployeeGroupSearchRequest;
import com.synefen.tenant.open.jdks.requests.RollCallEmployeeSearchRequest;
import com.synefen.tenant.open.jdks.responses.RollCallEmployeeGroupSearchResponse;
import com.synefen.tenant.open.jdks.responses.RollCallEmployeeSearchResponse;

import java.util.Collection;

public interface RollCallEmployeeReaderRpcProvider {
    /**
     * Returns an EntityCollection rather than the plain Collection of the other overload. Java
     * picks between the two by the argument's declared type, so a bare null argument must be cast.
     */
    EntityCollection<RollCallEmployeeGroupSearchResponse> search(RollCallEmployeeGroupSearchRequest request);

    Collection<RollCallEmployeeSearchResponse> search(RollCallEmployeeSearchRequest request);
}
