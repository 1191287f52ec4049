/*
 * Charges organizations' monthly bills against their purse balance and records the resulting purse
 * transactions, bill updates and payment records. Both monthlyBillCharge and the monthly-bill
 * dispatch pick a set of bills and hand it to chargeBills. chargeBills groups the bills by
 * organization and holds a monitor, so only one charging run goes at a time in this instance. It
 * charges each organization inside retryProvider.doExecute, using a freshly loaded purse.
 * chargeOrganizationBills does the charging in one unit-of-work transaction and writes the new
 * balance with a conditional update on the old balance, throwing a retryable exception if the
 * balance changed first.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.synefen.tenant.open.domains.entities.BillPaymentRecordEntity;
import com.synefen.tenant.open.domains.entities.MonthlyBillEntity;
import com.synefen.tenant.open.domains.entities.OrgPurseEntity;
import com.synefen.tenant.open.domains.entities.OrgPurseTransactionEntity;
import com.synefen.tenant.open.domains.repositories.BillPaymentRecordRepository;
import com.synefen.tenant.open.domains.repositories.MonthlyBillRepository;
import com.synefen.tenant.open.domains.repositories.OrgPurseRepository;
import com.synefen.tenant.open.domains.repositories.OrgPurseTransactionRepository;
import com.synefen.tenant.open.domains.services.OrgPurseTransactionService;
import com.synefen.tenant.open.domains.services.commands.CreateOrgPurseTransactionCommand;
import com.synefen.tenant.open.domains.services.commands.GenerateMonthlyBillOrgPurseTransactionCommand;
import com.synefen.tenant.open.domains.services.commands.RechargeOrgPurseTransactionCommand;
import com.synefen.tenant.open.domains.utils.OrgPurseTransactionUtil;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.components.RetryProvider;
import com.synefen.tenant.open.infrastructures.enums.BillPaymentStatus;
import com.synefen.tenant.bcx.infrastructures.exceptions.RetryableTenantException;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 组织钱包交易业务实现
 */
@Service
public class OrgPurseTransactionServiceImpl implements OrgPurseTransactionService {

    /**
     * Monitor for chargeBills; any object would do, since it is only ever locked on.
     */
    private final Object lock = new Object[0];

    private final Logger logger = LoggerFactory.getLogger(OrgPurseTransactionServiceImpl.class);

    private final OrgPurseTransactionRepository orgPurseTransactionRepository;

    private final OrgPurseRepository orgPurseRepository;
    private final MonthlyBillRepository monthlyBillRepository;
    private final BillPaymentRecordRepository billPaymentRecordRepository;
    private final IdWorker idWorker;
    private final JsonProvider jsonProvider;
    private final RetryProvider retryProvider;
    private final UnitWork unitWork;

    public OrgPurseTransactionServiceImpl(OrgPurseTransactionRepository orgPurseTransactionRepository,
                                          OrgPurseRepository orgPurseRepository,
                                          MonthlyBillRepository monthlyBillRepository,
                                          BillPaymentRecordRepository billPaymentRecordRepository,
                                          IdWorker idWorker,
                                          JsonProvider jsonProvider,
                                          RetryProvider retryProvider,
                                          UnitWork unitWork) {
        this.orgPurseTransactionRepository = orgPurseTransactionRepository;
        this.orgPurseRepository = orgPurseRepository;
        this.monthlyBillRepository = monthlyBillRepository;
        this.billPaymentRecordRepository = billPaymentRecordRepository;
        this.idWorker = idWorker;
        this.jsonProvider = jsonProvider;
        this.retryProvider = retryProvider;
        this.unitWork = unitWork;
    }

    /**
     * Inserts the command's transactions as one unit of work; any exception rolls the unit back
     * and is rethrown unchanged.
     */
    @Override
    public void dispatch(CreateOrgPurseTransactionCommand command) {
        String tranId = unitWork.beginTransaction();
        try {
            this.orgPurseTransactionRepository.batchInsert(command.getOrgPurseTransactions());
            this.unitWork.commit(tranId);
        } catch (Exception ex) {
            this.unitWork.rollback(tranId);
            throw ex;
        }
    }

