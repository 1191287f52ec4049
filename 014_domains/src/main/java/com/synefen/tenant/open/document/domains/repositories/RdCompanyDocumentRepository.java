/*
 * Redis OM repository for RdCompanyDocument keyed by String, declaring no queries beyond the
 * inherited ones.
 */
package com.synefen.tenant.open.document.domains.repositories;

import com.synefen.tenant.open.document.domains.documents.RdCompanyDocument;
import com.redis.om.spring.repository.RedisDocumentRepository;

public interface RdCompanyDocumentRepository extends RedisDocumentRepository<RdCompanyDocument, String> {
}
