/*
 * Remote contract that records one platform operation log entry per call.
 */
package com.synefen.api.interfaces.commons;

import com.synefen.api.interfaces.tenants.requests.operatelog.PlatformOperateLogRequest;

/**
 * 平台操作日志服务
 */
public interface PlatformOperateLogRpcProvider {

    void logOperate(PlatformOperateLogRequest request);
}
