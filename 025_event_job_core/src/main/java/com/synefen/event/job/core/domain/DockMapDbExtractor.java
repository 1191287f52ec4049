package com.synefen.event.job.core.domain;

import com.synefen.event.job.core.domain.documents.enums.DocumentType;

import java.util.Map;

/**
 * 从数据库读取文档
 */
@FunctionalInterface
public interface DockMapDbExtractor {

    /**
     * 读取文档
     *
     * @param documentType 文档类型(其fetchSql以id为唯一参数)
     * @param id           文档id
     * @return 文档的字段
     */
    Map<String, String> extract(DocumentType documentType, String id);
}
