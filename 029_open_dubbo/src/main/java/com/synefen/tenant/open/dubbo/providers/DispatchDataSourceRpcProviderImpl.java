/*
 * Looks up an organization's dispatch data source by id and returns only its id and name.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.domains.repositories.RdDispatchDataSourceRepository;
import com.synefen.tenant.open.jdks.DispatchDataSourceRpcProvider;
import com.synefen.tenant.open.jdks.responses.DispatchDataSourceResponse;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class DispatchDataSourceRpcProviderImpl implements DispatchDataSourceRpcProvider {
    private final RdDispatchDataSourceRepository dispatchDataSourceRepository;

    public DispatchDataSourceRpcProviderImpl(RdDispatchDataSourceRepository dispatchDataSourceRepository) {
        this.dispatchDataSourceRepository = dispatchDataSourceRepository;
    }

    /**
     * 组织的调度数据源
     */
    @Override
    public DispatchDataSourceResponse getById(String id) {
        var source = dispatchDataSourceRepository.getById(id);
        // The repository signals absence with null here, and that becomes a not-found exception
        // naming the id, so callers never receive a null response.
        if (source == null) {
            throw new NoFoundTenantException(String.format("找不到组织(%s)的调度数据源", id));
        }
        var response = new DispatchDataSourceResponse();
        response.setId(source.getId());
        response.setName(source.getName());
        return response;
    }
}
