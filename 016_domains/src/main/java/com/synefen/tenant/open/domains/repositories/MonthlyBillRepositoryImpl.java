/*
 * Reads and writes monthly bill rows through a MyBatis-Plus mapper, building lambda query and
 * update wrappers that filter on bill ID, month, organization, a readiness flag and payment
 * status. Bulk writes pass whole lists to custom mapper statements, and insertEmptyBills and
 * updatePaidAmount return early on an empty list so those statements never run with nothing to
 * bind. The three required-payment queries share one filter: the bill must be marked ready (1) and
 * its status must be the stored ordinal of Unpaid or PartialPaid.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.synefen.tenant.open.domains.entities.MonthlyBillEntity;
import com.synefen.tenant.open.domains.mappers.MonthlyBillMapper;
import com.synefen.tenant.open.infrastructures.enums.BillPaymentStatus;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Collection;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class MonthlyBillRepositoryImpl
        implements MonthlyBillRepository {
    private final MonthlyBillMapper billMapper;

    public MonthlyBillRepositoryImpl(MonthlyBillMapper billMapper) {
        this.billMapper = billMapper;
    }

    /**
     * 根据实体ID获取实体
     *
     * @param id 实体ID
     * @return 对象实体
     */
    @Override
    public MonthlyBillEntity getById(Object id) {
        return null;
    }

    /**
     * 新增实体
     *
     * @param data 数据
     */
    @Override
    public void insert(MonthlyBillEntity data) {

    }

    /**
     * 更新实体数据
     *
     * @param data 数据
     */
    @Override
    public void update(MonthlyBillEntity data) {
        // The WHERE clause is the bill ID column rather than the primary key, so every row sharing
        // data's billId receives the entity's field values.
        LambdaUpdateWrapper<MonthlyBillEntity> updateWrapper = new LambdaUpdateWrapper<>();
        updateWrapper.eq(MonthlyBillEntity::getBillId, data.getBillId());
        this.billMapper.update(data, updateWrapper);
    }

    public void generateBills(List<MonthlyBillEntity> billEntityList) {
        this.billMapper.generateBills(billEntityList);
    }

    public void updatePayment(final String billId, final Integer paidAmount) {
        LambdaUpdateWrapper<MonthlyBillEntity> updateWrapper = new LambdaUpdateWrapper<>();

        // Passing a null entity to update below means only the two columns named here change. The
        // paid amount is overwritten, not added to. For example, 300 already paid plus a call with
        // 200 leaves 200, and paidTime becomes the current instant.
        updateWrapper.set(MonthlyBillEntity::getPaidAmount, paidAmount)
                .set(MonthlyBillEntity::getPaidTime, Timestamp.from(Instant.now()))
                .eq(MonthlyBillEntity::getBillId, billId);

        this.billMapper.update(null, updateWrapper);
    }

    public void insertEmptyBills(List<MonthlyBillEntity> billEntityList) {
        // Skips the mapper call entirely when there is nothing to insert.
        if (billEntityList.isEmpty()) {
            return;
        }

        this.billMapper.insertEmptyBills(billEntityList);
    }

    public List<MonthlyBillEntity> getByBillId(List<String> billIds) {
        LambdaQueryWrapper<MonthlyBillEntity> queryWrapper = new LambdaQueryWrapper<>();
        // Matches with SQL IN on billIds and may return several rows for one ID if they share it.
        queryWrapper.in(MonthlyBillEntity::getBillId, billIds);
        return this.billMapper.selectList(queryWrapper);
    }

    public List<MonthlyBillEntity> getRequiredPaymentBillsByMonth(String month) {
        LambdaQueryWrapper<MonthlyBillEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(MonthlyBillEntity::getMonth, month);
        queryWrapper.eq(MonthlyBillEntity::getIsReady, 1);
        // Statuses are compared by enum ordinal, so reordering the BillPaymentStatus constants
        // would change which rows match. Unpaid and PartialPaid are both included, so any bill
        // with an outstanding balance is returned.
        queryWrapper.in(MonthlyBillEntity::getBillPaymentStatus, BillPaymentStatus.Unpaid.ordinal(), BillPaymentStatus.PartialPaid.ordinal());
        return this.billMapper.selectList(queryWrapper);
    }

    public List<MonthlyBillEntity> getRequiredPaymentBills() {
        LambdaQueryWrapper<MonthlyBillEntity> queryWrapper = new LambdaQueryWrapper<>();
        // Same filter as the month-based query but with no month restriction, so it spans every
        // month.
        queryWrapper.eq(MonthlyBillEntity::getIsReady, 1);
        queryWrapper.in(MonthlyBillEntity::getBillPaymentStatus, BillPaymentStatus.Unpaid.ordinal(), BillPaymentStatus.PartialPaid.ordinal());
        return this.billMapper.selectList(queryWrapper);
    }

    public List<MonthlyBillEntity> getRequiredPaymentBillsByOrgs(Collection<String> orgIds) {

        LambdaQueryWrapper<MonthlyBillEntity> queryWrapper = new LambdaQueryWrapper<>();
        // Adds an organization IN filter to the ready and unpaid-or-partial conditions. All three
        // conditions are ANDed together.
        queryWrapper.in(MonthlyBillEntity::getOrgId, orgIds);
        queryWrapper.eq(MonthlyBillEntity::getIsReady, 1);
        queryWrapper.in(MonthlyBillEntity::getBillPaymentStatus, BillPaymentStatus.Unpaid.ordinal(), BillPaymentStatus.PartialPaid.ordinal());

        return this.billMapper.selectList(queryWrapper);
    }

    public void updatePaidAmount(List<MonthlyBillEntity> billEntityList) {
        // The empty check returns before the batch update so the mapper never receives an empty
        // list.
        if (billEntityList.isEmpty()) {
            return;
        }

        this.billMapper.updatePaidAmount(billEntityList);
    }


}
