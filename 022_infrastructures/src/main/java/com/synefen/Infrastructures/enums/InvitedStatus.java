package com.synefen.Infrastructures.enums;

/**
 * 邀请状态
 */
public enum InvitedStatus {
}
