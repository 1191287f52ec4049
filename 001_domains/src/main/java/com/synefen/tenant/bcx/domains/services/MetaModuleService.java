/*
 * Module operations: five void dispatch overloads (create, update, the shared delete command, and
 * single and batch logical deletes), a search taking MetaModuleSearchCriteria, and a lookup by id.
 */
package com.synefen.tenant.bcx.domains.services;

import com.synefen.tenant.bcx.domains.entities.MetaModuleEntity;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaModuleSearchCriteria;
import com.synefen.tenant.bcx.domains.services.commands.DeleteDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.modules.BatchLogicalDeleteModuleCommand;
import com.synefen.tenant.bcx.domains.services.commands.modules.CreateMetaModuleCommand;
import com.synefen.tenant.bcx.domains.services.commands.modules.LogicalDeleteModuleCommand;
import com.synefen.tenant.bcx.domains.services.commands.modules.UpdateMetaModuleCommand;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;

public interface MetaModuleService {
    void dispatch(CreateMetaModuleCommand command);

    void dispatch(UpdateMetaModuleCommand command);

    void dispatch(DeleteDataCommand Datas);
    void dispatch(LogicalDeleteModuleCommand logicalDeleteModuleCommand);

    /**
     * Batch counterpart of the single logical-delete overload above. The two are separate methods
     * with separate command types.
     */
    void dispatch(BatchLogicalDeleteModuleCommand batchLogicalDeleteModuleCommand);

    /**
     * Filters and paging both come from the criteria object, unlike MetaProjectService.search,
     * which takes bare page values.
     */
    EntityCollection<MetaModuleEntity> search(MetaModuleSearchCriteria criteria);

    MetaModuleEntity getById(String id);
}
