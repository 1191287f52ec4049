/*
 * Declares one void handler that takes a company sync creation command.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.CreateSyncCompanyCommand;

public interface RdCompanyService {

    void dispatch(CreateSyncCompanyCommand command);
}
