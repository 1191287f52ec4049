/*
 * Paged search filter for operation logs by user, name, action code and a date range. Because
 * callSuper is true, Lombok equality and hash code also include the inherited paging fields.
 */
package com.synefen.api.interfaces.tenants.requests.operatelog;

import com.synefen.api.interfaces.PageRequestAbstract;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 查询操作日志
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SearchOperateLogRequest extends PageRequestAbstract {
    private String tenantUserId;
    private String userName;
    private String realName;
    /**
     * Boxed so that it can be left null, which a primitive int cannot.
     */
    private Integer operateType;
    /**
     * 操作日期范围(yyyy-MM-dd)
     */
    private String operateTimeStart;
    private String operateTimeEnd;
}
