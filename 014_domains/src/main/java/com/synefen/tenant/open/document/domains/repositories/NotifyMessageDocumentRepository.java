package com.synefen.tenant.open.document.domains.repositories;

import com.synefen.tenant.open.document.domains.documents.NotifyMessageDocument;
import com.redis.om.spring.repository.RedisDocumentRepository;

public interface NotifyMessageDocumentRepository extends RedisDocumentRepository<NotifyMessageDocument, String> {
}
