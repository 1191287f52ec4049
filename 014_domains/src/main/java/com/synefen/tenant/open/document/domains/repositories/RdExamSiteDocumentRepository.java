/*
 * Redis OM repository for RdExamSiteDocument keyed by String, declaring no queries beyond the
 * inherited ones.
 */
package com.synefen.tenant.open.document.domains.repositories;

import com.synefen.tenant.open.document.domains.documents.RdExamSiteDocument;
import com.redis.om.spring.repository.RedisDocumentRepository;

public interface RdExamSiteDocumentRepository extends RedisDocumentRepository<RdExamSiteDocument, String> {
}
