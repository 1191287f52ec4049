package com.synefen.tenant.open.jdks;

/**
 * 设备通信日志 详情 数据写
 */
public interface DeviceCommunicatedLogDetailWriterRpcProvider {
    /**
     * 上传通信日志详细信息
     *
     * @param topic 主题
     */
    void flush(String topic);
}
