/*
 * Filter for employees who have left: keyword, leave date range, insurance flag, department ids or
 * tree codes, and a primitive permission flag that defaults to false when not set.
 */
package com.synefen.api.interfaces.tenants.criterias;

import com.synefen.Infrastructures.enums.TrueFalseStatus;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

import lombok.Data;

/**
 * 离职职员查询条件
 */
@Data
public class EmployeeLeaveCriteria implements Serializable {
    private String keyword;
    /**
     * 离职时间范围
     */
    private Date startDate;
    private Date endDate;
    /**
     * 是否参保
     */
    private TrueFalseStatus insure;
    private Collection<String> departIds;
    /**
     * 部门的树编码
     */
    private Collection<String> treeCodes;
    /**
     * 是否忽略当前用户的数据权限
     */
    private boolean ignorePermission;
}
