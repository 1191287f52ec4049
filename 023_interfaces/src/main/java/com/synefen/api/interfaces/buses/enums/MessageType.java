/*
 * Message channel enum whose only constant is SMS.
 */
package com.synefen.api.interfaces.buses.enums;

/**
 * 消息类型
 */
public enum MessageType {
    SMS
}
