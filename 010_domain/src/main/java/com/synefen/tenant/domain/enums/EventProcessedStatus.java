/*
 * Processing states of an event: initial, processed, failed, or failed but ignored.
 */
package com.synefen.tenant.domain.enums;

public enum EventProcessedStatus {

    /**
     * 初始化
     */
    Init,

    /**
     * 处理完成
     */
    Processed,

    /**
     * 失败
     */
    Failed,

    /**
     * 失败但已经忽略
     */
    FailedAndIgnored,
}
