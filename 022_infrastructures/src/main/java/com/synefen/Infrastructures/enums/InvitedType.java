package com.synefen.Infrastructures.enums;

/**
 * 邀请方式
 */
public enum InvitedType {
}
