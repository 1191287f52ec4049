package com.synefen.tenant.open.infrastructures.enums;

/**
 * 签到记录搜索模式
 */
public enum AttendanceSearchModel {
    /** 今天 */
    Today,
    /** 近一周 */
    RecentWeek,
    /** 近一个月 */
    RecentMonth,
    /** 高级搜索 */
    AdvanceSearch
}
