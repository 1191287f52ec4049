/*
 * Two-state employment status: still on probation, or confirmed after it.
 */
package com.synefen.Infrastructures.enums;

/**
 * 人员状态: 试用期内或已转正(职员另记有试用期、计划转正日期及转正日期)
 */
public enum PersonStatus {
    Probation,
    Positive
}
