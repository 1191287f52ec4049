/*
 * Redis OM repository for InstantActivityDataDocument keyed by String, offering only the inherited
 * save and query methods.
 */
package com.synefen.tenant.open.document.domains.repositories;

import com.synefen.tenant.open.document.domains.documents.InstantActivityDataDocument;
import com.redis.om.spring.repository.RedisDocumentRepository;

public interface InstantActivityDataDocumentRepository extends RedisDocumentRepository<InstantActivityDataDocument,
        String> {
}
