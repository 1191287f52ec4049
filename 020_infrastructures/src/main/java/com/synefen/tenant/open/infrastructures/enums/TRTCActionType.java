package com.synefen.tenant.open.infrastructures.enums;

/**
 * 音视频房间动作类型; 数据中的取值尚未确定
 */
public enum TRTCActionType {
}
