/*
 * Base for paged query criteria that adds a flag for bypassing data permissions.
 */
package com.synefen.Infrastructures;

import lombok.Getter;
import lombok.Setter;

/**
 * 分页查询条件的基类: 页码/每页大小/跳过行数来自共享的查询条件基类, 另加是否忽略数据权限
 */
@Getter
@Setter
public abstract class CriteriaAbstract extends com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract {

    /**
     * 是否忽略当前用户的数据权限(部门范围)
     */
    private boolean ignorePermission;

    /**
     * Subclasses must pass the paging values, because there is no no-argument constructor.
     */
    protected CriteriaAbstract(int pageIndex, int pageSize) {
        super(pageIndex, pageSize);
    }
}
