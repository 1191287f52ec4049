/*
 * Updates and reads dispatch account settings. The three write methods read the current user and
 * dispatch a command to the account service, recording that user's employee id and name as the
 * operator. getById reads a stored account directly and falls back to an empty response when none
 * exists.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;
import com.synefen.tenant.open.domains.repositories.TenantAccountRepository;
import com.synefen.tenant.open.domains.services.TenantAccountService;
import com.synefen.tenant.open.domains.services.commands.CreateLogoSettingCommand;
import com.synefen.tenant.open.domains.services.commands.CreateReadOperationInstructionCommand;
import com.synefen.tenant.open.domains.services.commands.CreateTenantAccountCommand;
import com.synefen.tenant.open.infrastructures.enums.DispatchAccountType;
import com.synefen.tenant.open.jdks.TenantAccountWriterRpcProvider;
import com.synefen.tenant.open.jdks.requests.LogoSettingRequest;
import com.synefen.tenant.open.jdks.requests.SosSettingRequest;
import com.synefen.tenant.open.jdks.responses.TenantAccountSettingResponse;

import org.apache.dubbo.config.annotation.DubboService;

/**
 * 调度账号的设置; SOS设置及已读操作指令为当前用户(职员账号)的
 */
@DubboService
public class TenantAccountWriterRpcProviderImpl implements TenantAccountWriterRpcProvider {
    private final TenantAccountService tenantAccountService;
    private final TenantAccountRepository tenantAccountRepository;

    public TenantAccountWriterRpcProviderImpl(TenantAccountService tenantAccountService, TenantAccountRepository tenantAccountRepository) {
        this.tenantAccountService = tenantAccountService;
        this.tenantAccountRepository = tenantAccountRepository;
    }

    @Override
    public void doSosSettingPatch(SosSettingRequest request) {
        // SOS settings always target the current employee's own account, so the employee id serves
        // as both the account id and the operator id.
        var userModel = SearchSupport.currentUser();
        tenantAccountService.dispatch(CreateTenantAccountCommand.create(DispatchAccountType.Employee, userModel.getEmployeeId(),
                request.getSosEnabled(), request.getSosKey(), userModel.getEmployeeId(), userModel.getName()));
    }

    @Override
    public void doLogoSettingPatch(LogoSettingRequest request) {
        var userModel = SearchSupport.currentUser();
        // Unlike SOS, the target account comes from the request's account type and device number;
        // the user supplies only the operator id and name.
        tenantAccountService.dispatch(CreateLogoSettingCommand.create(request.getAccountType(), request.getDeviceNo(), request.getLogo(),
                userModel.getEmployeeId(), userModel.getName()));
    }

    @Override
    public void doReadOperationInstruction() {
        var userModel = SearchSupport.currentUser();
        // The employee id is passed twice: once as the account being marked as having read the
        // instruction, and once as the operator.
        tenantAccountService.dispatch(CreateReadOperationInstructionCommand.create(userModel.getEmployeeId(), userModel.getEmployeeId(),
                userModel.getName(), DispatchAccountType.Employee));
    }

    /**
     * 尚无设置的账号: 未启用SOS, 无logo, 未阅读操作指令
     */
    @Override
    public TenantAccountSettingResponse getById(DispatchAccountType accountType, String accountId) {
        // A null type or an empty account id is rejected before the lookup.
        if (accountType == null || StringUtil.isEmpty(accountId)) {
            throw new ArgumentTenantException("调度账号不能为空");
        }
        var account = tenantAccountRepository.getByAccount(accountType, accountId);
        if (account == null) {
            // A missing account yields a default response rather than null or an error.
            return new TenantAccountSettingResponse();
        }
        // A null SOS flag reads as false through Boolean.TRUE.equals; the other fields are passed
        // as stored.
        return TenantAccountSettingResponse.create(Boolean.TRUE.equals(account.getSosEnabled()), account.getSosKey(), account.getLogo(),
                account.getTitle(), account.getReadInstructionTime(), account.getAlarmBell());
    }

}
