/*
 * Triggers monthly bill charging from organisation purses through OrgPurseTransactionService. With
 * no organisation ids it dispatches a command that takes none; otherwise it charges the
 * organisations given.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.open.domains.services.OrgPurseTransactionService;
import com.synefen.tenant.open.domains.services.commands.GenerateMonthlyBillOrgPurseTransactionCommand;
import com.synefen.tenant.open.domains.services.commands.RechargeOrgPurseTransactionCommand;
import com.synefen.tenant.open.jdks.OrgPurseTransactionRpcProvider;
import com.synefen.tenant.open.jdks.requests.OrgPurseTransactionBillRequest;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.util.CollectionUtils;

@DubboService
public class OrgPurseTransactionRpcProviderImpl implements OrgPurseTransactionRpcProvider {
    private final OrgPurseTransactionService orgPurseTransactionService;

    public OrgPurseTransactionRpcProviderImpl(OrgPurseTransactionService orgPurseTransactionService) {
        this.orgPurseTransactionService = orgPurseTransactionService;
    }

    /**
     * 从组织钱包扣除待支付的月账单: 指定组织时只扣这些组织的, 否则扣所有组织的
     */
    @Override
    public void chargeBills(OrgPurseTransactionBillRequest request) {
        // Null and empty lists take the same branch, which goes through dispatch; the
        // listed-organisation branch calls monthlyBillCharge instead.
        if (CollectionUtils.isEmpty(request.getOrganizationIds())) {
            orgPurseTransactionService.dispatch(GenerateMonthlyBillOrgPurseTransactionCommand.create());
        } else {
            orgPurseTransactionService.monthlyBillCharge(RechargeOrgPurseTransactionCommand.create(request.getOrganizationIds()));
        }
    }
}
