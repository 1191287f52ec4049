package com.synefen.tenant.bcx.infrastructures.enums;

/**
 * 页面的业务类型(按序号存储)
 */
public enum PageBusinessType {
    Normal, //普通业务
    OrganRegistry, //机构注册
    ExamEnrollment; //考试报名
}
