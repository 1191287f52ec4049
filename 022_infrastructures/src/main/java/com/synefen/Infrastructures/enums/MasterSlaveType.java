/*
 * Two roles, Normal at ordinal 0 and Master at ordinal 1.
 */
package com.synefen.Infrastructures.enums;

/**
 * 主从类型(管理员/普通)
 */
public enum MasterSlaveType {
    Normal, Master
}
