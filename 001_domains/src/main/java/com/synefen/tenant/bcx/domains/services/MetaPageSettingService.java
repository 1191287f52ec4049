/*
 * Page setting writes: single create, update and delete commands, plus an overload that takes a
 * collection of create commands.
 */
package com.synefen.tenant.bcx.domains.services;

import com.synefen.tenant.bcx.domains.services.commands.DeleteDataCommand;
import com.synefen.tenant.bcx.domains.services.commands.pageSettings.CreatePageSettingCommand;
import com.synefen.tenant.bcx.domains.services.commands.pageSettings.UpdatePageSettingCommand;

import java.util.Collection;

public interface MetaPageSettingService {

    void dispatch(CreatePageSettingCommand command);

    void dispatch(UpdatePageSettingCommand command);

    void dispatch(DeleteDataCommand datas);

    /**
     * Takes a Collection, so a caller can pass any list or set of create commands in one call.
     */
    void dispatch(Collection<CreatePageSettingCommand> createPageSettingCommands);
}
