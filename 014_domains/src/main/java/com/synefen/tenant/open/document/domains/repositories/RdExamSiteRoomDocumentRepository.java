/*
 * Redis OM repository for RdExamSiteRoomDocument keyed by String, declaring no queries beyond the
 * inherited ones.
 */
package com.synefen.tenant.open.document.domains.repositories;

import com.synefen.tenant.open.document.domains.documents.RdExamSiteRoomDocument;
import com.redis.om.spring.repository.RedisDocumentRepository;

public interface RdExamSiteRoomDocumentRepository extends RedisDocumentRepository<RdExamSiteRoomDocument, String> {
}
