package com.synefen.tenant.open.document.domains.documents;

import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;

import java.sql.Timestamp;

import lombok.Data;
import org.springframework.data.redis.core.index.Indexed;

/**
 * 监管文档
 */
@Data
public abstract class RdSuperviseDocumentAbstract extends EntityAbstract {
    /// 行政区划
    @Indexed
    private String regionCode;
    /// 监管地址
    @Indexed
    private String superviseAddressId;
    /// 最后同步时间
    private Timestamp lastSyncTime;
    /// 最后更新时间
    private Timestamp lastUpdatedTime;
}
