/*
 * Defines numeric event codes for room and media events, plus static predicates that sort an event
 * code into groups. Codes in the 100s cover room lifecycle and membership, and codes in the 200s
 * cover starting and stopping video, audio and assist streams. Each start code has a stop partner:
 * 201/202, 203/204, 205/206. filterMatchedStopVideoAudioAssit maps each start code to that
 * partner.
 */
package com.synefen.tenant.bcx.domains.utils;

public class TencentConstants {


    public static final int EVENT_TYPE_CREATE_ROOM = 101;
    public static final int EVENT_TYPE_DISMISS_ROOM = 102;
    public static final int EVENT_TYPE_ENTER_ROOM = 103;
    public static final int EVENT_TYPE_EXIT_ROOM = 104;
    public static final int EVENT_TYPE_CHANGE_ROLE = 105;

    public static final int EVENT_TYPE_START_VIDEO = 201;
    public static final int EVENT_TYPE_STOP_VIDEO = 202;
    public static final int EVENT_TYPE_START_AUDIO = 203;
    public static final int EVENT_TYPE_STOP_AUDIO = 204;
    public static final int EVENT_TYPE_START_ASSIT = 205;
    public static final int EVENT_TYPE_STOP_ASSIT = 206;


    //房间生命周期（创建或解散）
    public static boolean filterRoomLifecycle(long eventType) {
        // The long parameter lets callers pass wider codes, and int constants widen for the
        // comparison. Any code other than 101 or 102 gives false.
        return eventType == EVENT_TYPE_CREATE_ROOM || eventType == EVENT_TYPE_DISMISS_ROOM;
    }

    //启动房间
    public static boolean filterStartRoom(long eventType) {
        return eventType == EVENT_TYPE_CREATE_ROOM;
    }

    //解散房间
    public static boolean filterEndRoom(long eventType) {
        return eventType == EVENT_TYPE_DISMISS_ROOM;
    }

    //进入房间
    public static boolean filterEnterRoom(long eventType) {
        return eventType == EVENT_TYPE_ENTER_ROOM;
    }

    //退出房间
    public static boolean filterExitRoom(long eventType) {
        return eventType == EVENT_TYPE_EXIT_ROOM;
    }

    //启动摄像头、麦克风、辅流
    public static boolean filterStartVideoAudioAssit(long eventType) {
        // Example: 203 gives true and 204 gives false. The stop predicate below mirrors this with
        // the even codes.
        return eventType == EVENT_TYPE_START_VIDEO || eventType == EVENT_TYPE_START_AUDIO || eventType == EVENT_TYPE_START_ASSIT;
    }

    //关闭摄像头、麦克风、辅流
    public static boolean filterStopVideoAudioAssit(long eventType) {
        return eventType == EVENT_TYPE_STOP_VIDEO || eventType == EVENT_TYPE_STOP_AUDIO || eventType == EVENT_TYPE_STOP_ASSIT;
    }

    //启动摄像头、麦克风、辅流是否匹配某个关闭事件
    public static boolean filterMatchedStopVideoAudioAssit(Long eventType, Long currentEventType) {
        // Both arguments unbox for these comparisons, so a null eventType throws
        // NullPointerException. currentEventType is read only when eventType is a start code.
        // Example: (203, 204) gives true, and (203, 202) gives false.
        if (eventType == EVENT_TYPE_START_AUDIO) {
            return currentEventType == EVENT_TYPE_STOP_AUDIO;
        } else if (eventType == EVENT_TYPE_START_VIDEO) {
            return currentEventType == EVENT_TYPE_STOP_VIDEO;
        } else if (eventType == EVENT_TYPE_START_ASSIT) {
            return currentEventType == EVENT_TYPE_STOP_ASSIT;
        } else {
            // Non-start codes such as 101 or 202 never match, whatever currentEventType is.
            return false;
        }
    }
}
