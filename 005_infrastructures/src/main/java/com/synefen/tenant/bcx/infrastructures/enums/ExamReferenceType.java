/*
 * The only exam reference type is the exam subject, code 0, paired with a display label.
 */
package com.synefen.tenant.bcx.infrastructures.enums;

/**
 * 功能描述(Description.) <br>
 * <p>枚举描述: - 考试 Reference引用类型</p>
 */
public enum ExamReferenceType {

    Subject(0, "考试科目");

    private final int value;
    private final String name;

    ExamReferenceType(int i, String name) {
        this.value = i;
        this.name = name;
    }
}
