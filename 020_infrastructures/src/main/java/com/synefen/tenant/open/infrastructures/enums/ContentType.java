package com.synefen.tenant.open.infrastructures.enums;

/**
 * 预警内容类型(按序号存储); 数据中的取值尚未确定
 */
public enum ContentType {
    /** 职员 */
    Employee,
    /** 企业 */
    Company,
    /** 驻勤点 */
    Station
}
