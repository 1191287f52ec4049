/*
 * Repository for EmployeeEventEntity records keyed by String, adding one query that takes a token
 * string and an EmployeeEventType and returns a concrete ArrayList.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.EmployeeEventEntity;
import com.synefen.tenant.domain.enums.EmployeeEventType;

import java.util.ArrayList;

public interface EmployeeEventRepository extends EntityRepository<EmployeeEventEntity, String> {
   ArrayList<EmployeeEventEntity> getLatelyByIdAndType(String token, EmployeeEventType binding);
}
