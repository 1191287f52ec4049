/*
 * Declares storage for workstation user entities with only the operations inherited from
 * RepositoryBase.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RdWorkstationUserEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

public interface RdWorkstationUserRepository extends RepositoryBase<RdWorkstationUserEntity> {
}
