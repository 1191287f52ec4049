/*
 * Redis OM document with no expiry, keyed by an indexed id. The scopes set carries no index
 * annotation, so documents are fetched by id and the set is examined after loading rather than
 * searched.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.redis.om.spring.annotations.Document;
import com.redis.om.spring.annotations.Indexed;
import com.redis.om.spring.repository.query.SearchLanguage;
import lombok.Data;

import java.util.Set;

import org.springframework.data.annotation.Id;

/**
 * 调度数据范围: 驻勤点(id)可调度的单位Id集合
 */
@Document(language = SearchLanguage.CHINESE)
@Data
public class RdDispatchDataScopeDocument extends EntityAbstract implements Aggregate {
    @Id
    @Indexed
    private String id;
    /**
     * 范围内的单位Id
     */
    private Set<String> scopes;
}
