/*
 * Repository for ExternalMemberEntity records keyed by String. It adds a batch lookup by ids, a
 * single lookup by tenant user id, reference number and ResourceReferenceType, and a query that
 * returns id strings for a reference number.
 */
package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.Infrastructures.enums.ResourceReferenceType;
import com.synefen.tenant.domain.entities.ExternalMemberEntity;

import java.util.Collection;

public interface ExternalMemberRepository extends EntityRepository<ExternalMemberEntity, String> {
    Collection<ExternalMemberEntity> getByIds(Collection<String> ids);

    ExternalMemberEntity getByTenantUserIdAndRefNumAndRefType(String tenantUserId, String refNum, ResourceReferenceType refType);

    Collection<String> getAdminIds(String refNum);
}
