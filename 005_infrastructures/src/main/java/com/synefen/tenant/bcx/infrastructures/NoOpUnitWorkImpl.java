/*
 * Implements UnitWork with no real transactions: every method is empty or returns null, except
 * executeTran, which runs the task between the empty begin, commit and rollback calls.
 */
package com.synefen.tenant.bcx.infrastructures;

import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;

import java.util.Collection;

public class NoOpUnitWorkImpl implements UnitWork {
    @Override
    public String beginTransaction() {
        return null;
    }

    @Override
    public void commit(String tid) {

    }

    @Override
    public void detachAll() {

    }

    @Override
    public void detach(Aggregate aggregate) {

    }

    @Override
    public <T extends Aggregate> void detachAll(Collection<T> aggregates) {

    }

    @Override
    public void executeTran(Runnable runnable) {
        var trId = beginTransaction();
        try {
            runnable.run();

            commit(trId);
        } catch (Exception ex) {
            // Rolls back, then rethrows the same exception so the caller still sees the failure.
            rollback(trId);

            throw ex;
        }
    }

    @Override
    public void rollback(String tid) {

    }

    @Override
    public void executeNewTran(Runnable runnable) {

    }
}
