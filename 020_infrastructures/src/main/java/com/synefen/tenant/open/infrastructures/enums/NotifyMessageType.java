package com.synefen.tenant.open.infrastructures.enums;

/**
 * 通知消息类型
 */
public enum NotifyMessageType {
    /** 调度/督导 */
    Dispatch,
    /** 点名 */
    RollCall
}
