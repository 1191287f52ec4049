package com.synefen.event.job.core.domain;

import com.synefen.event.job.core.domain.documents.enums.DocumentType;

import java.util.Map;

/**
 * 文档缓存(读穿透): 先读缓存, 缓存中没有时从数据库读取并写入缓存
 */
public interface CacheProvider {

    /**
     * 获取文档
     *
     * @param documentType 文档类型
     * @param id           文档id
     * @param dbExtractor  缓存中没有时, 从数据库读取文档
     * @param ttlSeconds   写入缓存的过期时间(秒)
     * @return 文档的字段, 找不到时为空
     */
    Map<String, String> getDocumentFromCache(DocumentType documentType, String id, DockMapDbExtractor dbExtractor, int ttlSeconds);

    /**
     * 使缓存的文档失效
     *
     * @param documentType 文档类型
     * @param id           文档id
     */
    void expireCache(DocumentType documentType, String id);

    /**
     * 释放资源
     */
    void close();
}
