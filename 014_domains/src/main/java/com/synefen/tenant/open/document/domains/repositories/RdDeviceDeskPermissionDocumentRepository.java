/*
 * Redis OM repository for RdDeviceDeskPermissionDocument keyed by String, declaring no queries
 * beyond the inherited save and lookup methods.
 */
package com.synefen.tenant.open.document.domains.repositories;

import com.synefen.tenant.open.document.domains.documents.RdDeviceDeskPermissionDocument;
import com.redis.om.spring.repository.RedisDocumentRepository;

public interface RdDeviceDeskPermissionDocumentRepository extends RedisDocumentRepository<RdDeviceDeskPermissionDocument, String> {
}
