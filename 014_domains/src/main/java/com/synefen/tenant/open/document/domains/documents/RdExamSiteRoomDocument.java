/*
 * Defines an exam-room document stored and searched through Redis OM Spring, with Chinese as the
 * full-text language. Lombok @Data generates the accessors. The two helper methods lazily create
 * the followed-device set and always write it back through the setter.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.redis.om.spring.annotations.Document;
import com.redis.om.spring.annotations.GeoIndexed;
import com.redis.om.spring.annotations.Indexed;
import com.redis.om.spring.annotations.Searchable;
import com.redis.om.spring.annotations.TagIndexed;
import com.redis.om.spring.repository.query.SearchLanguage;
import lombok.Data;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

import org.springframework.data.annotation.Id;
import org.springframework.data.geo.Point;

/***
 *   考场备份 文档索引
 */
@Data
@Document(language = SearchLanguage.CHINESE)
public class RdExamSiteRoomDocument extends EntityAbstract implements Aggregate {
    @Id
    @Indexed
    private String id;
    /**
     * Full-text search with weight 20 and no stemming, so matches on name rank higher than matches
     * on lower-weight fields.
     */
    @Searchable(sortable = false, nostem = true, weight = 20)
    private String name;
    @Indexed
    @GeoIndexed
    private Point lonLat;
    @Indexed
    private String examSiteId;
    private String examSiteName;
    private int capacityOfPerson;
    private String scopeRange;
    @Indexed
    private boolean status;
    @Indexed
    private String superviseDepartId;
    private String superviseDepartName;
    /**
     * This set is tag-indexed, so queries can filter rooms by any single device number it
     * contains.
     */
    @Indexed
    @TagIndexed
    private Set<String> followedDeviceNos;
    private Timestamp lastSyncTime;
    private String companyName;
    @Indexed
    private String organizationId;

    private Boolean hasVideo;

    /**
     * Creates the set if it is null and returns Set.add's result. Adding "D1" twice returns true
     * and then false.
     */
    public boolean addFollowedDeviceNo(String followedDeviceNo) {
        Set<String> followedDeviceNos = getFollowedDeviceNos();
        if (followedDeviceNos == null) {
            followedDeviceNos = new HashSet<>();
        }
        boolean flag = followedDeviceNos.add(followedDeviceNo);
        setFollowedDeviceNos(followedDeviceNos);
        return flag;
    }

    /**
     * On a null set this returns false but still stores a new empty set, so afterwards the field
     * is empty rather than null.
     */
    public boolean removeFollowedDeviceNo(String followedDeviceNo) {
        Set<String> followedDeviceNos = getFollowedDeviceNos();
        if (followedDeviceNos == null) {
            followedDeviceNos = new HashSet<>();
        }
        boolean flag = followedDeviceNos.remove(followedDeviceNo);
        setFollowedDeviceNos(followedDeviceNos);
        return flag;
    }
}
