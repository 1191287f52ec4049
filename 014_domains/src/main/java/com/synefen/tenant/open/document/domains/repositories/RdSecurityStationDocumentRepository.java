/*
 * Redis OM repository for security station documents keyed by String. It adds search, which takes
 * a name string and returns a collection of station documents.
 */
package com.synefen.tenant.open.document.domains.repositories;

import com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument;
import com.redis.om.spring.repository.RedisDocumentRepository;

import java.util.Collection;

public interface RdSecurityStationDocumentRepository extends RedisDocumentRepository<RdSecurityStationDocument, String> {
    Collection<RdSecurityStationDocument> search(String name);

}
