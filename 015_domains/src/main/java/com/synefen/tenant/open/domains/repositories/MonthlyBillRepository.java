/*
 * Stores monthly bills: bills are generated, and empty bills inserted, from lists. Payment status
 * is updated for one bill, and paid amounts for many bills at once. Bills still requiring payment
 * can be found for a month, for given organizations or across all of them.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.MonthlyBillEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;
import java.util.List;

public interface MonthlyBillRepository extends RepositoryBase<MonthlyBillEntity> {

    void generateBills(List<MonthlyBillEntity> bills);

    /**
     * billPaid is a boxed Integer, so a null can reach the implementation, which must deal with
     * it.
     */
    void updatePayment(String id, Integer billPaid);

    void insertEmptyBills(List<MonthlyBillEntity> emptyBills);

    List<MonthlyBillEntity> getByBillId(List<String> madeBillOrgIds);

    List<MonthlyBillEntity> getRequiredPaymentBillsByMonth(String month);

    List<MonthlyBillEntity> getRequiredPaymentBills();

    List<MonthlyBillEntity> getRequiredPaymentBillsByOrgs(Collection<String> organizationIds);

    void updatePaidAmount(List<MonthlyBillEntity> billEntities);
}
