/*
 * Three processing states: not yet processed, done, or ended in error.
 */
package com.synefen.Infrastructures.enums;

/**
 * 处理状态
 */
public enum ProcessedStatus {
    Init, Done, Error
}
