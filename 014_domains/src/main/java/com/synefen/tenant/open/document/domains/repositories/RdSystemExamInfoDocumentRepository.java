/*
 * Redis OM repository for RdSystemExamInfoDocument keyed by String, declaring no queries beyond
 * the inherited ones.
 */
package com.synefen.tenant.open.document.domains.repositories;

import com.synefen.tenant.open.document.domains.documents.RdSystemExamInfoDocument;
import com.redis.om.spring.repository.RedisDocumentRepository;

public interface RdSystemExamInfoDocumentRepository extends RedisDocumentRepository<RdSystemExamInfoDocument, String> {
}
