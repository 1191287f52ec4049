/*
 * Serves organization registry forms over Dubbo; each form record points to a meta page through
 * its page id. Writes become commands for the forms service. Reads fetch the form entities, load
 * their pages from the page repository and merge both into one response, page first and form
 * second. Search loads all pages of a result page in one batch call and joins them in memory by
 * id, while getById and findByCondition load the single linked page.
 */
package com.synefen.tenant.bcx.dubbo.providers;

import com.synefen.tenant.bcx.domains.entities.BusOrganRegistryFormsEntity;
import com.synefen.tenant.bcx.domains.entities.MetaPageEntity;
import com.synefen.tenant.bcx.domains.repositories.MetaPageRepository;
import com.synefen.tenant.bcx.domains.repositories.criterias.OrganRegistryFormsSearchCriteria;
import com.synefen.tenant.bcx.domains.services.OrganRegistryFormsService;
import com.synefen.tenant.bcx.domains.services.commands.organregistry.BatchLogicalDeleteOrganRegistryFormsCommand;
import com.synefen.tenant.bcx.domains.services.commands.organregistry.CreateOrganRegistryFormsCommand;
import com.synefen.tenant.bcx.domains.services.commands.organregistry.LogicalDeleteOrganRegistryFormsCommand;
import com.synefen.tenant.bcx.domains.services.commands.organregistry.UpdateOrganRegistryFormsCommand;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.jdks.OrganRegistryFormsRpcProvider;
import com.synefen.tenant.bcx.jdks.requests.organregistry.OrganRegistryFormsRequest;
import com.synefen.tenant.bcx.jdks.requests.organregistry.OrganRegistryFormsSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.organregistry.OrganRegistryFormsResponse;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.BeanUtils;

@DubboService
public class OrganRegistryFormsRpcProviderImpl implements OrganRegistryFormsRpcProvider {
    private final OrganRegistryFormsService service;
    private final MetaPageRepository pageRepository;

    public OrganRegistryFormsRpcProviderImpl(OrganRegistryFormsService service, MetaPageRepository pageRepository) {
        this.service = service;
        this.pageRepository = pageRepository;
    }

    @Override
    public void create(OrganRegistryFormsRequest request) {
        // Create takes no page id and update does. The other fields are passed in the same order
        // in both.
        service.dispatch(CreateOrganRegistryFormsCommand.create(request.getInstitutionalTypeCode(), request.getIndustryTypeCode(),
                request.getRegionCode(), request.getName(), request.getNote(), request.getFormJson(), request.getSlug(), request.getLogo(),
                request.getPageType(), request.getBusinessType(), request.getTableName(), request.getEnableBPMFlow(),
                request.getEnableAnonymousAccess(), request.getSettingJson()));
    }

    @Override
    public void update(String id, OrganRegistryFormsRequest request) {
        service.dispatch(UpdateOrganRegistryFormsCommand.create(id, request.getInstitutionalTypeCode(), request.getIndustryTypeCode(),
                request.getRegionCode(), request.getPageId(), request.getName(), request.getNote(), request.getFormJson(), request.getSlug(),
                request.getLogo(), request.getPageType(), request.getBusinessType(), request.getTableName(), request.getEnableBPMFlow(),
                request.getEnableAnonymousAccess(), request.getSettingJson()));
    }

    /**
     * 逻辑删除(表单及其页面)
     */
    @Override
    public void delete(String id) {
        service.dispatch(new LogicalDeleteOrganRegistryFormsCommand(id));
    }

    @Override
    public void batchDelete(List<String> ids) {
        service.dispatch(new BatchLogicalDeleteOrganRegistryFormsCommand(ids));
    }

    @Override
    public EntityCollection<OrganRegistryFormsResponse> search(OrganRegistryFormsSearchRequest request) {
        var criteria = OrganRegistryFormsSearchCriteria.create(request.getId(), request.getIds(), request.getInstitutionalTypeCode(),
                request.getIndustryTypeCode(), request.getRegionCode(), request.getPageId(), request.getReferenceType(),
                request.getReferenceNumber(), request.getCreatorId(), request.getPageIndex(), request.getPageSize());
        var result = service.search(criteria);
        // Collects the page ids of the current result page and fetches them in one query.
        // Collectors.toMap throws IllegalStateException if the returned pages repeat an id.
        var pages = pageRepository.getByIds(result.getData().stream().map(BusOrganRegistryFormsEntity::getPageId).toList())
                .stream().collect(Collectors.toMap(MetaPageEntity::getId, Function.identity()));
        // A form whose page is not found gets null from the map, and toResponse then fills in only
        // the form's own properties.
        return ProviderMappings.map(result, entity -> toResponse(entity, pages.get(entity.getPageId())));
    }

    @Override
    public OrganRegistryFormsResponse getById(String id) {
        var entity = service.getById(id);
        // Returns null when the form does not exist; the page is looked up only for an existing
        // form.
        return entity == null ? null : toResponse(entity, pageRepository.getById(entity.getPageId()));
    }

    /**
     * 按机构类型编码, 行业类型编码及监管区域编码查询(三个参数依次对应)
     */
    @Override
    public OrganRegistryFormsResponse findByCondition(String institutionalTypeCode, String industryTypeCode, String regionCode) {
        // Forwards the three codes unchanged to the service, and null means no form matched.
        var entity = service.findByCondition(institutionalTypeCode, industryTypeCode, regionCode);
        return entity == null ? null : toResponse(entity, pageRepository.getById(entity.getPageId()));
    }

    /**
     * 表单及其页面的内容
     */
    private static OrganRegistryFormsResponse toResponse(BusOrganRegistryFormsEntity entity, MetaPageEntity page) {
        var response = new OrganRegistryFormsResponse();
        if (page != null) {
            // Page properties go in first, so any property present on both objects is overwritten
            // by the form's value in the copy below. Nulls overwrite too, since BeanUtils copies
            // null values.
            BeanUtils.copyProperties(page, response);
            // Both flags are set from the page's boolean is-getters after the bulk copy. The form
            // copy that follows can still overwrite them if the form has readable properties with
            // the same names.
            response.setEnableBPMFlow(page.isEnableBPMFlow());
            response.setEnableAnonymousAccess(page.isEnableAnonymousAccess());
        }
        BeanUtils.copyProperties(entity, response);
        return response;
    }
}
