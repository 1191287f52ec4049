package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.infrastructures.enums.DispatchAccountType;
import com.synefen.tenant.open.jdks.requests.LogoSettingRequest;
import com.synefen.tenant.open.jdks.requests.SosSettingRequest;
import com.synefen.tenant.open.jdks.responses.TenantAccountSettingResponse;

/**
 * doReadOperationInstruction takes no arguments, so no account identity passes through this
 * signature. getById needs both the account type and the id.
 */
public interface TenantAccountWriterRpcProvider {
    /**
     * 点呼 sos 设置。
     *
     * @param request
     */
    void doSosSettingPatch(SosSettingRequest request);

    /**
     * 更新 设置 logo
     *
     * @param request
     */
    void doLogoSettingPatch(LogoSettingRequest request);

    /**
     * 读取 运维 公告。
     */
    void doReadOperationInstruction();

    /**
     * 根据ID 获取 租户账号 设置。
     *
     * @param accountType
     * @param accountId
     * @return
     */
    TenantAccountSettingResponse getById(DispatchAccountType accountType, String accountId);
}
