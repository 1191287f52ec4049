package com.synefen.Infrastructures.components;

/**
 * 失败重试
 */
public interface RetryProvider {

    /**
     * 执行runnable, 失败时重试, 最多times次
     */
    void execute(Runnable runnable, int times);
}
