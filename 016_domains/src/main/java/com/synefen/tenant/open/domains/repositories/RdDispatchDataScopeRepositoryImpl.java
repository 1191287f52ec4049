/*
 * Pages through dispatch data scope rows through an injected mapper. Rows are optionally filtered
 * by scope type and by reference numbers. It extends RdQueryEntityRepositoryAbstract and adds only
 * this paged query.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.open.domains.entities.RdDispatchDataScopeEntity;
import com.synefen.tenant.open.domains.mappers.RdDispatchDataScopeMapper;
import com.synefen.tenant.open.infrastructures.enums.DispatchDataScopeType;

import java.util.Collection;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

/**
 * 调度数据范围(rd_dispatch_data_scope_summary): 引用(reference_number)可调度的范围(scope_id)
 */
@Repository
public class RdDispatchDataScopeRepositoryImpl extends RdQueryEntityRepositoryAbstract<RdDispatchDataScopeEntity> implements RdDispatchDataScopeRepository {
    private final RdDispatchDataScopeMapper dispatchDataScopeMapper;

    public RdDispatchDataScopeRepositoryImpl(RdDispatchDataScopeMapper dispatchDataScopeMapper) {
        this.dispatchDataScopeMapper = dispatchDataScopeMapper;
    }

    /**
     * @param referenceNumbers 引用的Id(企业、驻勤点、项目、团队); 为空时不限
     */
    @Override
    public Collection<RdDispatchDataScopeEntity> getByPage(DispatchDataScopeType dataScopeType, Collection<String> referenceNumbers, int pageIndex, int pageSize) {
        // A null type, or a null or empty reference list, leaves that filter out. Sorting by
        // reference number and then scope id keeps the row order repeatable between page requests,
        // which consistent paging depends on.
        var wrapper = new LambdaQueryWrapper<RdDispatchDataScopeEntity>()
                .eq(dataScopeType != null, RdDispatchDataScopeEntity::getType, dataScopeType)
                .in(!CollectionUtils.isEmpty(referenceNumbers), RdDispatchDataScopeEntity::getReferenceNumber, referenceNumbers)
                .orderByAsc(RdDispatchDataScopeEntity::getReferenceNumber, RdDispatchDataScopeEntity::getScopeId);
        // Page numbers start at 1, and values of 0 or below become page 1. Only the page's records
        // are returned, not the total count.
        return dispatchDataScopeMapper.selectPage(new Page<>(Math.max(pageIndex, 1), pageSize), wrapper).getRecords();
    }
}
