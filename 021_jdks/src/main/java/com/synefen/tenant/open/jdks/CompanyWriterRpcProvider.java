package com.synefen.tenant.open.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.infrastructures.enums.DispatchDataType;
import com.synefen.tenant.open.jdks.requests.CompanyOverviewRequest;
import com.synefen.tenant.open.jdks.responses.CompanyAdvanceResponse;

import java.util.Collection;

/**
 * 组织接口
 */
public interface CompanyWriterRpcProvider {
    /**
     * 组织刷新到Redis
     *
     * @param ids       组织ID
     * @param dataTypes 业务数据 类型
     * @return 刷新数目
     */
    int flush2Redis(final Collection<String> ids, final DispatchDataType dataTypes);

    /**
     * 组织保安人数 缓存到 redis中
     *
     * @param ids 组织ID
     * @return 刷新数目
     */
    int flushSecurityMenCount2Redis(final Collection<String> ids);

    /**
     * 组织岗位数量 缓存到redis中
     *
     * @param ids 组织ID
     * @return 刷新数目
     */
    int flushStationCount2Redis(final Collection<String> ids);

    /**
     * 组织刷新到db redis中
     *
     * @param tenantId 租户
     */
    void flush2DbRedis(final String tenantId);

    /**
     * 获取所有租户下的组织id
     *
     * @param pageIndex 页码
     * @param pageSize  每页数目
     * @return 组织ID集合
     */
    Collection<String> getCompanyIds(final int pageIndex, final int pageSize);

    /**
     * 获取当前租户下所有的高级组织
     *
     * @param advanceRequest {@link CompanyOverviewRequest}
     * @return CompanyAdvanceResponses {@link CompanyAdvanceResponse}
     */
    EntityCollection<CompanyAdvanceResponse> search(CompanyOverviewRequest advanceRequest);


}
