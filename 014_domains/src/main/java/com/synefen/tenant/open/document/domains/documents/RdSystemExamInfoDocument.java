/*
 * Redis OM document with no expiry for an exam's name and time window. It is indexed by the exam
 * site it runs at and by supervising department, so it can be looked up from either; the name and
 * times are stored only.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.redis.om.spring.annotations.Document;
import com.redis.om.spring.annotations.Indexed;
import com.redis.om.spring.repository.query.SearchLanguage;
import lombok.Data;

import java.sql.Timestamp;

import org.springframework.data.annotation.Id;

/**
 * 系统考试信息 文档索引
 */
@Data
@Document(language = SearchLanguage.CHINESE)
public class RdSystemExamInfoDocument extends EntityAbstract implements Aggregate {
    @Id
    @Indexed
    private String id;
    private String name;
    private Timestamp beginTime;
    private Timestamp endTime;
    @Indexed
    private String examSiteId;
    @Indexed
    private String superviseDepartId;
}
