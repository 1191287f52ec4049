/*
 * Redis OM repository for employee documents keyed by String. findByTenantUserId is a derived
 * query returning the employee documents whose tenantUserId equals the argument.
 */
package com.synefen.tenant.open.document.domains.repositories;

import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument;
import com.redis.om.spring.repository.RedisDocumentRepository;

import java.util.Collection;

public interface RdEmployeeDocumentRepository extends RedisDocumentRepository<RdEmployeeDocument, String> {
    Collection<RdEmployeeDocument> findByTenantUserId(String tenantUserId);
}
