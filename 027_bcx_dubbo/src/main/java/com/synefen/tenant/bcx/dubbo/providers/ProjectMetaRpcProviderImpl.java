/*
 * Exposes meta project management over Dubbo. Create, update and both delete variants each build
 * one command and pass it to the service's dispatch. getById reads through the service, while
 * search builds a criteria object and queries the repository directly. Entities become responses
 * by property copying, and search pages are converted through ProviderMappings.
 */
package com.synefen.tenant.bcx.dubbo.providers;

import com.synefen.tenant.bcx.domains.entities.MetaProjectEntity;
import com.synefen.tenant.bcx.domains.repositories.MetaProjectRepository;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaProjectSearchCriteria;
import com.synefen.tenant.bcx.domains.services.MetaProjectService;
import com.synefen.tenant.bcx.domains.services.commands.projects.BatchLogicalDeleteProjectCommand;
import com.synefen.tenant.bcx.domains.services.commands.projects.CreateMetaProjectCommand;
import com.synefen.tenant.bcx.domains.services.commands.projects.LogicalDeleteProjectCommand;
import com.synefen.tenant.bcx.domains.services.commands.projects.UpdateMetaProjectCommand;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.jdks.ProjectMetaRpcProvider;
import com.synefen.tenant.bcx.jdks.requests.metas.ProjectMetaRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.ProjectMetaSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.metas.ProjectMetaResponse;

import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.BeanUtils;

@DubboService
public class ProjectMetaRpcProviderImpl implements ProjectMetaRpcProvider {
    private final MetaProjectService service;
    private final MetaProjectRepository repository;

    public ProjectMetaRpcProviderImpl(MetaProjectService service, MetaProjectRepository repository) {
        this.service = service;
        this.repository = repository;
    }

    @Override
    public void create(ProjectMetaRequest request) {
        service.dispatch(new CreateMetaProjectCommand(null, request.getName(), request.getNote(), request.isEnabled(), request.getLogo(), request.getSlug()));
    }

    @Override
    public void update(String id, ProjectMetaRequest request) {
        service.dispatch(UpdateMetaProjectCommand.create(id, request.getName(), request.getNote(), request.isEnabled(), request.getLogo(), request.getSlug()));
    }

    /**
     * 逻辑删除
     */
    @Override
    public void delete(String id) {
        service.dispatch(new LogicalDeleteProjectCommand(id));
    }

    @Override
    public void batchDelete(List<String> ids) {
        // The whole id list travels in a single command rather than one delete command per id.
        service.dispatch(new BatchLogicalDeleteProjectCommand(ids));
    }

    /**
     * 按条件分页搜索(服务层的search只有分页参数, 条件查询直接使用仓储)
     */
    @Override
    public EntityCollection<ProjectMetaResponse> search(ProjectMetaSearchRequest request) {
        // Filters and paging both go into the criteria, so the repository applies page index and
        // size together with the conditions.
        var criteria = MetaProjectSearchCriteria.create(request.getId(), request.getIds(), request.getName(), request.getNote(),
                request.getSlug(), request.getEnabled(), request.getPageIndex(), request.getPageSize());
        // Each entity on the returned page goes through toResponse; the page metadata is carried
        // over by ProviderMappings.
        return ProviderMappings.map(repository.search(criteria), ProjectMetaRpcProviderImpl::toResponse);
    }

    @Override
    public ProjectMetaResponse getById(String id) {
        // toResponse turns a null entity into a null response instead of failing.
        return toResponse(service.getById(id));
    }

    /**
     * Spring's BeanUtils.copyProperties copies each readable entity property onto a writable
     * response property with the same name and an assignable type. Response properties with no
     * match keep their defaults.
     */
    private static ProjectMetaResponse toResponse(MetaProjectEntity entity) {
        if (entity == null) {
            return null;
        }
        var response = new ProjectMetaResponse();
        BeanUtils.copyProperties(entity, response);
        return response;
    }
}
