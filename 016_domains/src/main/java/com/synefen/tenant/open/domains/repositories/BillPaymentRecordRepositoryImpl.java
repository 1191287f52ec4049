/*
 * Persists bill payment records through the injected mapper, one at a time with insert or as a
 * collection with batchInsert.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.BillPaymentRecordEntity;
import com.synefen.tenant.open.domains.mappers.BillPaymentRecordMapper;

import java.util.Collection;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class BillPaymentRecordRepositoryImpl implements BillPaymentRecordRepository {

    /**
     * Set once in the constructor; both write methods delegate to it.
     */
    private BillPaymentRecordMapper billPaymentRecordMapper;

    public BillPaymentRecordRepositoryImpl(BillPaymentRecordMapper billPaymentRecordMapper) {
        this.billPaymentRecordMapper = billPaymentRecordMapper;
    }

    @Override
    public BillPaymentRecordEntity getById(Object id) {
        return null;
    }

    @Override
    public void insert(BillPaymentRecordEntity data) {
        billPaymentRecordMapper.insert(data);
    }

    @Override
    public void update(BillPaymentRecordEntity data) {

    }

    /**
     * CollectionUtils.isEmpty covers both null and empty, so insertBatch is only called with at
     * least one record.
     */
    public void batchInsert(Collection<BillPaymentRecordEntity> records) {
        if(CollectionUtils.isEmpty(records)) {
            return;
        }

        billPaymentRecordMapper.insertBatch(records);
    }

}
