/*
 * Passes Tencent audio/video callbacks on to the callback log service as commands. create stores
 * the data of one callback, and execute asks the service to process the logs of the given room
 * ids. Neither method checks its input.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.open.domains.services.TencentCallbackLogService;
import com.synefen.tenant.open.domains.services.commands.CreateTencentCallbackLogCommand;
import com.synefen.tenant.open.domains.services.commands.ProcessTencentCallbackLogCommand;
import com.synefen.tenant.open.jdks.TencentCallbackLogRpcProvider;
import com.synefen.tenant.open.jdks.requests.TencentCalculateCallLogRequest;
import com.synefen.tenant.open.jdks.requests.TencentCallbackRequest;

import org.apache.dubbo.config.annotation.DubboService;

/**
 * 腾讯音视频回调: 保存回调日志; 按房间整理日志为通话组
 */
@DubboService
public class TencentCallbackLogRpcProviderImpl implements TencentCallbackLogRpcProvider {
    private final TencentCallbackLogService tencentCallbackLogService;

    public TencentCallbackLogRpcProviderImpl(TencentCallbackLogService tencentCallbackLogService) {
        this.tencentCallbackLogService = tencentCallbackLogService;
    }

    @Override
    public void create(TencentCallbackRequest request) {
        // The callback data is wrapped in the command unchanged.
        tencentCallbackLogService.dispatch(CreateTencentCallbackLogCommand.create(request.getData()));
    }

    @Override
    public void execute(TencentCalculateCallLogRequest request) {
        // All room ids go into one command, so a single call processes them together.
        tencentCallbackLogService.dispatch(ProcessTencentCallbackLogCommand.create(request.getRoomIds()));
    }
}
