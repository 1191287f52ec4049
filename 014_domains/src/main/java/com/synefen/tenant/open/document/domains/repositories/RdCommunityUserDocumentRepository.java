/*
 * Redis OM repository for RdCommunityUserDocument keyed by String, declaring no queries beyond the
 * inherited ones.
 */
package com.synefen.tenant.open.document.domains.repositories;

import com.synefen.tenant.open.document.domains.documents.RdCommunityUserDocument;
import com.redis.om.spring.repository.RedisDocumentRepository;

public interface RdCommunityUserDocumentRepository extends RedisDocumentRepository<RdCommunityUserDocument, String> {
}
