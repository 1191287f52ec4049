/*
 * Declares create, update and delete for external groups, each with its own command type and no
 * return value, so callers only learn of failures through unchecked exceptions.
 */
package com.synefen.tenant.domain.services;

import com.synefen.tenant.domain.services.commands.externalGroups.CreateExternalGroupCommand;
import com.synefen.tenant.domain.services.commands.externalGroups.DeleteExternalGroupCommand;
import com.synefen.tenant.domain.services.commands.externalGroups.UpdateExternalGroupCommand;

/**
 * 接口
 */
public interface ExternalGroupService {

    void update(UpdateExternalGroupCommand command);

    void create(CreateExternalGroupCommand command);

    void delete(DeleteExternalGroupCommand command);
}
