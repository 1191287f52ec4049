/*
 * Redis OM repository for RollCallProgressStatusDocument, which unlike most of these repositories
 * uses Long ids, declaring no extra queries.
 */
package com.synefen.tenant.open.document.domains.repositories;

import com.synefen.tenant.open.document.domains.documents.RollCallProgressStatusDocument;
import com.redis.om.spring.repository.RedisDocumentRepository;

public interface RollCallProgressStatusDocumentRepository extends RedisDocumentRepository<RollCallProgressStatusDocument, Long> {
}
