/*
 * Menu operations: three command-based writes that return nothing, a paged search driven by a
 * MetaMenuSearchCriteria, and a lookup of a single MetaMenuEntity by id.
 */
package com.synefen.tenant.bcx.domains.services;

import com.synefen.tenant.bcx.domains.entities.MetaMenuEntity;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaMenuSearchCriteria;
import com.synefen.tenant.bcx.domains.services.commands.DeleteDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.menus.CreateMetaMenuCommand;
import com.synefen.tenant.bcx.domains.services.commands.menus.UpdateMetaMenuCommand;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;

public interface MetaMenuService {
    void dispatch(CreateMetaMenuCommand command);

    void dispatch(UpdateMetaMenuCommand command);

    void dispatch(DeleteDataCommand datas);

    /**
     * Results come back wrapped in EntityCollection, and the paging values travel inside the
     * criteria object.
     */
    EntityCollection<MetaMenuEntity> search(MetaMenuSearchCriteria criteria);

    MetaMenuEntity getById(String id);
}
