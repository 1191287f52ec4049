/*
 * Forwards each employee-updated event to TUserService as an UpdateUserCommand built from the
 * updated employee.
 */
package com.synefen.tenant.domain.v5.eventHandlers;

import com.synefen.Infrastructures.events.handlers.DomainEventHandlerAbstract;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.events.EmployeeUpdatedEvent;
import com.synefen.tenant.domain.v5.services.TUserService;
import com.synefen.tenant.domain.v5.services.commands.UpdateUserCommand;

import org.springframework.stereotype.Component;

@Component
public class V5EmployeeUpdateEventHandler extends DomainEventHandlerAbstract<EmployeeUpdatedEvent> {
    private final TUserService userService;

    public V5EmployeeUpdateEventHandler(TUserService userService) {
        this.userService = userService;
    }

    @Override
    protected void execute(EmployeeUpdatedEvent event) {
        // The cast requires the event payload to be an EmployeeEntity; any other payload throws
        // ClassCastException.
        userService.dispatch(UpdateUserCommand.create((EmployeeEntity) event.getData()));
    }
}
