/*
 * Carries no data at all, so whichever handler receives it must find the bills and purses it works
 * on by itself, and create simply calls the empty constructor.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

/**
 * 从组织钱包扣除所有待支付的月账单
 */
public class GenerateMonthlyBillOrgPurseTransactionCommand extends CommandAbstract {
    public GenerateMonthlyBillOrgPurseTransactionCommand() {
    }

    public static GenerateMonthlyBillOrgPurseTransactionCommand create() {
        return new GenerateMonthlyBillOrgPurseTransactionCommand();
    }
}
