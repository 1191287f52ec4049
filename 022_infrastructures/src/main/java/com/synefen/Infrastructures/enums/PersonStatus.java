package com.synefen.Infrastructures.enums;

/**
 * 人员状态
 */
public enum PersonStatus {
}
