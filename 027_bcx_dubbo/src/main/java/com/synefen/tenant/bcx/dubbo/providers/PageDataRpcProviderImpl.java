/*
 * Handles dynamic page data records over Dubbo. Creates, updates, actions, deletes and batch
 * creates are dispatched as commands to the data service, while reads go straight to the
 * repository. Both search overloads build the same criteria type and differ only in whether they
 * set the page id or the mapping id. Every read ends in toResponse, which flattens an entity and
 * its JSON snapshot into a response.
 */
package com.synefen.tenant.bcx.dubbo.providers;

import com.synefen.tenant.bcx.domains.criterias.DynamicPageDataCriteria;
import com.synefen.tenant.bcx.domains.entities.DynamicPageDataEntity;
import com.synefen.tenant.bcx.domains.repositories.DynamicPageDataRepository;
import com.synefen.tenant.bcx.domains.services.DynamicPageDataService;
import com.synefen.tenant.bcx.domains.services.commands.dynamics.ActionDynamicPageDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.dynamics.BatchDynamicPageDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.dynamics.CreateDynamicPageDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.dynamics.DeleteDynamicPageDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.dynamics.UpdateDynamicPageDataCommand;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.jdks.PageDataRpcProvider;
import com.synefen.tenant.bcx.jdks.requests.pages.BatchPageDataRequest;
import com.synefen.tenant.bcx.jdks.requests.pages.MappingPageDataSearchRequest;
import com.synefen.tenant.bcx.jdks.requests.pages.PageDataActionRequest;
import com.synefen.tenant.bcx.jdks.requests.pages.PageDataRequest;
import com.synefen.tenant.bcx.jdks.requests.pages.PageDataSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.pages.PageDataResponse;

import java.util.HashMap;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class PageDataRpcProviderImpl implements PageDataRpcProvider {
    private final DynamicPageDataService service;
    private final DynamicPageDataRepository repository;

    public PageDataRpcProviderImpl(DynamicPageDataService service, DynamicPageDataRepository repository) {
        this.service = service;
        this.repository = repository;
    }

    @Override
    public String create(PageDataRequest request) {
        // Returns whatever the service's dispatch gives back for the create command.
        return service.dispatch(CreateDynamicPageDataCommand.create(request.getPageId(), request.getItems()));
    }

    @Override
    public void update(String id, PageDataRequest request) {
        service.dispatch(UpdateDynamicPageDataCommand.create(id, request.getPageId(), request.getItems()));
    }

    @Override
    public void doAction(PageDataActionRequest request) {
        // The action request supplies the page, the record id and the action type along with field
        // values, all carried in one command.
        service.dispatch(ActionDynamicPageDataCommand.create(request.getPageId(), request.getId(), request.getActionType(), request.getItems()));
    }

    @Override
    public void delete(String metaId, String id) {
        // Deleting needs both the page meta id and the record id, the same pair that getById uses.
        service.dispatch(DeleteDynamicPageDataCommand.create(metaId, id));
    }

    @Override
    public PageDataResponse getById(String metaId, String id) {
        var entity = repository.getById(metaId, id);
        return entity == null ? null : toResponse(entity);
    }

    /**
     * 页面的数据(页面有映射时查询映射的业务表)
     */
    @Override
    public EntityCollection<PageDataResponse> search(PageDataSearchRequest request) {
        // The mapping id slot is left null, so the page id drives the query.
        var criteria = DynamicPageDataCriteria.create(request.getPageId(), null, request.getFields(),
                request.getPageIndex(), request.getPageSize());
        criteria.setForExport(request.isForExport());
        return ProviderMappings.map(repository.search(criteria), PageDataRpcProviderImpl::toResponse);
    }

    /**
     * 按指定的映射查询
     */
    @Override
    public EntityCollection<PageDataResponse> search(MappingPageDataSearchRequest request) {
        // Mirrors the page search: the page id is left null and the mapping id is set, with the
        // same fields, paging and export flag.
        var criteria = DynamicPageDataCriteria.create(null, request.getMappingId(), request.getFields(),
                request.getPageIndex(), request.getPageSize());
        criteria.setForExport(request.isForExport());
        return ProviderMappings.map(repository.search(criteria), PageDataRpcProviderImpl::toResponse);
    }

    @Override
    public void batchCreate(BatchPageDataRequest request) {
        // All items go into one batch command for a single page.
        service.dispatch(BatchDynamicPageDataCommand.create(request.getPageId(), request.getItems()));
    }

    private static PageDataResponse toResponse(DynamicPageDataEntity entity) {
        var response = new PageDataResponse();
        response.setId(entity.getId());
        response.setPageId(entity.getPageId());
        var snapshot = entity.getJsonSnapshot();
        // Items are copied into a new HashMap, so the response always holds a non-null map and
        // edits to it do not reach the snapshot's map. A missing snapshot or item map becomes an
        // empty map.
        response.setItems(snapshot == null || snapshot.getItems() == null ? new HashMap<>() : new HashMap<>(snapshot.getItems()));
        response.setCreatedTime(entity.getCreatedTime());
        response.setLastUpdatedTime(entity.getLastUpdatedTime());
        return response;
    }
}
