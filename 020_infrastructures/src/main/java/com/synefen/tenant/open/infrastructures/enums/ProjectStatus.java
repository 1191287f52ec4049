package com.synefen.tenant.open.infrastructures.enums;

/**
 * 项目状态
 */
public enum ProjectStatus {
    /** 未开始 */
    NotBegin,
    /** 进行中 */
    Normal,
    /** 已结束 */
    EndYet
}
