/*
 * Defines a follow record stored as a Redis OM document with Chinese search language and keyed by
 * businessId. create builds one from its parts and stores the follow type as the enum constant's
 * name.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.ContentFollowType;
import com.redis.om.spring.annotations.Document;
import com.redis.om.spring.annotations.Indexed;
import com.redis.om.spring.repository.query.SearchLanguage;

import lombok.Data;
import org.springframework.data.annotation.Id;

/**
 * 内容跟随表
 *
 */
@Data
@Document(language = SearchLanguage.CHINESE)
public class TenantContentFollowDocument extends EntityAbstract implements Aggregate {
    /**
     * businessId is both the document id and an indexed field, so id lookups in the repository go
     * through it.
     */
    @Id
    @Indexed
    private java.lang.String businessId;

    private java.lang.Long id;
    /**
     * 跟随类型
     */
    @Indexed
    private String followType;
    /**
     * 被跟踪对象的标识id
     */
    @Indexed
    private java.lang.String contentFollowId;
    /**
     * 跟随人ID
     */
    @Indexed
    private java.lang.String followerId;


    /**
     * Calls followType.name(), so a null followType throws NullPointerException; the other
     * arguments are set as given, nulls included.
     */
    public static TenantContentFollowDocument create(String businessId, ContentFollowType followType,
                                                     String contentFollowId, String followerId) {
        TenantContentFollowDocument document = new TenantContentFollowDocument();
        document.setBusinessId(businessId);
        document.setFollowType(followType.name());
        document.setContentFollowId(contentFollowId);
        document.setFollowerId(followerId);
        return document;
    }
}
