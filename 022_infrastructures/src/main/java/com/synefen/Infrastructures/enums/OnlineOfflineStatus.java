/*
 * Declares only Online, at ordinal 0.
 */
package com.synefen.Infrastructures.enums;

/**
 * 上下线状态
 */
public enum OnlineOfflineStatus {
    Online
}
