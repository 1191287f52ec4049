/*
 * User categories; only exSoldier is defined.
 */
package com.synefen.Infrastructures.enums;

/**
 * 用户类型
 */
public enum UserType {
    exSoldier
}
