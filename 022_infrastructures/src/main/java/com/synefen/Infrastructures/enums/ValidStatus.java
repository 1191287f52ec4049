package com.synefen.Infrastructures.enums;

/**
 * 有效状态(序号即库中的值: 0无效, 1有效)
 */
public enum ValidStatus {
    InValid, Valid
}
