/*
 * Declares creating and updating a domain from a SyncDomainCommand, and dispatching an
 * ApprovedDomainCommand.
 */
package com.synefen.tenant.domain.v5.services;

import com.synefen.tenant.domain.v5.services.commands.ApprovedDomainCommand;
import com.synefen.tenant.domain.v5.services.commands.SyncDomainCommand;

public interface TDomainService {
    void create(SyncDomainCommand command);

    void update(SyncDomainCommand command);

    void dispatch(ApprovedDomainCommand command);
}
