/*
 * Declares the two operations for creating or updating a department from a SyncDepartmentCommand.
 */
package com.synefen.tenant.domain.v5.services;

import com.synefen.tenant.domain.v5.services.commands.SyncDepartmentCommand;

public interface TDepartmentService {

    void create(SyncDepartmentCommand command);

    void update(SyncDepartmentCommand command);
}
