/*
 * Exercises the tenant event store end to end against the database. Events written through
 * TenantEventService are read back with raw SQL through events() and through TenantDbReader, then
 * moved from status 0 to 1 by a processed-event dispatch. A second test registers a company, which
 * leaves an SMS event for the administrator. It checks that notifying twice sends a single SMS
 * through RPC and that an event of another kind is refused. Both tests use fresh user ids, so
 * neither sees the other's rows.
 */
package com.synefen.tenant.app;

import com.synefen.Infrastructures.exceptions.NotFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.domain.enums.EventAction;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.services.TenantEventService;
import com.synefen.tenant.domain.services.commands.CreateTenantEventCommand;
import com.synefen.tenant.domain.services.commands.events.ProcessedEventCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.NotifyNewUserCommand;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class TenantEventServiceTest extends TenantTestSupport {
    @Autowired
    private TenantEventService eventService;
    @Autowired
    private TenantDbReader dbReader;

    /**
     * Ordering by version returns a user's events in the order they were written, which the
     * index-based asserts below rely on.
     */
    private List<Map<String, Object>> events(String userId) {
        return jdbc.queryForList("select id, map_key, content, status, note, last_processed_time from tenant_events where user_id=? order by version", userId);
    }

    @Test
    void createdEventsWaitUntilProcessed() {
        String userId = unique("subscriber-user-");
        eventService.create(CreateTenantEventCommand.create(EventAction.OrganizationCreated, userId, "first"));
        eventService.create(CreateTenantEventCommand.create(EventAction.OrganizationCreated, userId, "second"));

        List<Map<String, Object>> created = events(userId);
        assertEquals(List.of("first", "second"), created.stream().map(ii -> ii.get("content")).collect(Collectors.toList()));
        // map_key holds the action's name, and a new event starts at status 0 with no processing
        // time.
        assertEquals(List.of("OrganizationCreated", 0), List.of(created.get(0).get("map_key"), created.get(0).get("status")));
        assertNull(created.get(0).get("last_processed_time"));
        // subscribers read them by type in the order they were written
        List<String> ids = created.stream().map(ii -> (String) ii.get("id")).collect(Collectors.toList());
        // Asked for the OrganizationCreated key, these two ids and at most 10 rows, the reader
        // returns exactly both ids.
        assertEquals(ids, dbReader.getTopNTenantEvents(0L, List.of("OrganizationCreated"), ids, 10).stream()
                .map(ii -> ii.getId()).collect(Collectors.toList()));

        // Only the named event changes: the first becomes status 1 and gains a processing time,
        // while the second stays at 0.
        eventService.dispatch(new ProcessedEventCommand(userId, ids.get(0)));
        Map<String, Object> processed = events(userId).get(0);
        assertEquals(1, processed.get("status"));
        assertNotNull(processed.get("last_processed_time"));
        assertEquals(0, events(userId).get(1).get("status"));

        // The event must belong to the given user. Another user's id or an unknown event id both
        // give NotFoundTenantException, and neither failed call touches the second event.
        assertThrows(NotFoundTenantException.class, () -> eventService.dispatch(new ProcessedEventCommand("another-user", ids.get(1))));
        assertThrows(NotFoundTenantException.class, () -> eventService.dispatch(new ProcessedEventCommand(userId, "no-such-event")));
        assertEquals(0, events(userId).get(1).get("status"));
    }

    @Test
    void anSmsEventIsSentOnceAndOnlyForItsKind() {
        String idNumber = idCardNumber();
        String phone = telephone();
        register(unique("短信企业"), "吕短信", phone, idNumber);
        String userId = userIdOf(idNumber);
        // Registration alone must have written exactly one such event for the administrator, since
        // queryForObject fails on none or several.
        String smsEvent = jdbc.queryForObject("select id from tenant_events where user_id=? and map_key='TenantUserAfterCreatedEventForSms'", String.class, userId);

        tenantUserService.dispatch(NotifyNewUserCommand.create(userId, smsEvent));
        tenantUserService.dispatch(NotifyNewUserCommand.create(userId, smsEvent));
        // Waits for RPC to record an SMS call for this phone. The count of 1 then shows that the
        // second dispatch of the same event sent nothing.
        RPC.awaitLine("SMS", "mobile=" + phone);
        assertEquals(1, RPC.count("SMS", "mobile=" + phone));

        eventService.create(CreateTenantEventCommand.create(EventAction.OrganizationEdited, userId, "不是短信"));
        String otherEvent = jdbc.queryForObject("select id from tenant_events where user_id=? and map_key='OrganizationEdited'", String.class, userId);
        // A non-SMS event dispatched as a new-user notice is rejected, and the event is left
        // unprocessed at status 0.
        assertThrows(BadTenantException.class, () -> tenantUserService.dispatch(NotifyNewUserCommand.create(userId, otherEvent)));
        assertEquals(0, jdbc.queryForObject("select status from tenant_events where id=?", Integer.class, otherEvent));
    }
}
