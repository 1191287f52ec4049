/*
 * Redis OM repository for OrgPurseDocument keyed by String, declaring no queries beyond the
 * inherited ones.
 */
package com.synefen.tenant.open.document.domains.repositories;

import com.synefen.tenant.open.document.domains.documents.OrgPurseDocument;
import com.redis.om.spring.repository.RedisDocumentRepository;

public interface OrgPurseDocumentRepository extends RedisDocumentRepository<OrgPurseDocument, String> {
}
