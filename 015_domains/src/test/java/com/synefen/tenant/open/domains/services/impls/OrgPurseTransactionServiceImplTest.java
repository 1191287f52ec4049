/*
 * Unit tests for chargeOrganizationBills, which pays monthly bills out of an organization purse.
 * The repositories are Mockito mocks, the unit of work is the no-op implementation and ids come
 * from a counter, so the tests check only what the service passes to each repository and how it
 * changes the purse. Bills are paid in list order until the purse is empty, and a purse update
 * that changes no row ends in a RetryableTenantException.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.bcx.infrastructures.NoOpUnitWorkImpl;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.components.RetryProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.RetryableTenantException;
import com.synefen.tenant.open.domains.entities.BillPaymentRecordEntity;
import com.synefen.tenant.open.domains.entities.MonthlyBillEntity;
import com.synefen.tenant.open.domains.entities.OrgPurseEntity;
import com.synefen.tenant.open.domains.entities.OrgPurseTransactionEntity;
import com.synefen.tenant.open.domains.repositories.BillPaymentRecordRepository;
import com.synefen.tenant.open.domains.repositories.MonthlyBillRepository;
import com.synefen.tenant.open.domains.repositories.OrgPurseRepository;
import com.synefen.tenant.open.domains.repositories.OrgPurseTransactionRepository;
import com.synefen.tenant.open.infrastructures.enums.BillPaymentStatus;
import com.synefen.tenant.open.infrastructures.enums.BillType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyCollection;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

/**
 * 月账单从组织钱包扣费
 */
class OrgPurseTransactionServiceImplTest {
    private OrgPurseTransactionRepository transactionRepository;
    private OrgPurseRepository orgPurseRepository;
    private MonthlyBillRepository monthlyBillRepository;
    private BillPaymentRecordRepository paymentRecordRepository;
    private OrgPurseTransactionServiceImpl service;

    @BeforeEach
    void setUp() {
        transactionRepository = mock(OrgPurseTransactionRepository.class);
        orgPurseRepository = mock(OrgPurseRepository.class);
        monthlyBillRepository = mock(MonthlyBillRepository.class);
        paymentRecordRepository = mock(BillPaymentRecordRepository.class);
        // getNextId and shortNextId share one counter, so ids are unique across both methods and
        // start at 1001.
        AtomicLong ids = new AtomicLong(1000);
        IdWorker idWorker = new IdWorker() {
            public long getNextId() {
                return ids.incrementAndGet();
            }

            public long shortNextId() {
                return ids.incrementAndGet();
            }
        };
        // A bare mock: any call on it returns Mockito's default values.
        RetryProvider retryProvider = mock(RetryProvider.class);
        service = new OrgPurseTransactionServiceImpl(transactionRepository, orgPurseRepository, monthlyBillRepository,
                paymentRecordRepository, idWorker, new JsonProvider.DefaultJsonProvider(), retryProvider, new NoOpUnitWorkImpl());
    }

    /**
     * A RollCall bill for org-1 in month 202401 with a count of 1, marked Unpaid whatever
     * paidAmount is given.
     */
    private static MonthlyBillEntity bill(String billId, int amount, int paidAmount) {
        return MonthlyBillEntity.create(billId, BillType.RollCall, "org-1", BillPaymentStatus.Unpaid, null,
                "202401", amount, paidAmount, 1, null, 1);
    }

    private static OrgPurseEntity purse(int points) {
        OrgPurseEntity purse = OrgPurseEntity.create("org-1", "单位一", points);
        purse.setId("purse-1");
        return purse;
    }

    @Test
    @SuppressWarnings("unchecked")
    void billsArePaidInOrderUntilThePurseIsEmpty() {
        // One updated row means the purse write went through; aConcurrentPurseChangeAsksForARetry
        // covers the case of 0.
        when(orgPurseRepository.update(any(), any())).thenReturn(1);
        MonthlyBillEntity first = bill("b1", 100, 0);
        MonthlyBillEntity second = bill("b2", 50, 10);
        MonthlyBillEntity third = bill("b3", 30, 0);
        OrgPurseEntity purse = purse(120);

        // Trace: the purse holds 120. b1 owes 100 and is paid in full, leaving 20. b2 owes 50 - 10
        // = 40 and gets the remaining 20, so its paid amount becomes 30. b3 gets nothing.
        service.chargeOrganizationBills(new ArrayList<>(List.of(first, second, third)), purse);

        ArgumentCaptor<List<MonthlyBillEntity>> bills = ArgumentCaptor.forClass(List.class);
        verify(monthlyBillRepository).updatePaidAmount(bills.capture());
        // Only bills that received money are written, so b3 is left out.
        assertEquals(2, bills.getValue().size());
        MonthlyBillEntity paid = bills.getValue().get(0);
        MonthlyBillEntity partial = bills.getValue().get(1);
        assertEquals(100, paid.getPaidAmount());
        assertEquals(BillPaymentStatus.Paid, paid.getBillPaymentStatus());
        assertEquals(30, partial.getPaidAmount());
        assertEquals(BillPaymentStatus.PartialPaid, partial.getBillPaymentStatus());
        // the caller's bills stay untouched
        assertEquals(0, first.getPaidAmount());

        ArgumentCaptor<Collection<OrgPurseTransactionEntity>> transactions = ArgumentCaptor.forClass(Collection.class);
        verify(transactionRepository).batchInsertWithoutUpdateOrgPurse(transactions.capture());
        // Purse transactions are negative points in bill order, and each one references its bill
        // id.
        assertEquals(List.of(-100L, -20L), transactions.getValue().stream().map(OrgPurseTransactionEntity::getPoints).toList());
        assertEquals("b1", transactions.getValue().iterator().next().getReferenceNumber());

        ArgumentCaptor<Collection<BillPaymentRecordEntity>> records = ArgumentCaptor.forClass(Collection.class);
        verify(paymentRecordRepository).batchInsert(records.capture());
        // Payment records carry the same amounts as positive numbers.
        assertEquals(List.of(100, 20), records.getValue().stream().map(BillPaymentRecordEntity::getAmount).toList());
        // Unlike the bills, the purse object passed in is changed in place and ends at 0.
        assertEquals(0L, purse.getPoints());
    }

    @Test
    void aConcurrentPurseChangeAsksForARetry() {
        // An update that changes no row is taken to mean that the purse changed after it was
        // loaded.
        when(orgPurseRepository.update(any(), any())).thenReturn(0);

        assertThrows(RetryableTenantException.class,
                () -> service.chargeOrganizationBills(new ArrayList<>(List.of(bill("b1", 10, 0))), purse(50)));
    }

    @Test
    void anEmptyPurseChargesNothing() {
        // With 0 points nothing is written: there are no transactions and no purse update.
        service.chargeOrganizationBills(new ArrayList<>(List.of(bill("b1", 10, 0))), purse(0));

        verify(transactionRepository, never()).batchInsertWithoutUpdateOrgPurse(anyCollection());
        verify(orgPurseRepository, never()).update(any(), any());
    }
}
