/*
 * Choices for how hiring treats abnormal personnel, each carrying a fixed int code.
 */
package com.synefen.Infrastructures.enums;

/**
 * 录用职员时对从业异常人员的处理方式
 */
public enum AbnormalPersonnelEmployeeType {
    /**
     * 验证; 是异常人员时先提醒, 由操作人确认
     */
    NEED_VERIFY(0),
    /**
     * 验证, 操作人已在提醒后确认录用
     */
    NEED_VERIFY_REMIND_CONFIRM(1),
    /**
     * 不验证
     */
    NOT_VERIFY(2);

    /**
     * An explicit code, so getCode stays the same if the constants are reordered, unlike
     * ordinal().
     */
    private final int code;

    AbnormalPersonnelEmployeeType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
