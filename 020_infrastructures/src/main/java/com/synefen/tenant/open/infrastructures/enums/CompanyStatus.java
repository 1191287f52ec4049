package com.synefen.tenant.open.infrastructures.enums;

/**
 * 组织状态(按序号存储)
 */
public enum CompanyStatus {
    /** 正常 */
    Normal
}
