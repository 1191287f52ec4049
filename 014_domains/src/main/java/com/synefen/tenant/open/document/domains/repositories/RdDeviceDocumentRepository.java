/*
 * Redis OM repository for RdDeviceDocument keyed by String, declaring no queries beyond the
 * inherited ones.
 */
package com.synefen.tenant.open.document.domains.repositories;

import com.synefen.tenant.open.document.domains.documents.RdDeviceDocument;
import com.redis.om.spring.repository.RedisDocumentRepository;

public interface RdDeviceDocumentRepository extends RedisDocumentRepository<RdDeviceDocument, String> {
}
