package com.synefen.tenant.open.infrastructures.enums;

/**
 * 事件级别/线索级别(按序号存储)
 */
public enum PoliceEventLevel {
    /** 一般 */
    Comon,
    /** 较大 */
    More,
    /** 重大 */
    Great,
    /** 特别重大 */
    Greats
}
