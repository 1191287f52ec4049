package com.synefen.tenant.bcx.jdks.requests.enums;

/**
 * <p>
 * 广播消息类型
 * </p>
 *
 */
public enum BroadcastMessageType {
    /**
     * 报警事件
     */
    PoliceIncidents,
    /**
     * TRTC 消息
     */
    TRTC,
}
