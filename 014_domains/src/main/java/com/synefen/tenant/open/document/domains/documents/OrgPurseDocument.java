/*
 * Redis OM document for an organisation's points wallet, built by the create factory, which fills
 * every field and stamps lst with the current time.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.redis.om.spring.annotations.Document;
import com.redis.om.spring.annotations.Indexed;
import com.redis.om.spring.repository.query.SearchLanguage;
import lombok.Data;

import java.sql.Timestamp;
import java.time.Instant;

import org.springframework.data.annotation.Id;

/**
 * 组织钱包
 */
@Document(language = SearchLanguage.CHINESE,timeToLive = 10 * 60)
@Data
public class OrgPurseDocument extends EntityAbstract {
    /**
     * The id is both the document key and an indexed tag field, the only searchable one; the
     * class-level timeToLive is 10 * 60 = 600 seconds, so a stored wallet expires ten minutes
     * after it is saved.
     */
    @Id
    @Indexed
    private String id;
    private Long points;
    private boolean dispatchable;
    private boolean fADT;
    private Timestamp lst;

    /**
     * 创建钱包文档
     *
     * @param id             主键
     * @param points         当前钱包的积分
     * @param dispatchable   可否滴灌
     * @param fullAllocation  是否全额分配
     * @return -
     */
    public static OrgPurseDocument create(String id, long points,
                                          boolean dispatchable, boolean fullAllocation) {
        OrgPurseDocument document = new OrgPurseDocument();
        document.setId(id);
        document.setPoints(points);
        document.setDispatchable(dispatchable);
        // lst holds the instant this object was built, not the time it is later saved.
        document.setLst(Timestamp.from(Instant.now()));
        document.setFADT(fullAllocation);
        return document;
    }
}
