/*
 * Spring component that reacts to EmployeeBeforeCreatedEvent. It copies the event's employee and
 * personal fields into a CreateTenantUserByEmployeeCommand and passes that command to
 * TenantUserService.create. The service is injected through the constructor and is the only state
 * the handler holds.
 */
package com.synefen.tenant.domain.events.handlers;

import com.synefen.Infrastructures.events.handlers.DomainEventHandlerAbstract;
import com.synefen.tenant.domain.events.EmployeeBeforeCreatedEvent;
import com.synefen.tenant.domain.services.TenantUserService;
import com.synefen.tenant.domain.services.commands.CreateTenantUserByEmployeeCommand;

import org.springframework.stereotype.Component;

/**
 * 员工创建之前: 要求确保用户存在时, 按员工的姓名、手机、证件创建(或取已有的)租户用户, 由 TenantUserService 经
 * TenantContext.setValue(员工, 租户用户) 交回; 否则员工已带着其用户(如组织注册时的管理员), 不做处理
 */
@Component
public class EmployeeBeforeCreatedEvent_Handler extends DomainEventHandlerAbstract<EmployeeBeforeCreatedEvent> {
    private final TenantUserService tenantUserService;

    public EmployeeBeforeCreatedEvent_Handler(TenantUserService tenantUserService) {
        this.tenantUserService = tenantUserService;
    }

    @Override
    protected void execute(EmployeeBeforeCreatedEvent event) {
        // Events built with ensureExistsUser false stop here, so no command is built and
        // TenantUserService is never called.
        if (!event.isEnsureExistsUser()) {
            return;
        }
        // The event's password and masterSlaveType are not passed here; the other fields follow
        // the positional order that the command's create expects.
        this.tenantUserService.create(CreateTenantUserByEmployeeCommand.create(event.getData(), event.getName(),
                event.getTelephone(), event.getCredentialType(), event.getCredentialNumber(), event.getSex(),
                event.getBirthdate(), event.getNation(), event.getEducation(), event.getPoliticsStatus(),
                event.getMilitaryStatus(), event.getMaritalStatus(), event.getEmergencyContact(),
                event.getEmergencyPhone(), event.getAddress(), event.getHouseholdType()));
    }
}
