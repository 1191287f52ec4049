/*
 * Dubbo entry point for syncing communication logs: flush wraps the topic string in a
 * CreateSyncDeviceCommunicatedLogCommand and dispatches it to DeviceCommunicatedLogService.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.open.domains.services.DeviceCommunicatedLogService;
import com.synefen.tenant.open.domains.services.commands.CreateSyncDeviceCommunicatedLogCommand;
import com.synefen.tenant.open.jdks.DeviceCommunicatedLogWriterRpcProvider;

import org.apache.dubbo.config.annotation.DubboService;

/**
 * 通信日志的同步: 参数为调用方从其主题取得的一条日志(JSON), 按日志Id新增或更新
 */
@DubboService
public class DeviceCommunicatedLogWriterRpcProviderImpl implements DeviceCommunicatedLogWriterRpcProvider {
    private final DeviceCommunicatedLogService deviceCommunicatedLogService;

    public DeviceCommunicatedLogWriterRpcProviderImpl(DeviceCommunicatedLogService deviceCommunicatedLogService) {
        this.deviceCommunicatedLogService = deviceCommunicatedLogService;
    }

    @Override
    public void flush(String topic) {
        // The topic is forwarded without validation, so null or blank values reach the command
        // factory unchanged.
        deviceCommunicatedLogService.dispatch(CreateSyncDeviceCommunicatedLogCommand.create(topic));
    }
}
