/*
 * How an external member joins; DirectlyJoin is the only constant.
 */
package com.synefen.api.interfaces.enums;

/**
 * 外部成员的加入方式
 */
public enum ExternalMemberInviteType {
    DirectlyJoin
}
