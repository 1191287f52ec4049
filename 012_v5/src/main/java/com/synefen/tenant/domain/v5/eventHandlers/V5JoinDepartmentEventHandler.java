/*
 * Records an employee joining a department in the department-user store. It looks up the
 * employee's existing department memberships in the event's organization, then inside one
 * transaction either moves them to the new department or creates a new membership.
 */
package com.synefen.tenant.domain.v5.eventHandlers;

import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.Infrastructures.events.handlers.DomainEventHandlerAbstract;
import com.synefen.tenant.domain.events.JoinDepartmentEvent;
import com.synefen.tenant.domain.v5.dispatches.DataDispatcher;
import com.synefen.tenant.domain.v5.entities.TDepartmentUserEntity;
import com.synefen.tenant.domain.v5.repositories.TDepartmentUserRepository;

import java.util.Collection;
import java.util.Collections;

import org.springframework.stereotype.Component;

@Component
public class V5JoinDepartmentEventHandler extends DomainEventHandlerAbstract<JoinDepartmentEvent> {

    private final TDepartmentUserRepository tDepartmentUserRepository;
    private final UnitWork unitWork;
    private final DataDispatcher dataDispatcher;

    public V5JoinDepartmentEventHandler(TDepartmentUserRepository tDepartmentUserRepository, UnitWork unitWork,
                                        DataDispatcher dataDispatcher) {
        this.tDepartmentUserRepository = tDepartmentUserRepository;
        this.unitWork = unitWork;
        this.dataDispatcher = dataDispatcher;
    }

    @Override
    protected void execute(JoinDepartmentEvent event) {

        // The lookup runs before the transaction opens, so the writes below act on rows read
        // outside it.
        Collection<TDepartmentUserEntity> tDepartmentUserEntities =
                tDepartmentUserRepository.getByOrganIdAndUserIds(event.getOrganizationId(), Collections.singleton(event.getEmployeeId()));

        // Both save paths run in one transaction so a batch of moved memberships is saved together
        // or not at all.
        unitWork.executeTran(() -> {
            if (tDepartmentUserEntities.size() > 0) {
                // Every existing row moves to the new department and keeps its role id; if the
                // employee has two memberships in the organization, both end up in the new
                // department.
                tDepartmentUserEntities.forEach(departmentUser -> departmentUser.change(event.getDepartId(), departmentUser.getRoleId()));
                tDepartmentUserRepository.saveAll(tDepartmentUserEntities);
            } else {
                // With no existing membership, a new one is created from just the department and
                // employee ids.
                tDepartmentUserRepository.save(TDepartmentUserEntity.create(event.getDepartId(), event.getEmployeeId()));
            }
        });
    }
}
