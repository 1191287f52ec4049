package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.infrastructures.enums.DispatchDataScopeType;

import java.util.Collection;

/**
 * 调度 数据 范围
 */
public interface DispatchDataScopeRpcProvider {

    /**
     * 调度数据范围刷新到redis中
     *
     * @param ids       组织ID
     * @param scopeType {@link  DispatchDataScopeType}
     */
    void flush2Redis(final Collection<String> ids, final DispatchDataScopeType scopeType);


    /**
     * 获取数据范围 json 数据
     *
     * @param cluscter 查询的ID集合
     * @return json 数据
     */
    Collection<String> getJsonResult(final Collection<String> cluscter);

    /**
     * 根据组织ID 获取当前组织及其下属组织数据源
     *
     * @param companyId 组织ID
     * @return 数据源名称
     */
    Collection<String> getCompanyDataScopeById(final String companyId);


    /**
     * 根据id获取客户端获取到的组织或者单位或者采集站
     *
     * @param id        ids
     * @param scopeType {@link DispatchDataScopeType}
     * @return 数据范围集合
     */
    Collection<String> getDataScopeById(final String id, final DispatchDataScopeType scopeType);
}