    /**
     * Charges every bill the repository reports as needing payment, across all organizations.
     */
    @Override
    public void dispatch(GenerateMonthlyBillOrgPurseTransactionCommand command) {
        List<MonthlyBillEntity> billEntities = this.monthlyBillRepository.getRequiredPaymentBills();
        this.chargeBills(billEntities);
    }

    /**
     * Same charging path as the monthly dispatch, but limited to bills of the organizations listed
     * in the command.
     */
    @Override
    public void monthlyBillCharge(RechargeOrgPurseTransactionCommand command) {
        Collection<String> orgIds = command.getOrgIds();
        List<MonthlyBillEntity> billEntities = this.monthlyBillRepository.getRequiredPaymentBillsByOrgs(orgIds);

        this.chargeBills(billEntities);
    }

    /**
     * 按照公司进行账单扣费
     *
     * @param billEntities 账单实体集合
     */
    protected void chargeBills(List<MonthlyBillEntity> billEntities) {
        // Held for the whole run, retries included, so two runs from this instance never
        // interleave their balance reads and writes.
        synchronized (this.lock) {
            if (CollectionUtils.isEmpty(billEntities)) {
                return;
            }

            // Grouping lets each organization's bills be charged against its one purse; bills for
            // orgs A, A, B give key A with two bills and key B with one.
            Map<String, List<MonthlyBillEntity>> billsMap = billEntities.stream().collect(Collectors.groupingBy(MonthlyBillEntity::getOrgId));

            // The loop visits purses, not bill groups, so bills of an organization that has no
            // purse are left untouched.
            Collection<OrgPurseEntity> orgPurses = this.orgPurseRepository.getByOrganizationIds(billsMap.keySet());

            for (OrgPurseEntity orgPurse : orgPurses) {
                try {
                    this.retryProvider.doExecute(() -> {
                        // 重新查询，获取最新的钱包数据
                        Optional<OrgPurseEntity> orgPurseOptional = this.orgPurseRepository.getByOrganizationIds(Arrays.asList(orgPurse.getOrganizationId())).stream().findFirst();
                        // If the purse has disappeared since the first query, this attempt charges
                        // nothing and returns normally.
                        if (orgPurseOptional.isPresent()) {
                            chargeOrganizationBills(billsMap.get(orgPurse.getOrganizationId()), orgPurseOptional.get());
                        }
                        return null;
                    });
                } catch (Exception e) {
                    // Logged and swallowed so the remaining organizations are still charged after
                    // one of them fails.
                    logger.error("公司{}的月度账单自动扣费失败", orgPurse.getOrganizationName(), e);
                }
            }
        }

    }


