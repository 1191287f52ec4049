/*
 * Project operations: void create, update and delete dispatches, single and batch logical-delete
 * dispatches, a paged search, and a lookup by id.
 */
package com.synefen.tenant.bcx.domains.services;

import com.synefen.tenant.bcx.domains.entities.MetaProjectEntity;
import com.synefen.tenant.bcx.domains.services.commands.DeleteDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.projects.BatchLogicalDeleteProjectCommand;
import com.synefen.tenant.bcx.domains.services.commands.projects.CreateMetaProjectCommand;
import com.synefen.tenant.bcx.domains.services.commands.projects.LogicalDeleteProjectCommand;
import com.synefen.tenant.bcx.domains.services.commands.projects.UpdateMetaProjectCommand;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;

public interface MetaProjectService {
    void dispatch(CreateMetaProjectCommand command);

    void dispatch(UpdateMetaProjectCommand command);

    void dispatch(DeleteDataCommand Datas);

    void dispatch(LogicalDeleteProjectCommand command);

    void dispatch(BatchLogicalDeleteProjectCommand command);

    /**
     * Takes only a page index and page size, with no filter object, unlike the menu and module
     * searches. Results come back wrapped in EntityCollection.
     */
    EntityCollection<MetaProjectEntity> search(int pageIndex, int pageSize);

    MetaProjectEntity getById(String id);
}
