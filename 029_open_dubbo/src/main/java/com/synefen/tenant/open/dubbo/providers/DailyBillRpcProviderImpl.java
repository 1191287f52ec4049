/*
 * Exposes daily bill generation as a Dubbo service: billGenerated checks the request and turns its
 * date and bill types into a GenerateDailyBillCommand that DailyBillService dispatches.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.open.domains.services.DailyBillService;
import com.synefen.tenant.open.domains.services.commands.GenerateDailyBillCommand;
import com.synefen.tenant.open.jdks.DailyBillRpcProvider;
import com.synefen.tenant.open.jdks.requests.DailyBillWriteRequest;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class DailyBillRpcProviderImpl implements DailyBillRpcProvider {
    private final DailyBillService dailyBillService;

    public DailyBillRpcProviderImpl(DailyBillService dailyBillService) {
        this.dailyBillService = dailyBillService;
    }

    @Override
    public void billGenerated(DailyBillWriteRequest request) {
        // A missing date is rejected with an argument exception before any command is built, while
        // bill types are passed on unchecked, even when null or empty.
        if (request.getDate() == null) {
            throw new ArgumentTenantException("账单日期不能为空");
        }
        dailyBillService.dispatch(GenerateDailyBillCommand.create(request.getDate(), request.getBillTypes()));
    }
}
