/*
 * Redis OM repository for TenantContentFollowDocument keyed by String, the type of its @Id field
 * businessId.
 */
package com.synefen.tenant.open.document.domains.repositories;

import com.synefen.tenant.open.document.domains.documents.TenantContentFollowDocument;
import com.redis.om.spring.repository.RedisDocumentRepository;

public interface TenantContentFollowDocumentRepository extends RedisDocumentRepository<TenantContentFollowDocument, String> {
}
