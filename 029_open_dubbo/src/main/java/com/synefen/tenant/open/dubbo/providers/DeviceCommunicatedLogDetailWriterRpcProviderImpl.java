/*
 * Dubbo entry point for syncing communication log details: flush wraps the given topic string in a
 * CreateSyncDeviceCommunicatedLogDetailCommand and dispatches it to
 * DeviceCommunicatedLogDetailService, which does all further work.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.open.domains.services.DeviceCommunicatedLogDetailService;
import com.synefen.tenant.open.domains.services.commands.CreateSyncDeviceCommunicatedLogDetailCommand;
import com.synefen.tenant.open.jdks.DeviceCommunicatedLogDetailWriterRpcProvider;

import org.apache.dubbo.config.annotation.DubboService;

/**
 * 通信日志明细的同步: 参数为调用方从其主题取得的一条明细(JSON), 按明细Id新增或更新
 */
@DubboService
public class DeviceCommunicatedLogDetailWriterRpcProviderImpl implements DeviceCommunicatedLogDetailWriterRpcProvider {
    private final DeviceCommunicatedLogDetailService deviceCommunicatedLogDetailService;

    public DeviceCommunicatedLogDetailWriterRpcProviderImpl(DeviceCommunicatedLogDetailService deviceCommunicatedLogDetailService) {
        this.deviceCommunicatedLogDetailService = deviceCommunicatedLogDetailService;
    }

    @Override
    public void flush(String topic) {
        // The topic is passed through without checks, so null or blank values reach the command
        // factory unchanged.
        deviceCommunicatedLogDetailService.dispatch(CreateSyncDeviceCommunicatedLogDetailCommand.create(topic));
    }
}
