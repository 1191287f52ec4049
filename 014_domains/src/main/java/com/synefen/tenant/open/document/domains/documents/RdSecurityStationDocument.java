/*
 * Defines a Redis OM search document for a security station, indexed with the Chinese search
 * language, with tag, geo, sortable and full-text indexes on selected fields. The methods change
 * the document in place through the Lombok setters. The keyword is built from text parts, and the
 * activation flag is worked out from the dates and the state. The tag-like sets are rebuilt
 * through SetUtil merge and remove calls. The activation flag is only recomputed inside
 * changeState, so it stays as last computed until that method runs again.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.utils.SetUtil;
import com.redis.om.spring.annotations.Document;
import com.redis.om.spring.annotations.GeoIndexed;
import com.redis.om.spring.annotations.Indexed;
import com.redis.om.spring.annotations.Searchable;
import com.redis.om.spring.annotations.TagIndexed;
import com.redis.om.spring.repository.query.SearchLanguage;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.data.annotation.Id;
import org.springframework.data.geo.Point;
import org.springframework.util.StringUtils;

/**
 * 安保站点文档
 **/
@Document(language = SearchLanguage.CHINESE)
@Data
@EqualsAndHashCode(callSuper=false)
public class RdSecurityStationDocument extends EntityAbstract {

    /**
     * business identifier
     */
    @Indexed
    @Id
    private String id;

    /**
     * 名称
     */
    @Indexed(weight = 22.0)
    private String name;

    /**
     * 全文检索关键词
     */
    @Searchable(nostem = true, sortable = false, weight = 20.0)
    private String keyword;

    /**
     * 类型代码集合。
     */
    @Indexed
    @TagIndexed
    private Set<String> stationTypes;

    /**
     * 所属企业标识
     */
    @Indexed
    private String organizationId;

    /**
     * 公司名称
     */
    @Indexed
    private String companyName;

    /**
     * 联系人标识
     */
    private String principalId;

    /**
     * 联系人姓名
     */
    private String principalName;
    /**
     * 联系人电话
     */
    private String principalContact;

    /**
     * 服务范围
     */
    private String serviceScope;

    /**
     * 详细地址
     */
    private String address;

    /**
     * 关注的装置
     */
    @Indexed
    @TagIndexed
    private Set<String> followedDeviceNos;

    /**
     * 安保员总人数
     */
    @Indexed(sortable = true)
    private Integer countOfSecurityMan;

    /**
     * 所负责的社区用户个数
     */
    private Integer countOfCommunityUser;

    /**
     * lon:经度 ,lat:纬度
     *
     */
    @Indexed
    @GeoIndexed
    private Point lonLat;

    /**
     * 主管部门标识
     */
    @Indexed
    private String superviseDepartId;

    /**
     * 主管部门名称
     */
    private String superviseDepartName;

    /**
     * 站点状态
     */
    private String siteState;

    /**
     * 是否已启用
     */
    @Indexed
    private boolean isActivated;

    /**
     * 开始日期
     */
    private Timestamp beginDate;

    /**
     * 结束日期
     */
    private Timestamp endDate;

    /**
     * 资源类型的类型集合
     */
    @Indexed
    private Set<String> resourceTypes;

    /**
     * 行业名称
     */
    private String industry;

    /**
     * 所属单位
     */
    private String institutional;

    /**
     * 权限范围集合
     */
    @Indexed
    private Set<String> scopePermissions;

    /**
     * 所属单位名称
     */
    private String proprietorCompanyName;

    /**
     * 所属单位标识
     */
    private String proprietorCompanyId;

    /**
     * 最后更新日期
     */
    private Timestamp lastUpdatedTime;

    /**
     * 所属项目标识
     */
    private String projectId;

    /**
     * 所属项目名称
     */
    private String projectName;

    /**
     * 巡逻半径
     */
    private Double performRange;


    /**
     * 是否有视频
     */
    private Boolean hasVideo;


