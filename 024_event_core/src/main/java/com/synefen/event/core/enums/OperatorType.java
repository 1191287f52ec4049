/*
 * The three kinds of row change a data event can describe.
 */
package com.synefen.event.core.enums;

/**
 * 数据操作类型
 */
public enum OperatorType {
    INSERT,
    UPDATE,
    DELETE
}
