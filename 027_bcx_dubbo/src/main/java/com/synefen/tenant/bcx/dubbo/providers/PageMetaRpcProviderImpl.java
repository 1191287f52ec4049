/*
 * Manages page metadata over Dubbo. Writes, including saving a page's form and setting JSON, are
 * dispatched as commands to the page service, and search also goes through the service.
 * Single-page reads use the repository directly and treat logically deleted pages as absent.
 * getById answers such a page with null, while getFormJson and getPageSetting go through
 * getExisting and throw a not-found exception. getPageSetting parses the page's settingJson into a
 * snapshot with the JSON provider and returns its field list.
 */
package com.synefen.tenant.bcx.dubbo.providers;

import com.synefen.tenant.bcx.domains.entities.MetaPageEntity;
import com.synefen.tenant.bcx.domains.repositories.MetaPageRepository;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaPageSearchCriteria;
import com.synefen.tenant.bcx.domains.services.MetaPageService;
import com.synefen.tenant.bcx.domains.services.commands.pages.BatchLogicalDeletePageCommand;
import com.synefen.tenant.bcx.domains.services.commands.pages.CreateMetaPageCommand;
import com.synefen.tenant.bcx.domains.services.commands.pages.LogicalDeletePageCommand;
import com.synefen.tenant.bcx.domains.services.commands.pages.SavePageFormJsonCommand;
import com.synefen.tenant.bcx.domains.services.commands.pages.UpdateMetaPageCommand;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.snapshots.metas.MetaPageStructureSettingSnapshot;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;
import com.synefen.tenant.bcx.jdks.PageMetaRpcProvider;
import com.synefen.tenant.bcx.jdks.requests.metas.PageMetaRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.PageMetaSearchRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.PageMetaStructureRequest;
import com.synefen.tenant.bcx.jdks.responses.metas.MetaPageStructureSettingResponse;
import com.synefen.tenant.bcx.jdks.responses.metas.PageFormDataResponse;
import com.synefen.tenant.bcx.jdks.responses.metas.PageMetaResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.BeanUtils;

@DubboService
public class PageMetaRpcProviderImpl implements PageMetaRpcProvider {
    private final MetaPageService service;
    private final MetaPageRepository repository;
    private final JsonProvider jsonProvider;

    public PageMetaRpcProviderImpl(MetaPageService service, MetaPageRepository repository, JsonProvider jsonProvider) {
        this.service = service;
        this.repository = repository;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public void create(PageMetaRequest request) {
        // Create and update pass the same fields in the same order; update only adds the page id
        // in front. The order must match the command factories' parameters.
        service.dispatch(CreateMetaPageCommand.create(request.getModuleId(), request.getName(), request.getNote(), request.getFormJson(),
                request.getSlug(), request.getLogo(), request.getPageType(), request.getBusinessType(), request.getTableName(),
                request.isEnableBPMFlow(), request.isEnableAnonymousAccess(), request.getSettingJson(), request.getBeginTime(), request.getEndTime()));
    }

    @Override
    public void update(String id, PageMetaRequest request) {
        service.dispatch(UpdateMetaPageCommand.create(id, request.getModuleId(), request.getName(), request.getNote(), request.getFormJson(),
                request.getSlug(), request.getLogo(), request.getPageType(), request.getBusinessType(), request.getTableName(),
                request.isEnableBPMFlow(), request.isEnableAnonymousAccess(), request.getSettingJson(), request.getBeginTime(), request.getEndTime()));
    }

    /**
     * 逻辑删除
     */
    @Override
    public void delete(String id) {
        service.dispatch(new LogicalDeletePageCommand(id));
    }

    @Override
    public void batchDelete(List<String> ids) {
        service.dispatch(new BatchLogicalDeletePageCommand(ids));
    }

    @Override
    public EntityCollection<PageMetaResponse> search(PageMetaSearchRequest request) {
        // Both the single and plural page type and business type values are forwarded, and the
        // criteria decide how they combine.
        var criteria = MetaPageSearchCriteria.create(request.getId(), request.getIds(), request.getProjectId(), request.getModuleId(),
                request.getName(), request.getSlug(), request.getPageTypes(), request.getPageType(), request.getBusinessTypes(),
                request.getBusinessType(), request.getTableName(), request.getEnableBPMFlow(), request.getPageIndex(), request.getPageSize());
        return ProviderMappings.map(service.search(criteria), PageMetaRpcProviderImpl::toResponse);
    }

    @Override
    public PageMetaResponse getById(String id) {
        var entity = repository.getById(id);
        // Deleted pages are hidden here, so a logically deleted id reads as missing.
        return entity == null || entity.isDeleted() ? null : toResponse(entity);
    }

    /**
     * 页面当前版本的结构
     */
    @Override
    public PageFormDataResponse getFormJson(String id) {
        var entity = getExisting(id);
        var response = new PageFormDataResponse();
        response.setPageId(entity.getId());
        // The version is returned with the structure so a caller can tell which version the form
        // JSON belongs to.
        response.setVersion(entity.getVersion());
        response.setFormJson(entity.getFormJson());
        response.setSettingJson(entity.getSettingJson());
        return response;
    }

    /**
     * 保存页面结构(生成新版本)
     */
    @Override
    public void saveFormJson(String id, PageMetaStructureRequest request) {
        // Form JSON and setting JSON are saved together by one command.
        service.dispatch(SavePageFormJsonCommand.create(id, request.getFormJson(), request.getSettingJson()));
    }

    /**
     * 页面的字段设置(筛选过滤及列表展示), 取自页面的settingJson
     */
    @Override
    public MetaPageStructureSettingResponse getPageSetting(String id) {
        var entity = getExisting(id);
        // An empty settingJson is not parsed and leads to an empty field list below.
        var setting = StringUtil.isEmpty(entity.getSettingJson()) ? null
                : jsonProvider.toObject(MetaPageStructureSettingSnapshot.class, entity.getSettingJson());
        // The fields are copied into a new ArrayList, so the response gets its own list that is
        // never null. The list is empty when there is no setting or no fields.
        var fields = setting == null || setting.getFields() == null ? new ArrayList<MetaPageStructureSettingSnapshot.MetaPageFieldSettingSnapshot>()
                : new ArrayList<>(setting.getFields());
        // Project, module, name and logo come from the page entity, not from the parsed setting.
        return MetaPageStructureSettingResponse.create(entity.getProjectId(), entity.getModuleId(), entity.getName(), entity.getLogo(), fields);
    }

    /**
     * Shared guard for the reads that must fail on a missing or logically deleted page. For
     * example, the case where getById would return null becomes a NoFoundTenantException here.
     */
    private MetaPageEntity getExisting(String id) {
        var entity = repository.getById(id);
        if (entity == null || entity.isDeleted()) {
            throw new NoFoundTenantException(String.format("找不到页面(%s)", id));
        }
        return entity;
    }

    private static PageMetaResponse toResponse(MetaPageEntity entity) {
        // Copies same-named properties from entity to response with Spring's BeanUtils.
        var response = new PageMetaResponse();
        BeanUtils.copyProperties(entity, response);
        return response;
    }
}
