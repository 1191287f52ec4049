/*
 * Exposes monthly bill generation over Dubbo: it checks the bill date and forwards it, with the
 * requested bill types, to MonthlyBillService as one GenerateMonthlyBillCommand.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.open.domains.services.MonthlyBillService;
import com.synefen.tenant.open.domains.services.commands.GenerateMonthlyBillCommand;
import com.synefen.tenant.open.jdks.MonthlyBillRpcProvider;
import com.synefen.tenant.open.jdks.requests.MonthlyBillWriteRequest;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class MonthlyBillRpcProviderImpl implements MonthlyBillRpcProvider {
    private final MonthlyBillService monthlyBillService;

    public MonthlyBillRpcProviderImpl(MonthlyBillService monthlyBillService) {
        this.monthlyBillService = monthlyBillService;
    }

    @Override
    public void billsGenerate(MonthlyBillWriteRequest writeRequest) {
        // Only the date is checked; the bill types are passed as given, null included.
        if (writeRequest.getDate() == null) {
            throw new ArgumentTenantException("账单日期不能为空");
        }
        monthlyBillService.dispatch(GenerateMonthlyBillCommand.create(writeRequest.getDate(), writeRequest.getBillTypes()));
    }
}
