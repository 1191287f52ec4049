/*
 * Stores organization purse transactions. Single inserts go through the transaction mapper. Batch
 * writes take one of two routes: batchInsert calls customInsert on the purse mapper, while
 * batchInsertWithoutUpdateOrgPurse calls the transaction mapper's own batchInsert. Both batch
 * methods return early when given an empty collection.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.OrgPurseTransactionEntity;
import com.synefen.tenant.open.domains.mappers.OrgPurseMapper;
import com.synefen.tenant.open.domains.mappers.OrgPurseTransactionMapper;

import java.util.Collection;

import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class OrgPurseTransactionRepositoryImpl implements OrgPurseTransactionRepository {
    private final OrgPurseTransactionMapper purseTransactionMapper;
    private final OrgPurseMapper orgPurseMapper;
    private final SqlSessionFactory sessionFactory;

    public OrgPurseTransactionRepositoryImpl(
            OrgPurseTransactionMapper purseTransactionMapper,
            OrgPurseMapper orgPurseMapper, SqlSessionFactory sessionFactory) {
        this.purseTransactionMapper = purseTransactionMapper;
        this.orgPurseMapper = orgPurseMapper;
        this.sessionFactory = sessionFactory;
    }


    /**
     * 根据实体ID获取实体
     *
     * @param id 实体ID
     * @return 对象实体
     */
    @Override
    public OrgPurseTransactionEntity getById(Object id) {
        return null;
    }

    /**
     * 新增实体
     *
     * @param data 数据
     */
    @Override
    public void insert(OrgPurseTransactionEntity data) {
        // Delegates directly to the transaction mapper, writing one row per call.
        this.purseTransactionMapper.insert(data);
    }

    /**
     * 更新实体数据
     *
     * @param data 数据
     */
    @Override
    public void update(OrgPurseTransactionEntity data) {

    }

    public void batchInsert(Collection<OrgPurseTransactionEntity> transactions) {
        // CollectionUtils.isEmpty also treats null as empty, so a null collection returns quietly
        // here. All transactions then go to the purse mapper's customInsert in a single call.
        if (CollectionUtils.isEmpty(transactions)) {
            return;
        }
        this.orgPurseMapper.customInsert(transactions);
    }



    public void batchInsertWithoutUpdateOrgPurse(Collection<OrgPurseTransactionEntity> transactions) {
        // Unlike batchInsert, this guard calls isEmpty directly, so a null collection throws
        // NullPointerException instead of returning.
        if (transactions.isEmpty()) {
            return;
        }
        this.purseTransactionMapper.batchInsert(transactions);
    }
}