    /**
     * 按照公司进行账单进行扣费
     *
     * @param billsList 账单集合
     * @param orgPurse  组织钱包
     */
    @Override
    public void chargeOrganizationBills(List<MonthlyBillEntity> billsList, OrgPurseEntity orgPurse) {
        // No transaction is opened when there are no bills or the balance is zero or negative.
        if (!(CollectionUtils.isEmpty(billsList) || orgPurse.getPoints() <= 0)) {
            String transactionId = unitWork.beginTransaction();
            try {
                // oldPoints serves both to compute the balance change and as the expected value in
                // the conditional update below; remainPoints is the running balance after each
                // bill.
                long oldPoints = orgPurse.getPoints();
                long remainPoints = oldPoints;
                // 拷贝账单列表，防止影响原来结果
                List<MonthlyBillEntity> bills = billsList.stream().map(item -> {
                    try {
                        // Changes in the loop go to these clones, so the lists held in
                        // chargeBills' map stay as loaded and a retried attempt starts from the
                        // same bill values.
                        return item.clone();
                    } catch (CloneNotSupportedException e) {
                        throw new RuntimeException(e);
                    }
                }).collect(Collectors.toList());

                List<OrgPurseTransactionEntity> orgPurseTransactions = new ArrayList<>();
                List<MonthlyBillEntity> updatedBills = new ArrayList<>();
                List<BillPaymentRecordEntity> billPaymentRecordEntities = new ArrayList<>();

                for (MonthlyBillEntity bill : bills) {

                    // Stops once the running balance is used up; later bills keep their stored
                    // state and get no transaction or payment record.
                    if (remainPoints <= 0) {
                        // 如果钱包中的余额为零，或扣除的钱包中的余额小于0不在处理账单
                        break;
                    }

                    // The transaction is built from the bill and the current running balance, and
                    // its points value drives every later step for this bill.
                    OrgPurseTransactionEntity transaction = OrgPurseTransactionUtil.build(idWorker, bill, jsonProvider, remainPoints, orgPurse.getOrganizationName());

                    // 更新钱包余额，此时的 points 为负数
                    remainPoints += transaction.getPoints();
                    // Paid amount grows by the charged points: paid 0 with points -300 gives paid
                    // 300. Both values are taken as int here.
                    bill.setPaidAmount(bill.getPaidAmount().intValue() - transaction.getPoints().intValue());
                    bill.setPaidTime(Timestamp.from(Instant.now()));
                    // A new paid amount of 0 stays Unpaid, one equal to the bill amount is Paid,
                    // and anything else is PartialPaid. With amount 500, paid 300 is PartialPaid
                    // and paid 500 is Paid.
                    bill.setBillPaymentStatus(bill.getPaidAmount().intValue() == 0 ? BillPaymentStatus.Unpaid : bill.getPaidAmount().equals(bill.getAmount()) ? BillPaymentStatus.Paid : BillPaymentStatus.PartialPaid);
                    // The payment record stores the charge as a positive number, 0 minus the
                    // negative points, so -300 becomes 300.
                    BillPaymentRecordEntity paymentRecord = BillPaymentRecordEntity.create(bill.getBillId(), (0 - transaction.getPoints().intValue()), bill.getOrgId());
                    orgPurseTransactions.add(transaction);
                    updatedBills.add(bill);
                    billPaymentRecordEntities.add(paymentRecord);
                }

                // The purse balance is not written with these rows; it is written below in one
                // conditional update covering all of them.
                this.orgPurseTransactionRepository.batchInsertWithoutUpdateOrgPurse(orgPurseTransactions);
                this.monthlyBillRepository.updatePaidAmount(updatedBills);
                this.billPaymentRecordRepository.batchInsert(billPaymentRecordEntities);
                // The change is the total charged, so a balance going from 1000 to 700 gives -300;
                // the ids of the new transactions are joined with semicolons.
                orgPurse.addPoints(remainPoints - oldPoints, orgPurseTransactions.stream().map(item -> item.getId()).collect(Collectors.joining(";")));
                LambdaUpdateWrapper<OrgPurseEntity> wrapper = new LambdaUpdateWrapper<>();
                // Optimistic check: the row is updated only if its stored balance still equals the
                // value read before charging, so a concurrent change makes the update hit no rows.
                wrapper.eq(OrgPurseEntity::getPoints, oldPoints);
                wrapper.eq(OrgPurseEntity::getId, orgPurse.getId());
                int affectedCount = this.orgPurseRepository.update(orgPurse, wrapper);

                // Zero rows means the balance moved since it was read; throwing here lands in the
                // catch below, which rolls back this unit of work.
                if (affectedCount <= 0) {
                    throw new RetryableTenantException("更新企业钱包失败");
                }

                this.unitWork.commit(transactionId);

            } catch (Exception e) {
                // Any failure, including the stale-balance case and a failed clone, rolls back the
                // unit and is rethrown as a retryable exception carrying the organization id, out
                // to the doExecute call in chargeBills.
                this.unitWork.rollback(transactionId);
                throw new RetryableTenantException(String.format("月度账单自动扣费异常,公司：%s", orgPurse.getOrganizationId()), e);
            }
        }
    }
}
