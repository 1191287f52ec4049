/*
 * Pushes a tenant user's changed credential to the user service. It loads the employees tied to
 * that tenant user, then dispatches one UserCredentialCommand carrying all of them with the
 * event's name, credential type and number.
 */
package com.synefen.tenant.domain.v5.eventHandlers;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.events.handlers.DomainEventHandlerAbstract;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.events.TenantCredentialChangedValidateEvent;
import com.synefen.tenant.domain.repositories.EmployeeRepository;
import com.synefen.tenant.domain.v5.services.TUserService;
import com.synefen.tenant.domain.v5.services.commands.UserCredentialCommand;

import java.util.Collection;

import org.springframework.stereotype.Component;

@Component
public class V5UserUpdateEventHandler extends DomainEventHandlerAbstract<TenantCredentialChangedValidateEvent> {

    private final TUserService userService;
    private final EmployeeRepository employeeRepository;

    public V5UserUpdateEventHandler(TUserService userService, EmployeeRepository employeeRepository) {
        this.userService = userService;
        this.employeeRepository = employeeRepository;
    }


    @Override
    protected void execute(TenantCredentialChangedValidateEvent event) {
        // Only the employees that getSecurityGuardsByTenantUserId returns for this tenant user are
        // included, so other employees of the same user receive no update.
        Collection<EmployeeEntity> employees = employeeRepository.getSecurityGuardsByTenantUserId(event.getTenantUserId());
        // The event payload is cast to CredentialType; the name and number come from separate
        // event getters.
        userService.dispatch(UserCredentialCommand.create(employees, event.getName(), (CredentialType) event.getData(), event.getNumber()
        ));
    }
}
