/*
 * Repository for InviteAttendSiteEntity keyed by String, using only the inherited EntityRepository
 * operations.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.InviteAttendSiteEntity;

public interface InviteAttendSiteRepository extends EntityRepository<InviteAttendSiteEntity, String> {


}
