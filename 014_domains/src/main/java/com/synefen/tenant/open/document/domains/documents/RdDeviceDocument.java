/*
 * Defines the device aggregate stored as a Redis OM Spring document with Chinese search language.
 * It holds identity, ownership, organization, location, status and two permission-style string
 * sets. Lombok @Data generates the accessors that the domain methods call, and those methods keep
 * related fields in step: changing the status recomputes dispatchable, moving the device stamps
 * lastSyncTime, and the set helpers replace each set with the result from SetUtil. The static
 * create method seeds the id and a placeholder position.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.synefen.tenant.bcx.infrastructures.constants.BusinessConstants;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.DeviceStatus;
import com.synefen.tenant.open.infrastructures.enums.DeviceType;
import com.synefen.tenant.open.infrastructures.utils.SetUtil;
import com.redis.om.spring.annotations.Document;
import com.redis.om.spring.annotations.GeoIndexed;
import com.redis.om.spring.annotations.Indexed;
import com.redis.om.spring.annotations.Searchable;
import com.redis.om.spring.repository.query.SearchLanguage;
import lombok.Data;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.data.annotation.Id;
import org.springframework.data.geo.Point;
import org.springframework.util.StringUtils;

@Data
@Document(language = SearchLanguage.CHINESE)
public class RdDeviceDocument extends EntityAbstract implements Aggregate {
    /**
     * Serves as both the entity identifier and an indexed field, and is exposed as ID in the
     * metamodel.
     */
    @Id
    @Indexed
    private String id;
    /**
     * A single weighted full-text field built by updateWord. Nostem disables stemming, and weight
     * 20 ranks matches on it more heavily in scoring.
     */
    @Searchable(
            sortable = false,
            nostem = true,
            weight = 20.0
    )
    private String keyword;

    /**
     * 调度号
     */
    @Indexed
    private String dispatchNo;

    /**
     * 设备识别号
     */
    private String deviceUid;

    /**
     * 设备号
     */
    private String deviceNo;


    /**
     * 设备型号
     */
    private String deviceModel;

    /**
     * 组织Id
     */
    @Indexed
    private String organizationId;

    /**
     * 组织名字
     */
    private String organizationName;

    /**
     * 安检Id
     */
    @Indexed
    private String securityStationId;

    /**
     * 安检站名字
     */
    private String securityStationName;


    /**
     * 设备类型
     */
    private DeviceType deviceType;

    /**
     * 设备状态
     */
    private DeviceStatus deviceStatus;

    /**
     * 是否可调度
     */
    @Indexed
    private Boolean dispatchable;

    /**
     * 所有公司名
     */
    private String proprietorCompanyName;

    /**
     * 所有公司
     */

    private String proprietorCompanyId;

    /**
     * 经纬度
     */
    @Indexed
    @GeoIndexed
    private Point lonLat;

    /**
     * 资源类型
     */
    @Indexed
    private Set<String> resourceTypes;

    /**
     * 最后一次同步时间
     */
    private Timestamp lastSyncTime;

    /**
     * 范围权限
     */
    @Indexed
    private Set<String> scopePermissions;


    /**
     * Sets the owning company's id and name together so the two values come from one call.
     */
    public void assignProprietor(String companyId, String companyName) {
        setProprietorCompanyId(companyId);
        setProprietorCompanyName(companyName);
    }

    /**
     * Dispatchable is derived from the status rather than set separately. It is true only for
     * Online, so null or any other status gives false.
     */
    public void changeStatus(DeviceStatus deviceStatus) {
        setDeviceStatus(deviceStatus);
        setDispatchable(deviceStatus == DeviceStatus.Online);
    }

    /**
     * Starts with both coordinates set to BusinessConstants.INVALID_LON_LAT as a placeholder until
     * changeLonLat supplies a real point.
     */
    public static RdDeviceDocument create(String id) {
        RdDeviceDocument document = new RdDeviceDocument();
        document.setId(id);
        document.setLonLat(new Point(BusinessConstants.INVALID_LON_LAT, BusinessConstants.INVALID_LON_LAT));
        return document;
    }


    /**
     * 更新关键字
     */
    public void updateWord(String... text) {
        // A null or empty argument list clears keyword to an empty string instead of leaving the
        // old text.
        if (text == null || text.length == 0) {
            setKeyword("");
            return;
        }
        // Drops null and empty parts, then joins the rest with single spaces. For example, ("A1",
        // null, "", "Pump") gives "A1 Pump", while a part holding only whitespace is kept.
        String content = Arrays.stream(text).filter(StringUtils::hasLength).collect(Collectors.joining(" "));
        setKeyword(content);
    }


    /**
     * 新增资源类型
     */

    public void addResourceTypes(String... resourceTypes) {
        // The set is always replaced with the result of SetUtil.merge on the current set and the
        // new values, not changed in place.
        setResourceTypes(SetUtil.merge(getResourceTypes(), resourceTypes));
    }


    /**
     * 新增范围
     */
    public void addScopePermissions(String... scopeIds) {
        setScopePermissions(SetUtil.merge(getScopePermissions(), scopeIds));
    }


    /**
     * 范围业务移除
     */
    public void removeBusinessScopePermissions(String... scopeIds) {
        // The removal runs first and the merge afterwards. If organizationId was among scopeIds,
        // it is added back, so the device's own organization always remains in scope.
        setScopePermissions(SetUtil.remove(getScopePermissions(), scopeIds));
        //最底层业务组织id一定存在
        setScopePermissions(SetUtil.merge(getScopePermissions(), getOrganizationId()));
    }


    /**
     * lastSyncTime is set to the current instant on every call, even if the new point equals the
     * old one.
     */
    public void changeLonLat(Point lonLat) {
        setLonLat(lonLat);
        setLastSyncTime(Timestamp.from(Instant.now()));
    }

    /**
     * 重置数据
     */
    public void rest() {
        // Both sets are replaced with new empty HashSets, so scopePermissions no longer contains
        // organizationId until it is added again.
        this.setScopePermissions(new HashSet<>());
        this.setResourceTypes(new HashSet<>());
    }

}
