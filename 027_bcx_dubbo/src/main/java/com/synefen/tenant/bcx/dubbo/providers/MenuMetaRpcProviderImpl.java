/*
 * Maps menu metadata requests onto commands and queries of the menu service over Dubbo. Create and
 * update turn the requested set of medium types into one integer mask before dispatch. search and
 * getById pass the service's entities through toResponse, which copies properties by name and
 * turns a null entity into null.
 */
package com.synefen.tenant.bcx.dubbo.providers;

import com.synefen.tenant.bcx.domains.entities.MetaMenuEntity;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaMenuSearchCriteria;
import com.synefen.tenant.bcx.domains.services.MetaMenuService;
import com.synefen.tenant.bcx.domains.services.commands.DeleteDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.menus.CreateMetaMenuCommand;
import com.synefen.tenant.bcx.domains.services.commands.menus.UpdateMetaMenuCommand;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.enums.MenuMediumType;
import com.synefen.tenant.bcx.jdks.MenuMetaRpcProvider;
import com.synefen.tenant.bcx.jdks.requests.metas.MenuMetaRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.MenuMetaSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.metas.MenuMetaResponse;

import java.util.Set;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.BeanUtils;

@DubboService
public class MenuMetaRpcProviderImpl implements MenuMetaRpcProvider {
    private final MetaMenuService service;

    public MenuMetaRpcProviderImpl(MetaMenuService service) {
        this.service = service;
    }

    @Override
    public void create(MenuMetaRequest request) {
        // On create the request carries its own id, while update takes the id as a separate
        // argument.
        service.dispatch(new CreateMetaMenuCommand(request.getId(), request.getProjectId(), request.getName(), request.getPageId(),
                request.getParentId(), request.getIndexTreeId(), request.getSlug(), toMediumType(request.getMediumType())));
    }

    @Override
    public void update(String id, MenuMetaRequest request) {
        service.dispatch(new UpdateMetaMenuCommand(id, request.getName(), request.getPageId(), request.getParentId(),
                request.getIndexTreeId(), request.getSlug(), toMediumType(request.getMediumType())));
    }

    @Override
    public void delete(String id) {
        service.dispatch(DeleteDataCommand.create(id));
    }

    @Override
    public EntityCollection<MenuMetaResponse> search(MenuMetaSearchRequest request) {
        var criteria = MetaMenuSearchCriteria.create(request.getId(), request.getIds(), request.getProjectId(), request.getName(),
                request.getPageId(), request.getParentId(), request.getMediumType(), request.getPageIndex(), request.getPageSize());
        return ProviderMappings.map(service.search(criteria), MenuMetaRpcProviderImpl::toResponse);
    }

    @Override
    public MenuMetaResponse getById(String id) {
        return toResponse(service.getById(id));
    }

    /**
     * 适配设备类型集合保存为位掩码: 每种类型占一位(1 << 序号), 如 PC=1, Mobile=2, 两者=3
     */
    private static Integer toMediumType(Set<MenuMediumType> mediumTypes) {
        // A null set and an empty set both give 0; the empty case gets there through the reduce
        // identity.
        if (mediumTypes == null) {
            return 0;
        }
        // Bits follow the declaration order of MenuMediumType, so reordering or inserting enum
        // constants changes the meaning of masks already stored. An int holds bits for ordinals 0
        // to 31.
        return mediumTypes.stream().mapToInt(type -> 1 << type.ordinal()).reduce(0, (a, b) -> a | b);
    }

    private static MenuMetaResponse toResponse(MetaMenuEntity entity) {
        // Lets getById return null for an unknown id instead of failing in BeanUtils.
        if (entity == null) {
            return null;
        }
        var response = new MenuMetaResponse();
        BeanUtils.copyProperties(entity, response);
        return response;
    }
}
