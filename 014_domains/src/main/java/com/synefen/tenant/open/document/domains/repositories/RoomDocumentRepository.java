/*
 * Redis OM repository for RoomDocument keyed by Long, declaring no queries beyond the inherited
 * ones.
 */
package com.synefen.tenant.open.document.domains.repositories;

import com.synefen.tenant.open.document.domains.documents.RoomDocument;
import com.redis.om.spring.repository.RedisDocumentRepository;

public interface RoomDocumentRepository extends RedisDocumentRepository<RoomDocument, Long> {
}
