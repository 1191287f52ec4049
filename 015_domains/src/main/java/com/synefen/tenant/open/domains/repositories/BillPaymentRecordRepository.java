/*
 * Keeps bill payment records, adding one batch insert for a collection of them to the inherited
 * base operations.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.BillPaymentRecordEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface BillPaymentRecordRepository extends RepositoryBase<BillPaymentRecordEntity> {
    void batchInsert(Collection<BillPaymentRecordEntity> orgPurse);
}
