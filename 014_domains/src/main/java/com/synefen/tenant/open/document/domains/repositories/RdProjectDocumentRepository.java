/*
 * Redis OM repository for RdProjectDocument keyed by String, declaring no queries beyond the
 * inherited ones.
 */
package com.synefen.tenant.open.document.domains.repositories;

import com.synefen.tenant.open.document.domains.documents.RdProjectDocument;
import com.redis.om.spring.repository.RedisDocumentRepository;

public interface RdProjectDocumentRepository extends RedisDocumentRepository<RdProjectDocument, String> {
}
