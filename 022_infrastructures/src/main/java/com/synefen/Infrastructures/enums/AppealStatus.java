/*
 * Declares one appeal status, Request, at ordinal 0.
 */
package com.synefen.Infrastructures.enums;

/**
 * 申诉状态
 */
public enum AppealStatus {
    Request
}
