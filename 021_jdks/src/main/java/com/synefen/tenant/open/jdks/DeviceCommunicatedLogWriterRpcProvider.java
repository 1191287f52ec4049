package com.synefen.tenant.open.jdks;

/**
 * 设备通信日志 服务
 */
public interface DeviceCommunicatedLogWriterRpcProvider {
    /**
     * 上传通信日志
     *
     * @param topic 主题
     */
    void flush(String topic);
}
