package com.synefen.tenant.open.infrastructures.enums;

/**
 * 调度数据范围类型; 数据中的取值尚未确定
 */
public enum DispatchDataScopeType {
    /** 企业: 企业及其下属组织 */
    Company,
    /** 驻勤点: 驻勤点的建设方(甲方)单位 */
    Station,
    /** 项目: 加入(大型活动)项目的组织单位 */
    Project,
    /** 团队: 团队限定的资源 */
    Team
}
