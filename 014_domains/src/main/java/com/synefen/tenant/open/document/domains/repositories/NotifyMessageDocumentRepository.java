/*
 * Redis OM repository for notification message documents keyed by String. It adds
 * findByEmployeeId, a derived query returning the messages whose employeeId equals the argument.
 */
package com.synefen.tenant.open.document.domains.repositories;

import com.synefen.tenant.open.document.domains.documents.NotifyMessageDocument;
import com.redis.om.spring.repository.RedisDocumentRepository;

import java.util.Collection;

public interface NotifyMessageDocumentRepository extends RedisDocumentRepository<NotifyMessageDocument, String> {
    /**
     * 推送给该职员的消息
     */
    Collection<NotifyMessageDocument> findByEmployeeId(String employeeId);
}
