/*
 * Exposes module metadata over Dubbo. It dispatches create, rename, logical delete and batch
 * logical delete commands to the module service, and maps the service's search and getById results
 * into responses.
 */
package com.synefen.tenant.bcx.dubbo.providers;

import com.synefen.tenant.bcx.domains.entities.MetaModuleEntity;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaModuleSearchCriteria;
import com.synefen.tenant.bcx.domains.services.MetaModuleService;
import com.synefen.tenant.bcx.domains.services.commands.modules.BatchLogicalDeleteModuleCommand;
import com.synefen.tenant.bcx.domains.services.commands.modules.CreateMetaModuleCommand;
import com.synefen.tenant.bcx.domains.services.commands.modules.LogicalDeleteModuleCommand;
import com.synefen.tenant.bcx.domains.services.commands.modules.UpdateMetaModuleCommand;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.jdks.ModuleMetaRpcProvider;
import com.synefen.tenant.bcx.jdks.requests.metas.ModuleMetaRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.ModuleMetaSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.metas.ModuleMetaResponse;

import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.BeanUtils;

@DubboService
public class ModuleMetaRpcProviderImpl implements ModuleMetaRpcProvider {
    private final MetaModuleService service;

    public ModuleMetaRpcProviderImpl(MetaModuleService service) {
        this.service = service;
    }

    @Override
    public void create(ModuleMetaRequest request) {
        // Only the project id and name come from the request. Update later changes just the name,
        // so the project is fixed at creation.
        service.dispatch(CreateMetaModuleCommand.create(request.getProjectId(), request.getName()));
    }

    @Override
    public void update(String id, ModuleMetaRequest request) {
        service.dispatch(UpdateMetaModuleCommand.create(id, request.getName()));
    }

    /**
     * 逻辑删除
     */
    @Override
    public void delete(String id) {
        service.dispatch(new LogicalDeleteModuleCommand(id));
    }

    @Override
    public void batchDelete(List<String> ids) {
        // The whole id list goes into one command, and the service decides how to handle an empty
        // or partly unknown list.
        service.dispatch(new BatchLogicalDeleteModuleCommand(ids));
    }

    @Override
    public EntityCollection<ModuleMetaResponse> search(ModuleMetaSearchRequest request) {
        // The criteria combine a single id, an id list, project, name and paging.
        var criteria = MetaModuleSearchCriteria.create(request.getId(), request.getIds(), request.getProjectId(), request.getName(),
                request.getPageIndex(), request.getPageSize());
        return ProviderMappings.map(service.search(criteria), ModuleMetaRpcProviderImpl::toResponse);
    }

    @Override
    public ModuleMetaResponse getById(String id) {
        return toResponse(service.getById(id));
    }

    /**
     * A null entity maps to null, so getById returns null for an unknown id; otherwise properties
     * are copied by matching names.
     */
    private static ModuleMetaResponse toResponse(MetaModuleEntity entity) {
        if (entity == null) {
            return null;
        }
        var response = new ModuleMetaResponse();
        BeanUtils.copyProperties(entity, response);
        return response;
    }
}
