/*
 * Immutable command carrying a tenant user id and an event id for a processed event; it declares
 * no validate override and no factory, so callers use the constructor directly.
 */
package com.synefen.tenant.domain.services.commands.events;

import com.synefen.Infrastructures.commands.CommandAbstract;

public class ProcessedEventCommand extends CommandAbstract {

    private final String tenantUserId;
    private final String eventId;

    public ProcessedEventCommand(String tenantUserId, String eventId) {
        this.tenantUserId = tenantUserId;
        this.eventId = eventId;
    }

    public String getTenantUserId() {
        return tenantUserId;
    }

    public String getEventId() {
        return eventId;
    }
}
