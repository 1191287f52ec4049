/*
 * Repository for InviteDepartEntity keyed by String, using only the inherited EntityRepository
 * operations.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.InviteDepartEntity;

public interface InviteDepartRepository extends EntityRepository<InviteDepartEntity, String> {


}
