package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.TenantWarnContentRequest;

/**
 * One void dispatch covers reminders, warnings and group building, so no group id comes back to
 * the caller.
 */
public interface TenantWarnContentRpcProvider {
    /**
     * 事项提醒。
     * 预警相关 通知。
     * 适时 自动按 配置好 的用户 组群 构建 临时会话群。
     *
     * @param request
     */
    void dispatch(TenantWarnContentRequest request);
}
