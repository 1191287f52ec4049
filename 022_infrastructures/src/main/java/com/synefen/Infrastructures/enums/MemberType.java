/*
 * External member role with the same two constants, in the same order, as MasterSlaveType.
 */
package com.synefen.Infrastructures.enums;

/**
 * 外部成员类型(管理员/普通)
 */
public enum MemberType {
    Normal, Master
}
