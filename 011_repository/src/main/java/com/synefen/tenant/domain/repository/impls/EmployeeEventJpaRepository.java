/*
 * Reads one employee's events of a single type, newest first by occurrence time.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.EmployeeEventEntity;
import com.synefen.tenant.domain.enums.EmployeeEventType;
import com.synefen.tenant.domain.repositories.EmployeeEventRepository;

import java.util.ArrayList;
import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * 职员事件仓储
 */
public interface EmployeeEventJpaRepository extends EmployeeEventRepository, JpaRepository<EmployeeEventEntity, String> {

    /**
     * 职员某类事件, 最近的在前
     */
    @Override
    default ArrayList<EmployeeEventEntity> getLatelyByIdAndType(String token, EmployeeEventType binding) {
        // token is matched against the employee id and binding against the event type. The result
        // is copied into a new ArrayList, which is empty when nothing matches.
        return new ArrayList<>(findByEmployeeAndType(token, binding));
    }

    @Query("select e from EmployeeEventEntity e where e.employee.id=?1 and e.eventType=?2 order by e.occurredTime desc")
    List<EmployeeEventEntity> findByEmployeeAndType(String employeeId, EmployeeEventType eventType);
}
