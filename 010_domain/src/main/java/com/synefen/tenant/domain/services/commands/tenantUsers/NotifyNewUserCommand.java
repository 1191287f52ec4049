/*
 * Immutable command pairing a user id with an event id for notifying a new user; the create
 * factory just forwards both values to the constructor, and nothing is validated.
 */
package com.synefen.tenant.domain.services.commands.tenantUsers;

import com.synefen.Infrastructures.commands.CommandAbstract;

public class NotifyNewUserCommand extends CommandAbstract {

    private final String id;
    private final String eventId;

    public NotifyNewUserCommand(String id, String eventId) {
        this.id = id;
        this.eventId = eventId;
    }

    public static NotifyNewUserCommand create(String id, String eventId) {
        return new NotifyNewUserCommand(id, eventId);
    }

    public String getId() {
        return id;
    }

    public String getEventId() {
        return eventId;
    }
}
