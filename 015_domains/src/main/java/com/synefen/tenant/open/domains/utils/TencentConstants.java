/*
 * Defines the numeric event codes found in Tencent room callback logs, plus predicates that
 * classify a code. The 1xx codes are room events and the 2xx codes are media events. Callers use
 * the predicates to split a room's logs into lifecycle, membership and media groups.
 */
package com.synefen.tenant.open.domains.utils;

public class TencentConstants {

    /**
     * 创建房间
     */
    public static final int EVENT_TYPE_CREATE_ROOM = 101;

    /**
     * 解散房间
     */
    public static final int EVENT_TYPE_DISMISS_ROOM = 102;

    /**
     * 进入房间
     */
    public static final int EVENT_TYPE_ENTER_ROOM = 103;

    /**
     * 退出房间
     */
    public static final int EVENT_TYPE_EXIT_ROOM = 104;

    /**
     * 切换角色
     */
    public static final int EVENT_TYPE_CHANGE_ROLE = 105;

    /**
     * 开启摄像头
     */
    public static final int EVENT_TYPE_START_VIDEO = 201;

    /**
     * 关闭摄像头
     */
    public static final int EVENT_TYPE_STOP_VIDEO = 202;

    /**
     * 开启音频
     */
    public static final int EVENT_TYPE_START_AUDIO = 203;

    /**
     * 停止音频
     */
    public static final int EVENT_TYPE_STOP_AUDIO = 204;

    /**
     * 开始辅流
     */
    public static final int EVENT_TYPE_START_ASSIT = 205;

    /**
     * 关闭辅流
     */
    public static final int EVENT_TYPE_STOP_ASSIT = 206;



    /**
     * 是否是房间的生命周期；
     *
     * @param eventType 事件类型
     * @return 是否是房间的生命周期
     */
    public static boolean filterRoomLifecycle(final long eventType) {
        // True only for create (101) and dismiss (102). Enter, exit and role-change events fall
        // outside the lifecycle set.
        return eventType == EVENT_TYPE_CREATE_ROOM || eventType == EVENT_TYPE_DISMISS_ROOM;
    }

    /**
     * 过滤房间的开始
     *
     * @param eventType 事件类型
     * @return 是否是房间的开始
     */
    public static boolean filterStartRoom(final long eventType) {
        return eventType == EVENT_TYPE_CREATE_ROOM;
    }


    /**
     * 过滤房间的结束
     *
     * @param eventType 事件类型
     * @return 是否是房间的结束
     */
    public static boolean filterEndRoom(final long eventType) {
        return eventType == EVENT_TYPE_DISMISS_ROOM;
    }

    /**
     * 过滤进入房间的消息
     *
     * @param eventType 事件类型
     */
    public static boolean filterEnterRoom(final long eventType) {
        return eventType == EVENT_TYPE_ENTER_ROOM;
    }

    /**
     * 过滤退出房间
     *
     * @param eventType 事件类型
     */
    public static boolean filterExitRoom(final long eventType) {
        return eventType == EVENT_TYPE_EXIT_ROOM;
    }

    /**
     * 音视频日志类型（开启）
     * @param eventType 事件类型
     * @return 是否是开启音视频/辅流
     */
    public static boolean filterStartVideoAudioAssit(final long eventType) {
        // Covers the start codes 201, 203 and 205. Role changes (105) match neither this check nor
        // the stop check.
        return eventType == EVENT_TYPE_START_VIDEO || eventType == EVENT_TYPE_START_AUDIO || eventType == EVENT_TYPE_START_ASSIT;
    }

    /**
     * 音视频日志类型（关闭）
     * @param eventType 事件类型
     * @return 是否是关闭音视频/辅流
     */
    public static boolean filterStopVideoAudioAssit(final long eventType) {
        // Covers the stop codes 202, 204 and 206, the counterparts of the start codes above.
        return eventType == EVENT_TYPE_STOP_VIDEO || eventType == EVENT_TYPE_STOP_AUDIO || eventType == EVENT_TYPE_STOP_ASSIT;
    }


    /**
     * Checks whether currentEventType is the stop event that closes the start event eventType. For
     * example, start audio 203 pairs only with 204.
     */
    public static boolean filterMatchedStopVideoAudioAssit(final Long eventType, final Long currentEventType) {
        if (eventType ==  EVENT_TYPE_START_AUDIO) {
            return currentEventType == EVENT_TYPE_STOP_AUDIO;
        }
        if (eventType == EVENT_TYPE_START_VIDEO) {
            return currentEventType == EVENT_TYPE_STOP_VIDEO;
        }

        if (eventType == EVENT_TYPE_START_ASSIT) {
            return currentEventType == EVENT_TYPE_STOP_ASSIT;
        }
        // A first argument that is not a start code never matches, including stop codes
        // themselves.
        return false;
    }
}