    /**
     * Rebuilds the full-text keyword from the given parts. For example, updateWord("A", null, "",
     * "B") yields "A B".
     */
    public void updateWord(String... text) {
        // A null array or a call with no arguments clears the keyword to an empty string instead
        // of leaving the old value.
        if (text == null || text.length == 0) {
            this.setKeyword("");
            return;
        }
        // StringUtils.hasLength drops null and empty parts, so they add no extra spaces when
        // joined.
        String content = Arrays.stream(text)
                .filter(ii -> StringUtils.hasLength(ii))
                .collect(Collectors.joining(" "));

        this.setKeyword(content);
    }

    /**
     * Sets the proprietor id and name together so the pair stays consistent.
     */
    public void assignProprietor(String companyId, String companyName) {
        this.setProprietorCompanyId(companyId);
        this.setProprietorCompanyName(companyName);
    }


    /**
     * Replaces both dates and the state together, then recomputes the activation flag from them. A
     * null date clears the stored one.
     */
    public void changeState(Date beginDate, Date endDate, String siteState) {
        if (beginDate != null) {
            // Converts through epoch milliseconds, so the stored Timestamp keeps millisecond
            // precision.
            this.setBeginDate(Timestamp.from(Instant.ofEpochMilli(beginDate.getTime())));
        } else {
            this.setBeginDate(null);
        }

        if (endDate != null) {
            this.setEndDate(Timestamp.from(Instant.ofEpochMilli(endDate.getTime())));
        } else {
            this.setEndDate(null);
        }

        this.setSiteState(siteState);

        // Resets the flag to false before the check, so an earlier true does not survive a call
        // whose inputs no longer qualify.
        this.setActivated(false);

        // 仅在状态为已完善且当前时间处于有效期内时启用
        if (this.getBeginDate() != null && this.getEndDate() != null && "\u5df2\u5b8c\u5584".equals(this.getSiteState())) {
            Timestamp now = Timestamp.from(Instant.now());
            // Both comparisons are strict, so a begin or end equal to the current instant leaves
            // the station inactive. For example, with begin yesterday, end tomorrow and a matching
            // state, the flag becomes true.
            if (this.getBeginDate().before(now) && this.getEndDate().after(now)) {
                this.setActivated(true);
            }
        }
    }

    /**
     * Replaces the set with the result of SetUtil.merge and returns true in every case.
     */
    public boolean addFollowedDeviceNo(String deviceNo) {
        this.setFollowedDeviceNos(SetUtil
                .merge(this.getFollowedDeviceNos(), new String[]{deviceNo}));

        return true;
    }

    /**
     * Replaces the set with the result of SetUtil.remove and returns true in every case.
     */
    public boolean removeFollowedDeviceNo(String deviceNo) {
        this.setFollowedDeviceNos(SetUtil
                .remove(this.getFollowedDeviceNos(), new String[]{deviceNo}));

        return true;
    }

    public void updateCountOfCommunityUser(int countOfCommunityUser) {
        this.setCountOfCommunityUser(countOfCommunityUser);
    }

    /**
     * The merged result replaces the field rather than being added to the existing set object.
     */
    public void addResourceTypes(String... resourceTypes) {
        this.setResourceTypes(SetUtil.merge(this.getResourceTypes(), resourceTypes));
    }

    public void addScopePermissions(String... scopeIds) {
        this.setScopePermissions(SetUtil.merge(this.getScopePermissions(), scopeIds));
    }

    /**
     * Removes the given scope ids, then merges back the organization id and the supervising
     * department id. Those two therefore remain even if they were passed in scopeIds.
     */
    public void removeBusinessScopePermissions(String... scopeIds) {
        this.setScopePermissions(SetUtil
                .remove(this.getScopePermissions(), scopeIds));

        this.setScopePermissions(SetUtil
                .merge(this.getScopePermissions(),  new String[]{
                this.getOrganizationId(),
                this.getSuperviseDepartId()
        } ));
    }

    /**
     * 重置数据
     */
    public void rest() {
        // After this reset, a later removeBusinessScopePermissions merges "#1" into the scope
        // permissions, because it reads the supervise department id.
        this.setSuperviseDepartId("#1");
        // Fresh empty sets replace the scope permissions and resource types, so later merges start
        // from nothing.
        this.setScopePermissions(new HashSet<>());
        this.setResourceTypes(new HashSet<>());
        this.setProprietorCompanyName(null);
        this.setProprietorCompanyId(null);
    }
}
