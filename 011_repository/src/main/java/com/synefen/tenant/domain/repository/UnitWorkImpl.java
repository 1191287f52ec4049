/*
 * Runs programmatic Spring transactions per thread behind the UnitWork interface, and detaches
 * entities from the shared EntityManager. beginTransaction returns a fresh UUID, but it only opens
 * a real PROPAGATION_REQUIRED transaction when the thread holds no open one; a nested begin gets
 * an id with no status behind it. commit and rollback remove the status stored for the id and act
 * only if one was found, so only the outermost id ends the transaction. executeTran wraps a
 * Runnable in that begin/commit/rollback sequence. executeNewTran instead always opens an
 * independent REQUIRES_NEW transaction.
 */
package com.synefen.tenant.domain.repository;

import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.persistence.EntityManager;

import org.springframework.stereotype.Component;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.DefaultTransactionDefinition;

@Component
public class UnitWorkImpl implements UnitWork {
    private final EntityManager entityManager;
    private final PlatformTransactionManager transactionManager;
    /**
     * Per-thread map from transaction id to status; since an entry is put only when the map is
     * empty, it holds at most one entry, the outermost transaction.
     */
    private static ThreadLocal<Map<String, TransactionStatus>> _container = new ThreadLocal<>();
    private final DefaultTransactionDefinition propagation_required = new DefaultTransactionDefinition(TransactionDefinition.PROPAGATION_REQUIRED);

    /**
     * The timeout set here applies to every outer transaction generateTranId opens; executeNewTran
     * builds its own definition without it.
     */
    public UnitWorkImpl(EntityManager entityManager, PlatformTransactionManager transactionManager) {
        this.entityManager = entityManager;
        this.transactionManager = transactionManager;
        // 超时时间单位为秒
        this.propagation_required.setTimeout(3000);
    }


    /**
     * 开始事务
     *
     * @return
     */
    @Override
    public String beginTransaction() {
        return generateTranId();
    }

    /**
     * 提交事务
     *
     * @param tid
     */
    @Override
    public void commit(String tid) {
        // Example: an outer executeTran begins id A, which gets a status, and a nested one begins
        // B, which does not; commit(B) finds nothing and does nothing, and commit(A) commits the
        // work of both.
        TransactionStatus status = getTranStatus(tid);
        if (status != null) {
            transactionManager.commit(status);
        }
    }

    @Override
    public void detachAll() {
        entityManager.clear();
    }

    /**
     * 回滚事务
     *
     * @param tid
     */
    @Override
    public void rollback(String tid) {
        // A nested id has no status, so its rollback is a no-op; the outer transaction rolls back
        // only when the exception reaches the outer caller.
        TransactionStatus status = getTranStatus(tid);
        if (status != null) {
            transactionManager.rollback(status);
        }
    }


    @Override
    public void executeNewTran(Runnable runnable) {
        TransactionStatus status = null;
        boolean hasCommitted = false;
        try {
            status = transactionManager.getTransaction(new DefaultTransactionDefinition(TransactionDefinition.PROPAGATION_REQUIRES_NEW));
            runnable.run();
            // Set before commit, so an exception thrown by commit itself does not trigger a
            // rollback of a status that commit has already completed.
            hasCommitted = true;
            transactionManager.commit(status);
        } catch (Exception ex) {
            if (!hasCommitted) {
                if (status != null)
                    transactionManager.rollback(status);
            }
            throw ex;
        }
    }

    @Override
    public void detach(Aggregate aggregate) {
        entityManager.detach(aggregate);
    }

    @Override
    public <T extends Aggregate> void detachAll(Collection<T> aggregates) {
        if (aggregates != null) aggregates.forEach(ii -> entityManager.detach(ii));
    }

    @Override
    public void executeTran(Runnable runnable) {
        // Stays null if beginTransaction throws; rollback(null) then finds no status and does
        // nothing.
        String tranId = null;
        boolean hasCommitted = false;
        try {
            tranId = this.beginTransaction();
            runnable.run();
            hasCommitted = true;
            this.commit(tranId);
        } catch (Throwable ex) {
            if (!hasCommitted) {
                this.rollback(tranId);
            }
            throw ex;
        }
    }


    /**
     * 生成事务Id; 仅当前线程没有未结束的事务时才真正开启事务
     */
    private String generateTranId() {
        String uuId = UUID.randomUUID().toString();
        Map<String, TransactionStatus> transactionStatusMap = _container.get();
        if (transactionStatusMap == null) {
            transactionStatusMap = new HashMap<>();
        }
        // An empty map means no outer transaction is open on this thread, so only this call starts
        // one.
        if (transactionStatusMap.size() == 0) {
            transactionStatusMap.put(uuId, transactionManager.getTransaction(propagation_required));
        }
        // Needed on the first call of a thread, when the map was just created.
        _container.set(transactionStatusMap);
        return uuId;
    }

    private TransactionStatus getTranStatus(String tranId) {
        Map<String, TransactionStatus> transactionStatusMap = _container.get();
        if (transactionStatusMap == null || transactionStatusMap.size() == 0) {
            return null;
        }
        TransactionStatus status = transactionStatusMap.get(tranId);
        // Removing the entry empties the map, so the next begin on this thread opens a new
        // transaction.
        transactionStatusMap.remove(tranId);
        _container.set(transactionStatusMap);
        return status;
    }

}
