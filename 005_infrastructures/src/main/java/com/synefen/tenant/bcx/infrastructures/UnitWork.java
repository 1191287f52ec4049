/*
 * Unit-of-work contract: beginTransaction returns a string id that commit and rollback take;
 * executeTran and executeNewTran accept a Runnable; detach handles one aggregate, a collection, or
 * all.
 */
package com.synefen.tenant.bcx.infrastructures;

import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;

import java.util.Collection;

public interface UnitWork {
    String beginTransaction();

    void commit(String transactionId);

    void detachAll();

    void detach(Aggregate aggregate);

    <T extends Aggregate> void detachAll(Collection<T> entities);

    void executeTran(Runnable process);

    void rollback(String transactionId);

    void executeNewTran(Runnable process);

}
