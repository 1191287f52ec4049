/*
 * Wraps a Spring PlatformTransactionManager behind UnitWork, keeping at most one open
 * TransactionStatus per thread in a thread-local map keyed by a generated id. beginTransaction
 * opens a transaction only when the thread has none. commit and rollback act only for that id,
 * then clear the thread's slot. executeTran and executeNewTran run a Runnable, then commit, or
 * roll back and rethrow on any Throwable.
 */
package com.synefen.tenant.open.infrastructure.tx.components;

import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

public class UnitWorkTxImpl implements UnitWork {

    /**
     * Null when the thread has no open transaction, otherwise a one-entry map from the outermost
     * id to its status; static, so shared by every instance on a thread.
     */
    private static ThreadLocal<Map<String, TransactionStatus>> _transactionFlags = new ThreadLocal<>();

    private final PlatformTransactionManager transactionManager;

    public UnitWorkTxImpl(PlatformTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
    }

    @Override
    public String beginTransaction() {
        // A random UUID joined to the thread id, for example a UUID followed by -17 on thread 17.
        var txId = String.format("%s-%s", UUID.randomUUID(), Thread.currentThread().getId());

        /*
         * Only the outermost call opens a transaction; ids handed out by nested calls
         * are not tracked, so committing or rolling them back has no effect.
         */
        if (_transactionFlags.get() == null) {
            var transactionStatus = transactionManager.getTransaction(TransactionDefinition.withDefaults());
            _transactionFlags.set(Map.of(txId, transactionStatus));
        }

        return txId;
    }

    @Override
    public void commit( String tid) {

        if (_transactionFlags.get() != null
            && _transactionFlags.get().containsKey(tid)) {
            var transactionStatus = _transactionFlags.get().get(tid);
            if (transactionStatus != null)      {
                try {
                    transactionManager.commit(transactionStatus);
                } finally {
                    // Cleared even when commit throws, so the thread can begin again; a later
                    // rollback with this id finds nothing.
                    _transactionFlags.set(null);
                }
            }
        }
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
        execute(beginTransaction(), runnable);
    }

    private void execute(String trId, Runnable runnable) {
        try {
            runnable.run();
            commit(trId);
        } catch (Throwable ex) {
            // If commit threw, the slot is already cleared, so this does nothing and the exception
            // propagates.
            rollback(trId);
            throw ex;
        }
    }

    @Override
    public void rollback(String tid) {

        if (_transactionFlags.get() != null
                && _transactionFlags.get().containsKey(tid)) {
            var transactionStatus = _transactionFlags.get().get(tid);
            if (transactionStatus != null)      {
                transactionManager.rollback(transactionStatus);
                _transactionFlags.set(null);
            }
        }

    }

    @Override
    public void executeNewTran(Runnable runnable) {
        // Saved and restored in finally, so the outer transaction becomes active again afterwards.
        var outer = _transactionFlags.get();
        var trId = String.format("%s-%s", UUID.randomUUID(), Thread.currentThread().getId());
        // With this entry set, beginTransaction inside the runnable joins instead of opening
        // another transaction.
        _transactionFlags.set(Map.of(trId, transactionManager.getTransaction(
                new DefaultTransactionDefinition(TransactionDefinition.PROPAGATION_REQUIRES_NEW))));
        try {
            execute(trId, runnable);
        } finally {
            _transactionFlags.set(outer);
        }
    }
}
