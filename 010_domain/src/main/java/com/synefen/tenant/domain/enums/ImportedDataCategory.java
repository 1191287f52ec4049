package com.synefen.tenant.domain.enums;

/**
 * 导入数据的类型
 */
public enum ImportedDataCategory {
    /**
     * 员工
     */
    Employee,
    /**
     * 部门
     */
    Department,
}
