/*
 * Declares create, update and delete calls, a search returning an EntityCollection, a get by id,
 * and a second query for scheduled plans that returns a plain Collection.
 */
package com.synefen.tenant.open.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.jdks.requests.RollCallPlanRequest;
import com.synefen.tenant.open.jdks.requests.RollCallPlanSearchRequest;
import com.synefen.tenant.open.jdks.requests.ScheduledRollCallPlanSearchRequest;
import com.synefen.tenant.open.jdks.responses.RollCallPlanDetailResponse;
import com.synefen.tenant.open.jdks.responses.RollCallPlanResponse;
import com.synefen.tenant.open.jdks.responses.RollCallPlanScheduledResponse;

import java.util.Collection;

public interface RollCallPlanRpcProvider {
    /**
     * create returns void, so the caller receives no new id, although update and delete both
     * require one.
     */
    void create(RollCallPlanRequest request);

    void update(long id, RollCallPlanRequest request);

    void delete(long id);

    EntityCollection<RollCallPlanResponse> search(RollCallPlanSearchRequest request);

    /**
     * get takes a boxed Long while update and delete take a primitive long, so only this call can
     * be passed null.
     */
    RollCallPlanDetailResponse get(Long id);

    Collection<RollCallPlanScheduledResponse> getScheduledRollCallPlans(ScheduledRollCallPlanSearchRequest request);
}
