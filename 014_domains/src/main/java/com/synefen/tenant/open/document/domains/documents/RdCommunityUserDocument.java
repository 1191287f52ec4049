/*
 * Redis OM document linking a tenant user to a supervising department, built in one step by the
 * create factory; unlike OrgPurseDocument, its @Document annotation sets no timeToLive.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.redis.om.spring.annotations.Document;
import com.redis.om.spring.annotations.Indexed;
import com.redis.om.spring.repository.query.SearchLanguage;
import lombok.Data;

import org.springframework.data.annotation.Id;

/**
 * 社区网格员
 */
@Document(language = SearchLanguage.CHINESE)
@Data
public class RdCommunityUserDocument extends EntityAbstract implements Aggregate {
    @Id
    @Indexed
    private String id;
    /**
     * 租户用户的id
     */
    @Indexed
    private String tenantUserId;
    /**
     * 监管部门的id
     */
    @Indexed
    private String superviseDepartId;
    /**
     * Stored but not indexed, so queries can match on the department id but not on its name.
     */
    private String superviseDepartName;

    /**
     * Copies the four arguments unchanged; none of them is checked for null.
     */
    public static RdCommunityUserDocument create(String id, String tenantUserId,
                                                 String superviseDepartId, String superviseDepartName) {
        RdCommunityUserDocument document = new RdCommunityUserDocument();
        document.setId(id);
        document.setTenantUserId(tenantUserId);
        document.setSuperviseDepartId(superviseDepartId);
        document.setSuperviseDepartName(superviseDepartName);
        return document;
    }
}
