package com.synefen.tenant.data.etc.table.tasks.components.httpsink;

import lombok.AllArgsConstructor;
import lombok.Getter;

import java.io.Serializable;

/**
 * Http批量推送的配置
 */
@Getter
@AllArgsConstructor
public class HttpExecutionOptions implements Serializable {

    /**
     * 达到该数量时推送
     */
    private final int batchSize;

    /**
     * 定时推送的间隔(毫秒)
     */
    private final long batchIntervalMs;
}
