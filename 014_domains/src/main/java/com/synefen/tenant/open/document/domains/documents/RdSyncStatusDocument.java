/*
 * Tracks sync progress for each topic as a search document. assignLastIds records a synced batch
 * by storing a short ';'-joined sample of its IDs while adding the full batch size to the running
 * total.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.DispatchDataType;
import com.redis.om.spring.annotations.Document;
import com.redis.om.spring.annotations.Indexed;
import com.redis.om.spring.repository.query.SearchLanguage;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Collection;
import java.util.stream.Collectors;

import lombok.Data;
import org.springframework.data.annotation.Id;
import org.springframework.util.CollectionUtils;

/**
 * 同步状态文档
 */
@Document(language = SearchLanguage.CHINESE)
@Data
public class RdSyncStatusDocument extends EntityAbstract {
    /// 数据类型
    @Indexed
    private DispatchDataType dataType;
    /// 主题
    @Indexed
    @Id
    private String topic;
    /// 时间戳
    private long ts;
    /// 同步数量
    private long totalSyncCount;
    ///最后的同步时间
    private Timestamp lastSyncTime;
    /// 最后的偏移量信息
    private long lastOffset;
    /// 主键ID信息
    private String lastIds;

    /**
     * New instances start with lastSyncTime set to the current instant.
     */
    public RdSyncStatusDocument() {
        setLastSyncTime(Timestamp.from(Instant.now()));
    }
    //region 辅助方法
    public void assignLastIds(Collection<String> ids) {
        // A null or empty batch returns early, leaving both lastIds and totalSyncCount unchanged.
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }
        // 只保留前20个ID
        lastIds = ids.stream().limit(20).collect(Collectors.joining(";"));
        // The total grows by the full batch size, not the sample size: a batch of 25 IDs stores
        // the first 20 in iteration order, overwriting the previous sample, yet adds 25.
        setTotalSyncCount(getTotalSyncCount() + ids.size());
    }
    //endregion
}
