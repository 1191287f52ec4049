/*
 * Declares storage for user purses. Besides the generic operations on UserPurseEntity, it writes
 * UserPurseTransactionEntity records in bulk through a single call.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.UserPurseEntity;
import com.synefen.tenant.open.domains.entities.UserPurseTransactionEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface UserPurseRepository extends RepositoryBase<UserPurseEntity> {

    /**
     * 添加交易记录
     *
     * @param entities 添加实体
     */
    void addTransactions(Collection<UserPurseTransactionEntity> entities);
}
