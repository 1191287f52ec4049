/*
 * Contract for running a Runnable while holding a lock identified by a string key.
 */
package com.synefen.Infrastructures.components;

/**
 * 按key加锁执行
 */
public interface LockProvider {

    void execute(String key, Runnable runnable);
}
