/*
 * Redis OM document with no expiry for an exam site. It combines full-text search on the name, a
 * geo index on the coordinate and indexes on organization and supervising department; the
 * remaining fields are stored only.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.redis.om.spring.annotations.Document;
import com.redis.om.spring.annotations.GeoIndexed;
import com.redis.om.spring.annotations.Indexed;
import com.redis.om.spring.annotations.Searchable;
import com.redis.om.spring.repository.query.SearchLanguage;
import lombok.Data;

import java.sql.Timestamp;

import org.springframework.data.annotation.Id;
import org.springframework.data.geo.Point;

/**
 * 考点 文档索引
 */
@Data
@Document(language = SearchLanguage.CHINESE)
public class RdExamSiteDocument extends EntityAbstract implements Aggregate {
    @Id
    @Indexed
    private String id;
    /**
     * Weight 20 raises name matches in full-text relevance scoring.
     */
    @Searchable(sortable = false, nostem = true, weight = 20)
    private String name;
    private String address;
    /**
     * The Point holds longitude as x and latitude as y, the order that GeoPointUtils produces.
     */
    @Indexed
    @GeoIndexed
    private Point lonLat;
    private String region;
    private int countOfRoom;
    private int capacityOfPerson;
    @Indexed
    private String organizationId;
    private String companyName;
    @Indexed
    private String superviseDepartId;
    private String superviseDepartName;
    private Timestamp lastSyncTime;
}
