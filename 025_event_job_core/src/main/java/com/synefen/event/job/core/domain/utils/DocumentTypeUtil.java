/*
 * Maps a changed table to the cached document keyed by that table's primary key, so a change there
 * can invalidate the cache.
 */
package com.synefen.event.job.core.domain.utils;

import com.synefen.event.job.core.domain.documents.enums.DocumentType;

/**
 * 表与可缓存文档的对应关系
 */
public class DocumentTypeUtil {

    /**
     * 获取以该表主键为文档id的可缓存文档类型, 该表的数据变化时需要使缓存失效
     *
     * @param tableName 表名
     * @return 文档类型, 不可缓存时为null
     */
    public static DocumentType translate2CacheableDocumentType(String tableName) {
        // The comparison ignores case. Any table other than tenant_users returns null, meaning it
        // has no cached document.
        if ("tenant_users".equalsIgnoreCase(tableName)) {
            return DocumentType.User_Business_Credentials;
        }
        return null;
    }
}
