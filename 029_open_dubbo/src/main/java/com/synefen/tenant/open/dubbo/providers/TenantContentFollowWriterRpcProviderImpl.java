/*
 * Follows or unfollows content for the current user. doPatch picks a create or a cancel command by
 * the request's follow flag. It dispatches that command with the follow type, the content id, the
 * user's Tencent user id and the user id.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.open.domains.services.TenantContentFollowService;
import com.synefen.tenant.open.domains.services.commands.CancelTenantContentFollowCommand;
import com.synefen.tenant.open.domains.services.commands.CreateTenantContentFollowCommand;
import com.synefen.tenant.open.jdks.TenantContentFollowWriterRpcProvider;
import com.synefen.tenant.open.jdks.requests.DispatchContentFollowRequest;

import org.apache.dubbo.config.annotation.DubboService;

/**
 * 调度台关注/取消关注内容; 设备编号为当前用户(调度台)的腾讯用户Id, 与通信日志中调度方的设备编号相同
 */
@DubboService
public class TenantContentFollowWriterRpcProviderImpl implements TenantContentFollowWriterRpcProvider {
    private final TenantContentFollowService tenantContentFollowService;

    public TenantContentFollowWriterRpcProviderImpl(TenantContentFollowService tenantContentFollowService) {
        this.tenantContentFollowService = tenantContentFollowService;
    }

    @Override
    public void doPatch(DispatchContentFollowRequest request) {
        var user = SearchSupport.currentUser();
        // Both branches pass the same four values, so only the command type differs; repeated
        // follows or unfollows are not checked here.
        if (request.isFollow()) {
            tenantContentFollowService.dispatch(CreateTenantContentFollowCommand.create(request.getFollowType(), request.getContentFollowId(),
                    user.getTencentUserId(), user.getId()));
        } else {
            tenantContentFollowService.dispatch(CancelTenantContentFollowCommand.create(request.getFollowType(), request.getContentFollowId(),
                    user.getTencentUserId(), user.getId()));
        }
    }
}
