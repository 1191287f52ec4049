/*
 * Page operations: create returns a String, while update, form JSON saving, the shared delete
 * command, and single and batch logical deletes return nothing. Search takes
 * MetaPageSearchCriteria.
 */
package com.synefen.tenant.bcx.domains.services;

import com.synefen.tenant.bcx.domains.entities.MetaPageEntity;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaPageSearchCriteria;
import com.synefen.tenant.bcx.domains.services.commands.DeleteDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.pages.BatchLogicalDeletePageCommand;
import com.synefen.tenant.bcx.domains.services.commands.pages.CreateMetaPageCommand;
import com.synefen.tenant.bcx.domains.services.commands.pages.LogicalDeletePageCommand;
import com.synefen.tenant.bcx.domains.services.commands.pages.SavePageFormJsonCommand;
import com.synefen.tenant.bcx.domains.services.commands.pages.UpdateMetaPageCommand;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;

public interface MetaPageService {
    String dispatch(CreateMetaPageCommand command);

    void dispatch(UpdateMetaPageCommand command);

    /**
     * Kept separate from the update overload, so form JSON is saved through its own command type.
     */
    void dispatch(SavePageFormJsonCommand command);

    void dispatch(DeleteDataCommand Datas);

    void dispatch(LogicalDeletePageCommand logicalDeleteModuleCommand);

    void dispatch(BatchLogicalDeletePageCommand batchLogicalDeleteModuleCommand);

    /**
     * Unlike the menu and module services, this interface declares no lookup by id.
     */
    EntityCollection<MetaPageEntity> search(MetaPageSearchCriteria criteria);
}
