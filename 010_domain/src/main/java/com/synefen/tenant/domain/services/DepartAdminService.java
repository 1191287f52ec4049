/*
 * Declares department admin operations as dispatch overloads (batch create, single update, batch
 * delete); Java picks the overload from the argument's declared command type.
 */
package com.synefen.tenant.domain.services;

import com.synefen.tenant.domain.services.commands.BatchCreateDepartAdminCommand;
import com.synefen.tenant.domain.services.commands.BatchDeleteDepartAdminCommand;
import com.synefen.tenant.domain.services.commands.UpdateDepartAdminCommand;

public interface DepartAdminService {

    void dispatch(BatchCreateDepartAdminCommand command);

    void dispatch(UpdateDepartAdminCommand command);

    void dispatch(BatchDeleteDepartAdminCommand command);
}
