/*
 * Records organization purse transactions in batches, in two variants: batchInsert, and
 * batchInsertWithoutUpdateOrgPurse, whose name says the purse itself is not updated.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.OrgPurseTransactionEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface OrgPurseTransactionRepository extends RepositoryBase<OrgPurseTransactionEntity> {
    void batchInsert(Collection<OrgPurseTransactionEntity> orgPurseTransactions);

    void batchInsertWithoutUpdateOrgPurse(Collection<OrgPurseTransactionEntity> orgPurseTransactions);
}
