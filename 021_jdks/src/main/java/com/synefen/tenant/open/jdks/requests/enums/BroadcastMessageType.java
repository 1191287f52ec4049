package com.synefen.tenant.open.jdks.requests.enums;

/**
 * <h1>广播的消息类型</h1>
 * <p>
 * 1. PoliceIncidents: 广播的是警情信息
 * 2. TRTC: 广播的是腾讯音视频的消息体
 * <p>
 */
public enum BroadcastMessageType {

    /**
     * Enum.valueOf matches constant names exactly, so renaming a constant breaks any lookup by its
     * name.
     */
    PoliceIncidents, // 广播警情消息
    TRTC, // 广播腾讯音视频消息
}
