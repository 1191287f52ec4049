/*
 * Reacts to an employee-created event by creating the matching user through TUserService. It reads
 * the employee, its tenant user and that user's selected credential, and combines them into one
 * SyncUserCommand passed to create. The event's phone flag decides whether the user is keyed by
 * telephone or by ID number.
 */
package com.synefen.tenant.domain.v5.eventHandlers;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.events.handlers.DomainEventHandlerAbstract;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.entities.TenantUserCredentialsEntity;
import com.synefen.tenant.domain.entities.TenantUserEntity;
import com.synefen.tenant.domain.events.EmployeeAfterCreatedEvent;
import com.synefen.tenant.domain.v5.dispatches.DataDispatcher;
import com.synefen.tenant.domain.v5.services.TUserService;
import com.synefen.tenant.domain.v5.services.commands.SyncUserCommand;

import java.util.Collections;

import org.springframework.stereotype.Component;

@Component
public class EmployeeAfterCreatedEvent_V5Handler extends DomainEventHandlerAbstract<EmployeeAfterCreatedEvent> {

    private final TUserService userService;
    private final DataDispatcher dataDispatcher;

    public EmployeeAfterCreatedEvent_V5Handler(TUserService userService, DataDispatcher dataDispatcher) {
        this.userService = userService;
        this.dataDispatcher = dataDispatcher;
    }

    @Override
    protected void execute(EmployeeAfterCreatedEvent event) {
        EmployeeEntity employee = event.getData();
        TenantUserEntity tenantUser = employee.getTenantUser();
        // Stays null when there is no default department, so the command below gets a one-element
        // set holding null, not an empty set.
        String departId = null;
        if (employee != null && employee.getDefaultDepartment() != null) {
            departId = employee.getDefaultDepartment().getId();
        }
        // With no selected credential, the command falls back to CredentialType.IdCard and an
        // empty number.
        TenantUserCredentialsEntity userCredentialsEntity = tenantUser.getSelectedCredential();
        // The third argument is the telephone when the event says to use the phone, otherwise the
        // selected ID number; the telephone is also always passed last.
        SyncUserCommand command = SyncUserCommand.create(
                employee.getId(),
                tenantUser.getName(),
                event.isUsePhone() ? tenantUser.getTelephone() : tenantUser.getSelectIdNum(),
                employee.getOrganization().getId(),
                employee.getMasterSlaveType(),
                Collections.singleton(departId),
                userCredentialsEntity == null ? CredentialType.IdCard : userCredentialsEntity.getCredentialType(),
                userCredentialsEntity == null ? "" : userCredentialsEntity.getNumber(),
                employee.getDomainAdmin(),
                tenantUser.getTelephone());
        userService.create(command);
    }

}
