/*
 * Redis OM repository for RdDispatchDataScopeDocument keyed by String, declaring no queries beyond
 * the inherited ones.
 */
package com.synefen.tenant.open.document.domains.repositories;

import com.synefen.tenant.open.document.domains.documents.RdDispatchDataScopeDocument;
import com.redis.om.spring.repository.RedisDocumentRepository;

public interface RdDispatchDataScopeDocumentRepository extends RedisDocumentRepository<RdDispatchDataScopeDocument, String> {
}
