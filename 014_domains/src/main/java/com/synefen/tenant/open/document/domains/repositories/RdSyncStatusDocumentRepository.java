/*
 * Redis OM repository for RdSyncStatusDocument keyed by String, declaring no queries beyond the
 * inherited ones.
 */
package com.synefen.tenant.open.document.domains.repositories;

import com.synefen.tenant.open.document.domains.documents.RdSyncStatusDocument;
import com.redis.om.spring.repository.RedisDocumentRepository;

public interface RdSyncStatusDocumentRepository extends RedisDocumentRepository<RdSyncStatusDocument, String> {
}
