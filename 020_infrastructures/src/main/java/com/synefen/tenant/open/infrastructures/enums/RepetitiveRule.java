/*
 * Weekdays of a roll-call schedule, each one bit by ordinal, from Monday 1 to Sunday 64; Monday
 * plus Friday is stored as 17.
 */
package com.synefen.tenant.open.infrastructures.enums;

/**
 * 点名计划的重复规则; 多选时按位组合存储
 */
public enum RepetitiveRule {
    Monday,
    Tuesday,
    Wednesday,
    Thursday,
    Friday,
    Saturday,
    Sunday;

    /**
     * 该规则的位值
     */
    public int getValue() {
        return 1 << this.ordinal();
    }
}
