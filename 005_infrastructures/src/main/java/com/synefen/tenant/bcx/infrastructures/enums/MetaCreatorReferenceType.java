package com.synefen.tenant.bcx.infrastructures.enums;

/**
 * 创建者的来源类型(按序号存储)
 */
public enum MetaCreatorReferenceType {
    Platform, //平台
    Tenant, //租户
    User; //用户
}
