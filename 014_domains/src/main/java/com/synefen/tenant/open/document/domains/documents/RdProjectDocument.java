/*
 * Redis OM document with no expiry for a project. It is searchable by name in full text and
 * filterable by type, organization and supervising department, and RdProjectDocument$ exposes
 * name, organization and department for building those queries. The begin and end dates are stored
 * but not indexed.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.redis.om.spring.annotations.Document;
import com.redis.om.spring.annotations.Indexed;
import com.redis.om.spring.annotations.Searchable;
import com.redis.om.spring.repository.query.SearchLanguage;
import lombok.Data;

import java.util.Date;

import org.springframework.data.annotation.Id;

/**
 * 项目(临保/大型活动) 文档索引
 */
@Data
@Document(language = SearchLanguage.CHINESE)
public class RdProjectDocument extends EntityAbstract implements Aggregate {
    @Id
    @Indexed
    private String id;
    @Searchable(sortable = false, nostem = true, weight = 20)
    private String name;
    @Indexed
    private String type;
    @Indexed
    private String organizationId;
    private String companyName;
    private Date beginDate;
    private Date endDate;
    @Indexed
    private String superviseDepartId;
}
