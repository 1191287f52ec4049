/*
 * Gives employee location query entities only the inherited base operations, declaring no methods
 * of its own.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.EmployeeLocationQuerysEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

public interface EmployeeLocationQuerysRepository extends RepositoryBase<EmployeeLocationQuerysEntity> {
}
