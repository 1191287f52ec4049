/*
 * Supplies numeric long ids, one for each nextId call.
 */
package com.synefen.Infrastructures;

/**
 * 数字编号生成
 */
public interface IdWorker {

    long nextId();
}
