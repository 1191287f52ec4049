package com.synefen.tenant.domain.services;

import com.synefen.tenant.domain.services.commands.CreateTenantEventCommand;
import com.synefen.tenant.domain.services.commands.events.ProcessedEventCommand;

/**
 * TenantEventService
 */
public interface TenantEventService {

    /**
     * Create.
     *
     * @param command
     */
    void create(CreateTenantEventCommand command);

    /**
     * Dispatch.
     *
     * @param command
     */
    void dispatch(ProcessedEventCommand command);
}
