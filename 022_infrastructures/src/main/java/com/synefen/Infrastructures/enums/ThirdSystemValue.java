package com.synefen.Infrastructures.enums;

/**
 * 第三方系统
 */
public enum ThirdSystemValue {
}
