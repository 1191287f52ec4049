/*
 * Holds one employee's profile, duty state, position and permission sets as a Redis OM Spring
 * document, and gives it small domain operations that change those fields in place. Set-valued
 * fields such as scope permissions, resource types, followed devices and responsible station ids
 * grow or shrink through SetUtil merge and remove calls, and the returned set is stored back
 * through the setter, while rail ids are edited in the existing set directly. Duty changes flow
 * from changeDutyStatus into makeDispatchable and changeLonLat, which stamp
 * lastDutyStatusChangedTime, while rail additions and station counts stamp lastUpdatedTime. The
 * string dutyStatus is written from DutySignInType names and read back by getDutySignInEnumType.
 * The rest is accessors plus field-by-field equals, hashCode and toString.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.CommunicatedType;
import com.synefen.tenant.open.infrastructures.enums.DutySignInType;
import com.synefen.tenant.open.infrastructures.enums.EmploymentStatus;
import com.synefen.tenant.open.infrastructures.enums.OccupationType;
import com.synefen.tenant.open.infrastructures.enums.RealNameAuthenticatedStatus;
import com.synefen.tenant.open.infrastructures.enums.RecordStatus;
import com.synefen.tenant.bcx.infrastructures.enums.Sex;
import com.synefen.tenant.open.infrastructures.enums.UserCheckedStatus;
import com.synefen.tenant.open.infrastructures.utils.SetUtil;
import com.synefen.tenant.open.infrastructures.valueTypes.LocationAddressValueType;
import com.redis.om.spring.annotations.Document;
import com.redis.om.spring.annotations.GeoIndexed;
import com.redis.om.spring.annotations.Indexed;
import com.redis.om.spring.annotations.TagIndexed;
import com.redis.om.spring.repository.query.SearchLanguage;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.springframework.data.annotation.Id;
import org.springframework.data.geo.Point;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Document( language = SearchLanguage.CHINESE)
public class RdEmployeeDocument extends EntityAbstract implements Aggregate {
    @Id
    @Indexed
    private String id;
    // 姓名
    @Indexed
    private String name;
    // 证照号码
    @Indexed
    private String idCardNo;
    // 沟通方式
    private CommunicatedType communicatedType;
    // 工/队长类型
    private int yardmanType;
    // 头像
    private String headPhoto;
    // 联系方式（电话号码）
    private String contact;
    // 公司名称
    @Indexed
    private String companyName;
    // 状态
    private EmploymentStatus status;
    // 审核状态
    private UserCheckedStatus checkedStatus;
    // 身份认证状态
    private RealNameAuthenticatedStatus authenticatedStatus;
    // 值班状态
    @Indexed
    private String dutyStatus;

    // 服役状态
    private String militaryStatus;
    // 从业人员证书号码
    private String securityCertificateNo;
    // 跟踪的设备编号
    @Indexed
    @TagIndexed
    private Set<String> followedDeviceNos;

    // 位置(经纬度)
    @Indexed
    @GeoIndexed
    private Point lonLat;
    // 定位信息
    public LocationAddressValueType geoAddress;
    // 作业类型
    @Indexed
    private OccupationType occupationType;
    // 入职日期
    private Date hiredDate;
    // 是否缴纳保险
    private boolean insure;

    // 组织机构
    @Indexed
    private String organizationId;
    // 租户内部用户ID
    @Indexed
    private String tenantUserId;
    // 关联人员ID
    private String tenantEmployeeId;
    // 所属部门ID
    @Indexed
    private String superviseDepartId;
    // 所属部门名称
    private String superviseDepartName;
    // 设备编号(设备编号)
    private String deviceNumber;
    // 租户内部IM用户ID
    private String tenantImUserId;
    // 安全站点
    @Indexed
    private String securityStationId;
    // 安全站点
    @Indexed
    private String securityStationName;
    // 站点类型
    @Indexed
    private Set<String> stationTypes;
    // 业务权限
    @Indexed
    private Set<String> scopePermissions;
    // 是否可调度
    @Indexed
    private Boolean dispatchable;
    // 所属监管区域
    private String superviseRegionCode;

    // 数据主体ID
    private String cId;
    // 安全站点铁路关联信息
    private Set<String> securityStationRailIds;
    // 性别
    private Sex sex;
    /// <summary>
    /// 负责的站点ID
    /// </summary>
    private Set<String> responsibleOfStationIds;
    /// <summary>
    /// 是否为超级管理员
    /// </summary>
    private boolean domainAdmin;
    /// <summary>
    /// 可管理的资源类型
    /// </summary>
    @Indexed
    private Set<String> resourceTypes;

    /// <summary>
    /// 行业
    /// </summary>
    private String industry;
    /// <summary>
    /// 机构
    /// </summary>
    private String institutional;
    /// <summary>
    /// 归属公司
    /// </summary>
    private String proprietorCompanyName;
    /// <summary>
    /// 归属公司ID
    /// </summary>
    private String proprietorCompanyId;

    /// <summary>
    /// 上次更新时间
    /// </summary>
    private Timestamp lastUpdatedTime;
    /// <summary>
    /// 上次值班状态更新时间
    /// </summary>
    private Timestamp lastDutyStatusChangedTime;
    /// <summary>
    /// 级别
    /// </summary>
    private int cLevel;
    /// 培训站点ID
    private Set<String> examSiteId;
    // 所属第三方
    private String thirdParty;
    // 监管站点(cs)的数量
    private Integer countOfStation;
    // 支付网点的ID
    private String paymentOrgId;

    /**
     * Adds the given ids by passing the current set and the varargs array to SetUtil.merge and
     * storing whatever set it returns. scopePermissions is indexed, so the new ids become
     * searchable once the document is saved. No timestamp is stamped here, unlike the rail and
     * station-count updates.
     */
    public void addScopePermissions(String... scopeIds) {
        // The getter is read before the setter runs, so the merge always starts from the set
        // currently held by the document.
        this.setScopePermissions(SetUtil.merge(this.getScopePermissions(), scopeIds));
    }


    /// <summary>
    /// 变更归属公司
    /// </summary>
    public void assignProprietor(String companyId, String companyName) {
        // Id and name are written together so the pair describes one company; rest() later clears
        // both back to null the same way.
        this.setProprietorCompanyId(companyId);
        this.setProprietorCompanyName(companyName);
    }



    /// <summary>
    /// 移除业务权限, 并保留组织机构与所属部门
    /// </summary>
    public void removeBusinessScopePermissions(String... scopeIds) {
        // The removal runs first and the merge second, so organizationId and superviseDepartId end
        // up in the set even when they were among scopeIds. Example: {org1, dep1, p1} with
        // scopeIds (org1, p1) becomes {dep1} after the removal and {org1, dep1} after the merge.
        this.setScopePermissions(SetUtil.remove(this.getScopePermissions(), scopeIds));
        // Reads the set back through the getter so the merge applies to the result of the removal,
        // not to the original set; swapping the two statements would let the removal strip the
        // organization and department ids again.
        this.setScopePermissions(SetUtil.merge(this.getScopePermissions(),
                new String[]{this.getOrganizationId(), this.getSuperviseDepartId()}));
    }


    /**
     * 判断行车人员是否符合消息负责铁路
     *
     * @param railId 铁路ID
     */
    public boolean hasMatchedStationRailMessage(String railId) {
        // A null or empty railId matches every employee and returns true, even one that has no
        // rail ids at all.
        if (!StringUtils.hasLength(railId)) {
            return true;
        }
        // With a rail id given, an employee without rail ids, null or empty, never matches; the
        // null check comes first so size() is never called on null.
        if (this.getSecurityStationRailIds() == null || this.getSecurityStationRailIds().size() == 0) {
            return false;
        }
        // Plain membership test. Example: rail ids {R1, R2} give true for R2 and false for R3.
        return this.getSecurityStationRailIds().contains(railId);
    }


    /**
     * 增加负责铁路
     *
     * @param railId 增加铁路ID
     */
    public void addStationRailMessage(String railId) {
        // Null or empty ids are ignored, so this method never adds an empty entry and does not
        // touch the timestamp in that case.
        if (!StringUtils.hasLength(railId)) {
            return;
        }
        // A null set is replaced by a new HashSet; otherwise the existing set is mutated in place,
        // so a caller holding the set returned by getSecurityStationRailIds sees the addition.
        Set<String> railIds = this.getSecurityStationRailIds();
        if (this.getSecurityStationRailIds() == null) {
            railIds = new HashSet<>();
        }
        // Adding an id that is already present leaves the set unchanged, yet lastUpdatedTime is
        // still refreshed below.
        railIds.add(railId);
        // Storing back matters only in the null case, where the new set is not yet attached to the
        // document; for an existing set it reassigns the same instance.
        this.setSecurityStationRailIds(railIds);
        // The stamp uses the current instant, so each call changes lastUpdatedTime and with it the
        // result of equals and hashCode.
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * 移除负责铁路
     *
     * @param railId 移除铁路ID
     */
    public void removeFromStationRailMessage(String railId) {
        // Same guard as addStationRailMessage: null or empty ids return at once.
        if (!StringUtils.hasLength(railId)) {
            return;
        }
        Set<String> railIds = this.getSecurityStationRailIds();
        // With no set there is nothing to remove; returning here keeps remove from being called on
        // null.
        if (this.getSecurityStationRailIds() == null) {
            return;
        }
        // Removes from the live set in place; removing an id that is absent changes nothing.
        // lastUpdatedTime keeps its previous value on this path.
        railIds.remove(railId);
        this.setSecurityStationRailIds(railIds);
    }

    /**
     * 修改值班状态
     *
     * @param status 值班状态
     * @param lonLat 经纬度
     */
    public void changeDutyStatus(RecordStatus status, Point lonLat) {
        // Only SignIn and SignOut change duty state; any other RecordStatus value passes through
        // the switch with no effect, and a null status throws NullPointerException because
        // switching on a null enum does.
        switch (status) {
            case SignIn:
                // The stored string is the enum name, which is exactly what getDutySignInEnumType
                // matches on when reading it back.
                this.setDutyStatus(DutySignInType.SignIn.name());
                // Signing in makes the employee dispatchable; the message argument is passed as
                // null here.
                this.makeDispatchable(true, null);
                // Stamped after the flag is set; when lonLat is non-null, changeLonLat stamps the
                // time again a moment later.
                this.setLastDutyStatusChangedTime(Timestamp.from(Instant.now()));
                break;
            case SignOut:
                // Mirror of the sign-in branch: the name "SignOut" is stored and the dispatchable
                // flag becomes false.
                this.setDutyStatus(DutySignInType.SignOut.name());
                this.makeDispatchable(false, null);
                this.setLastDutyStatusChangedTime(Timestamp.from(Instant.now()));
                break;
        }
        // The position update runs for every status value, including those the switch ignores, so
        // a call with any other status and a point only moves the employee.
        this.changeLonLat(lonLat);
    }

    public void changeLonLat(Point lonLat) {
        // A null point leaves the stored position as it was, so callers can report a duty change
        // without a location. A non-null point also refreshes lastDutyStatusChangedTime, so that
        // timestamp moves on position updates as well as on sign-in or sign-out.
        if (lonLat != null) {
            this.setLonLat(lonLat);
            this.setLastDutyStatusChangedTime(Timestamp.from(Instant.now()));
        }
    }

    /**
     * 是否允许调度
     *
     * @param dispatchable 调度状态
     */
    public void makeDispatchable(boolean dispatchable, String message) {
        // Stores the flag as a non-null Boolean; a document whose flag was never set holds null,
        // so readers of getDispatchable face three states.
        this.setDispatchable(dispatchable);
    }

    public void changeDeviceNumber(String deviceNumber) {
        // Replaces the single device number with the argument as given, null included;
        // followedDeviceNos is left alone.
        this.setDeviceNumber(deviceNumber);
    }

    /**
     * 添加追踪设备
     *
     * @param deviceNo 设备编号
     */
    public boolean addFollowedDeviceNo(final String deviceNo) {
        // Merges a one-element array into the current followed devices and stores the returned
        // set. The result is true on every call, so it does not tell the caller whether the device
        // was already followed.
        setFollowedDeviceNos(SetUtil.merge(this.getFollowedDeviceNos(), new String[]{deviceNo}));
        return true;
    }

    public boolean removeFollowedDeviceNo(final String deviceNo) {
        // Mirror of addFollowedDeviceNo using SetUtil.remove; it also returns true on every call,
        // whether or not deviceNo was present.
        setFollowedDeviceNos(SetUtil.remove(this.getFollowedDeviceNos(), new String[]{deviceNo}));
        return true;
    }


    /**
     * 获取值班状态枚举值
     */
    public DutySignInType getDutySignInEnumType() {
        // A null or empty dutyStatus yields null rather than None, so callers must check for null.
        if (!StringUtils.hasLength(this.getDutyStatus())) {
            return null;
        }
        // Matches the exact enum names that changeDutyStatus writes through name(). Matching is
        // case-sensitive, so "signin" falls to default and yields null, as does any other unknown
        // string.
        switch (this.getDutyStatus()) {
            case "SignIn":
                return DutySignInType.SignIn;
            case "SignOut":
                return DutySignInType.SignOut;
            case "None":
                return DutySignInType.None;
            default:
                return null;
        }
    }


    /// <summary>
    /// 添加可管理资源类型
    /// </summary>
    public void addResourceTypes(String... resourceTypes) {
        // Same merge-and-store pattern as addScopePermissions, applied to the indexed
        // resourceTypes set; rest() empties it again.
        this.setResourceTypes(SetUtil.merge(this.getResourceTypes(), resourceTypes));
    }

    public void addResponsibleOfStationIds(String stationId) {
        // A null or empty argument is ignored. Otherwise the string is split on either ';' or ','
        // so one call can add several ids: "S1;S2,S3" adds S1, S2 and S3. String.split drops
        // trailing empty pieces, so "S1;" adds only S1, but a doubled separator such as "S1;;S2"
        // passes an empty string in the middle to the merge.
        if (StringUtils.hasLength(stationId)) {
            String[] stationIds = stationId.split(";|,");
            this.setResponsibleOfStationIds(SetUtil.merge(this.getResponsibleOfStationIds(), stationIds));
        }
    }


    /**
     * Resets the employee's responsibilities: responsible stations, scope permissions and resource
     * types become new empty sets, the department id becomes the literal "#1" and the proprietor
     * pair becomes null. organizationId, rail ids, followed devices and duty fields are kept.
     * Fresh sets replace the old ones rather than clearing them, so a reference a caller holds to
     * an old set keeps its contents.
     */
    public void rest() {
        this.setResponsibleOfStationIds(new HashSet<>());
        // "#1" is also the fallback returned by getSelectedResponsibleOfStationId; a later
        // removeBusinessScopePermissions would merge this "#1" into the scope permissions as the
        // department id.
        this.setSuperviseDepartId("#1");
        this.setScopePermissions(new HashSet<>());
        this.setResourceTypes(new HashSet<>());
        this.setProprietorCompanyName(null);
        this.setProprietorCompanyId(null);
    }

    public String getSelectedResponsibleOfStationId(String stationId) {
        // Returns stationId only when it is non-empty and present in responsibleOfStationIds;
        // every other case returns "#1". Example: with {S1, S2}, "S2" gives "S2", "S3" gives "#1",
        // and an empty set or a null stationId gives "#1" without any lookup.
        if (StringUtils.hasLength(stationId) && !CollectionUtils.isEmpty(this.getResponsibleOfStationIds())) {
            return this.getResponsibleOfStationIds().contains(stationId) ? stationId : "#1";
        }
        return "#1";
    }

    private static final String INCORRECT_NOTE = "漏洞:";

    /**
     * Stores the count boxed into the Integer field, so afterwards it is non-null, and stamps
     * lastUpdatedTime with the current instant. Any int, negative ones included, is accepted as
     * is.
     */
    public void updateCountOfStations(int countOfStation) {
        this.setCountOfStation(countOfStation);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getIdCardNo() {
        return this.idCardNo;
    }

    public CommunicatedType getCommunicatedType() {
        return this.communicatedType;
    }

    public int getYardmanType() {
        return this.yardmanType;
    }

    public String getHeadPhoto() {
        return this.headPhoto;
    }

    public String getContact() {
        return this.contact;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public EmploymentStatus getStatus() {
        return this.status;
    }

    public UserCheckedStatus getCheckedStatus() {
        return this.checkedStatus;
    }

    public RealNameAuthenticatedStatus getAuthenticatedStatus() {
        return this.authenticatedStatus;
    }

    /**
     * Raw string form of the duty state; getDutySignInEnumType turns it into the enum and maps
     * unknown strings to null.
     */
    public String getDutyStatus() {
        return this.dutyStatus;
    }

    public String getMilitaryStatus() {
        return this.militaryStatus;
    }

    public String getSecurityCertificateNo() {
        return this.securityCertificateNo;
    }

    /**
     * Returns the stored set itself; the follow methods replace it with whatever SetUtil returns
     * rather than editing it.
     */
    public Set<String> getFollowedDeviceNos() {
        return this.followedDeviceNos;
    }

    public Point getLonLat() {
        return this.lonLat;
    }

    public LocationAddressValueType getGeoAddress() {
        return this.geoAddress;
    }

    public OccupationType getOccupationType() {
        return this.occupationType;
    }

    public Date getHiredDate() {
        return this.hiredDate;
    }

    public boolean isInsure() {
        return this.insure;
    }

    public String getOrganizationId() {
        return this.organizationId;
    }

    public String getTenantUserId() {
        return this.tenantUserId;
    }

    public String getTenantEmployeeId() {
        return this.tenantEmployeeId;
    }

    public String getSuperviseDepartId() {
        return this.superviseDepartId;
    }

    public String getSuperviseDepartName() {
        return this.superviseDepartName;
    }

    public String getDeviceNumber() {
        return this.deviceNumber;
    }

    public String getTenantImUserId() {
        return this.tenantImUserId;
    }

    public String getSecurityStationId() {
        return this.securityStationId;
    }

    public String getSecurityStationName() {
        return this.securityStationName;
    }

    public Set<String> getStationTypes() {
        return this.stationTypes;
    }

    /**
     * Returns the stored set itself; addScopePermissions and removeBusinessScopePermissions
     * replace it with the set SetUtil returns.
     */
    public Set<String> getScopePermissions() {
        return this.scopePermissions;
    }

    /**
     * Boxed Boolean, so null is a possible third state distinct from false; unboxing it into a
     * boolean would throw NullPointerException.
     */
    public Boolean getDispatchable() {
        return this.dispatchable;
    }

    public String getSuperviseRegionCode() {
        return this.superviseRegionCode;
    }

    public String getCId() {
        return this.cId;
    }

    /**
     * Returns the live set, not a copy; addStationRailMessage and removeFromStationRailMessage
     * mutate this same instance.
     */
    public Set<String> getSecurityStationRailIds() {
        return this.securityStationRailIds;
    }

    public Sex getSex() {
        return this.sex;
    }

    /**
     * Returns the live set; rest() swaps in a new empty set rather than clearing this one.
     */
    public Set<String> getResponsibleOfStationIds() {
        return this.responsibleOfStationIds;
    }

    public boolean isDomainAdmin() {
        return this.domainAdmin;
    }

    public Set<String> getResourceTypes() {
        return this.resourceTypes;
    }

    public String getIndustry() {
        return this.industry;
    }

    public String getInstitutional() {
        return this.institutional;
    }

    public String getProprietorCompanyName() {
        return this.proprietorCompanyName;
    }

    public String getProprietorCompanyId() {
        return this.proprietorCompanyId;
    }

    public Timestamp getLastUpdatedTime() {
        return this.lastUpdatedTime;
    }

    public Timestamp getLastDutyStatusChangedTime() {
        return this.lastDutyStatusChangedTime;
    }

    public int getCLevel() {
        return this.cLevel;
    }

    public Set<String> getExamSiteId() {
        return this.examSiteId;
    }

    public String getThirdParty() {
        return this.thirdParty;
    }

    /**
     * Null until updateCountOfStations or the setter assigns a value; unboxing null throws
     * NullPointerException.
     */
    public Integer getCountOfStation() {
        return this.countOfStation;
    }

    public String getPaymentOrgId() {
        return this.paymentOrgId;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setIdCardNo(final String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setCommunicatedType(final CommunicatedType communicatedType) {
        this.communicatedType = communicatedType;
    }

    public void setYardmanType(final int yardmanType) {
        this.yardmanType = yardmanType;
    }

    public void setHeadPhoto(final String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setContact(final String contact) {
        this.contact = contact;
    }

    public void setCompanyName(final String companyName) {
        this.companyName = companyName;
    }

    public void setStatus(final EmploymentStatus status) {
        this.status = status;
    }

    public void setCheckedStatus(final UserCheckedStatus checkedStatus) {
        this.checkedStatus = checkedStatus;
    }

    public void setAuthenticatedStatus(final RealNameAuthenticatedStatus authenticatedStatus) {
        this.authenticatedStatus = authenticatedStatus;
    }

    /**
     * Any string is accepted here; values other than SignIn, SignOut and None read back as null
     * from getDutySignInEnumType.
     */
    public void setDutyStatus(final String dutyStatus) {
        this.dutyStatus = dutyStatus;
    }

    public void setMilitaryStatus(final String militaryStatus) {
        this.militaryStatus = militaryStatus;
    }

    public void setSecurityCertificateNo(final String securityCertificateNo) {
        this.securityCertificateNo = securityCertificateNo;
    }

    /**
     * Stores the caller's set itself, so later changes through either reference are shared by
     * both.
     */
    public void setFollowedDeviceNos(final Set<String> followedDeviceNos) {
        this.followedDeviceNos = followedDeviceNos;
    }

    /**
     * Stores the point as given, null included, without touching lastDutyStatusChangedTime;
     * changeLonLat is the path that skips null and stamps the time.
     */
    public void setLonLat(final Point lonLat) {
        this.lonLat = lonLat;
    }

    public void setGeoAddress(final LocationAddressValueType geoAddress) {
        this.geoAddress = geoAddress;
    }

    public void setOccupationType(final OccupationType occupationType) {
        this.occupationType = occupationType;
    }

    public void setHiredDate(final Date hiredDate) {
        this.hiredDate = hiredDate;
    }

    public void setInsure(final boolean insure) {
        this.insure = insure;
    }

    /**
     * removeBusinessScopePermissions re-adds whatever value is stored here to scopePermissions.
     */
    public void setOrganizationId(final String organizationId) {
        this.organizationId = organizationId;
    }

    public void setTenantUserId(final String tenantUserId) {
        this.tenantUserId = tenantUserId;
    }

    public void setTenantEmployeeId(final String tenantEmployeeId) {
        this.tenantEmployeeId = tenantEmployeeId;
    }

    /**
     * rest() writes "#1" here, and removeBusinessScopePermissions copies the value present into
     * scopePermissions.
     */
    public void setSuperviseDepartId(final String superviseDepartId) {
        this.superviseDepartId = superviseDepartId;
    }

    public void setSuperviseDepartName(final String superviseDepartName) {
        this.superviseDepartName = superviseDepartName;
    }

    public void setDeviceNumber(final String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setTenantImUserId(final String tenantImUserId) {
        this.tenantImUserId = tenantImUserId;
    }

    public void setSecurityStationId(final String securityStationId) {
        this.securityStationId = securityStationId;
    }

    public void setSecurityStationName(final String securityStationName) {
        this.securityStationName = securityStationName;
    }

    public void setStationTypes(final Set<String> stationTypes) {
        this.stationTypes = stationTypes;
    }

    public void setScopePermissions(final Set<String> scopePermissions) {
        this.scopePermissions = scopePermissions;
    }

    /**
     * Accepts null, a value makeDispatchable never writes.
     */
    public void setDispatchable(final Boolean dispatchable) {
        this.dispatchable = dispatchable;
    }

    public void setSuperviseRegionCode(final String superviseRegionCode) {
        this.superviseRegionCode = superviseRegionCode;
    }

    public void setCId(final String cId) {
        this.cId = cId;
    }

    /**
     * Stores the caller's set itself; passing null makes hasMatchedStationRailMessage return false
     * for any non-empty rail id, and the next addStationRailMessage starts a fresh HashSet.
     */
    public void setSecurityStationRailIds(final Set<String> securityStationRailIds) {
        this.securityStationRailIds = securityStationRailIds;
    }

    public void setSex(final Sex sex) {
        this.sex = sex;
    }

    public void setResponsibleOfStationIds(final Set<String> responsibleOfStationIds) {
        this.responsibleOfStationIds = responsibleOfStationIds;
    }

    public void setDomainAdmin(final boolean domainAdmin) {
        this.domainAdmin = domainAdmin;
    }

    public void setResourceTypes(final Set<String> resourceTypes) {
        this.resourceTypes = resourceTypes;
    }

    public void setIndustry(final String industry) {
        this.industry = industry;
    }

    public void setInstitutional(final String institutional) {
        this.institutional = institutional;
    }

    public void setProprietorCompanyName(final String proprietorCompanyName) {
        this.proprietorCompanyName = proprietorCompanyName;
    }

    public void setProprietorCompanyId(final String proprietorCompanyId) {
        this.proprietorCompanyId = proprietorCompanyId;
    }

    /**
     * The domain methods set this to the current instant; since it is compared in equals, setting
     * it makes otherwise identical documents unequal.
     */
    public void setLastUpdatedTime(final Timestamp lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public void setLastDutyStatusChangedTime(final Timestamp lastDutyStatusChangedTime) {
        this.lastDutyStatusChangedTime = lastDutyStatusChangedTime;
    }

    public void setCLevel(final int cLevel) {
        this.cLevel = cLevel;
    }

    public void setExamSiteId(final Set<String> examSiteId) {
        this.examSiteId = examSiteId;
    }

    public void setThirdParty(final String thirdParty) {
        this.thirdParty = thirdParty;
    }

    /**
     * Unlike updateCountOfStations, this accepts null and leaves lastUpdatedTime unchanged.
     */
    public void setCountOfStation(final Integer countOfStation) {
        this.countOfStation = countOfStation;
    }

    public void setPaymentOrgId(final String paymentOrgId) {
        this.paymentOrgId = paymentOrgId;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RdEmployeeDocument)) return false;
        final RdEmployeeDocument other = (RdEmployeeDocument) o;
        // canEqual lets a subclass that overrides it refuse equality, which keeps equals symmetric
        // when one side is a subclass instance.
        if (!other.canEqual((Object) this)) return false;
        // Cheap primitive comparisons run before any object comparison, so most unequal pairs exit
        // early.
        if (this.getYardmanType() != other.getYardmanType()) return false;
        if (this.isInsure() != other.isInsure()) return false;
        if (this.isDomainAdmin() != other.isDomainAdmin()) return false;
        if (this.getCLevel() != other.getCLevel()) return false;
        final Object this$dispatchable = this.getDispatchable();
        final Object other$dispatchable = other.getDispatchable();
        if (this$dispatchable == null ? other$dispatchable != null : !this$dispatchable.equals(other$dispatchable))
            return false;
        final Object this$countOfStation = this.getCountOfStation();
        final Object other$countOfStation = other.getCountOfStation();
        if (this$countOfStation == null ? other$countOfStation != null : !this$countOfStation.equals(other$countOfStation))
            return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$idCardNo = this.getIdCardNo();
        final Object other$idCardNo = other.getIdCardNo();
        if (this$idCardNo == null ? other$idCardNo != null : !this$idCardNo.equals(other$idCardNo)) return false;
        final Object this$communicatedType = this.getCommunicatedType();
        final Object other$communicatedType = other.getCommunicatedType();
        if (this$communicatedType == null ? other$communicatedType != null : !this$communicatedType.equals(other$communicatedType))
            return false;
        final Object this$headPhoto = this.getHeadPhoto();
        final Object other$headPhoto = other.getHeadPhoto();
        if (this$headPhoto == null ? other$headPhoto != null : !this$headPhoto.equals(other$headPhoto)) return false;
        final Object this$contact = this.getContact();
        final Object other$contact = other.getContact();
        if (this$contact == null ? other$contact != null : !this$contact.equals(other$contact)) return false;
        final Object this$companyName = this.getCompanyName();
        final Object other$companyName = other.getCompanyName();
        if (this$companyName == null ? other$companyName != null : !this$companyName.equals(other$companyName))
            return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$checkedStatus = this.getCheckedStatus();
        final Object other$checkedStatus = other.getCheckedStatus();
        if (this$checkedStatus == null ? other$checkedStatus != null : !this$checkedStatus.equals(other$checkedStatus))
            return false;
        final Object this$authenticatedStatus = this.getAuthenticatedStatus();
        final Object other$authenticatedStatus = other.getAuthenticatedStatus();
        if (this$authenticatedStatus == null ? other$authenticatedStatus != null : !this$authenticatedStatus.equals(other$authenticatedStatus))
            return false;
        final Object this$dutyStatus = this.getDutyStatus();
        final Object other$dutyStatus = other.getDutyStatus();
        if (this$dutyStatus == null ? other$dutyStatus != null : !this$dutyStatus.equals(other$dutyStatus))
            return false;
        final Object this$militaryStatus = this.getMilitaryStatus();
        final Object other$militaryStatus = other.getMilitaryStatus();
        if (this$militaryStatus == null ? other$militaryStatus != null : !this$militaryStatus.equals(other$militaryStatus))
            return false;
        final Object this$securityCertificateNo = this.getSecurityCertificateNo();
        final Object other$securityCertificateNo = other.getSecurityCertificateNo();
        if (this$securityCertificateNo == null ? other$securityCertificateNo != null : !this$securityCertificateNo.equals(other$securityCertificateNo))
            return false;
        final Object this$followedDeviceNos = this.getFollowedDeviceNos();
        final Object other$followedDeviceNos = other.getFollowedDeviceNos();
        if (this$followedDeviceNos == null ? other$followedDeviceNos != null : !this$followedDeviceNos.equals(other$followedDeviceNos))
            return false;
        final Object this$lonLat = this.getLonLat();
        final Object other$lonLat = other.getLonLat();
        if (this$lonLat == null ? other$lonLat != null : !this$lonLat.equals(other$lonLat)) return false;
        final Object this$geoAddress = this.getGeoAddress();
        final Object other$geoAddress = other.getGeoAddress();
        if (this$geoAddress == null ? other$geoAddress != null : !this$geoAddress.equals(other$geoAddress))
            return false;
        final Object this$occupationType = this.getOccupationType();
        final Object other$occupationType = other.getOccupationType();
        if (this$occupationType == null ? other$occupationType != null : !this$occupationType.equals(other$occupationType))
            return false;
        final Object this$hiredDate = this.getHiredDate();
        final Object other$hiredDate = other.getHiredDate();
        if (this$hiredDate == null ? other$hiredDate != null : !this$hiredDate.equals(other$hiredDate)) return false;
        final Object this$organizationId = this.getOrganizationId();
        final Object other$organizationId = other.getOrganizationId();
        if (this$organizationId == null ? other$organizationId != null : !this$organizationId.equals(other$organizationId))
            return false;
        final Object this$tenantUserId = this.getTenantUserId();
        final Object other$tenantUserId = other.getTenantUserId();
        if (this$tenantUserId == null ? other$tenantUserId != null : !this$tenantUserId.equals(other$tenantUserId))
            return false;
        final Object this$tenantEmployeeId = this.getTenantEmployeeId();
        final Object other$tenantEmployeeId = other.getTenantEmployeeId();
        if (this$tenantEmployeeId == null ? other$tenantEmployeeId != null : !this$tenantEmployeeId.equals(other$tenantEmployeeId))
            return false;
        final Object this$superviseDepartId = this.getSuperviseDepartId();
        final Object other$superviseDepartId = other.getSuperviseDepartId();
        if (this$superviseDepartId == null ? other$superviseDepartId != null : !this$superviseDepartId.equals(other$superviseDepartId))
            return false;
        final Object this$superviseDepartName = this.getSuperviseDepartName();
        final Object other$superviseDepartName = other.getSuperviseDepartName();
        if (this$superviseDepartName == null ? other$superviseDepartName != null : !this$superviseDepartName.equals(other$superviseDepartName))
            return false;
        final Object this$deviceNumber = this.getDeviceNumber();
        final Object other$deviceNumber = other.getDeviceNumber();
        if (this$deviceNumber == null ? other$deviceNumber != null : !this$deviceNumber.equals(other$deviceNumber))
            return false;
        final Object this$tenantImUserId = this.getTenantImUserId();
        final Object other$tenantImUserId = other.getTenantImUserId();
        if (this$tenantImUserId == null ? other$tenantImUserId != null : !this$tenantImUserId.equals(other$tenantImUserId))
            return false;
        final Object this$securityStationId = this.getSecurityStationId();
        final Object other$securityStationId = other.getSecurityStationId();
        if (this$securityStationId == null ? other$securityStationId != null : !this$securityStationId.equals(other$securityStationId))
            return false;
        final Object this$securityStationName = this.getSecurityStationName();
        final Object other$securityStationName = other.getSecurityStationName();
        if (this$securityStationName == null ? other$securityStationName != null : !this$securityStationName.equals(other$securityStationName))
            return false;
        final Object this$stationTypes = this.getStationTypes();
        final Object other$stationTypes = other.getStationTypes();
        if (this$stationTypes == null ? other$stationTypes != null : !this$stationTypes.equals(other$stationTypes))
            return false;
        final Object this$scopePermissions = this.getScopePermissions();
        final Object other$scopePermissions = other.getScopePermissions();
        if (this$scopePermissions == null ? other$scopePermissions != null : !this$scopePermissions.equals(other$scopePermissions))
            return false;
        final Object this$superviseRegionCode = this.getSuperviseRegionCode();
        final Object other$superviseRegionCode = other.getSuperviseRegionCode();
        if (this$superviseRegionCode == null ? other$superviseRegionCode != null : !this$superviseRegionCode.equals(other$superviseRegionCode))
            return false;
        final Object this$cId = this.getCId();
        final Object other$cId = other.getCId();
        if (this$cId == null ? other$cId != null : !this$cId.equals(other$cId)) return false;
        final Object this$securityStationRailIds = this.getSecurityStationRailIds();
        final Object other$securityStationRailIds = other.getSecurityStationRailIds();
        if (this$securityStationRailIds == null ? other$securityStationRailIds != null : !this$securityStationRailIds.equals(other$securityStationRailIds))
            return false;
        final Object this$sex = this.getSex();
        final Object other$sex = other.getSex();
        if (this$sex == null ? other$sex != null : !this$sex.equals(other$sex)) return false;
        final Object this$responsibleOfStationIds = this.getResponsibleOfStationIds();
        final Object other$responsibleOfStationIds = other.getResponsibleOfStationIds();
        if (this$responsibleOfStationIds == null ? other$responsibleOfStationIds != null : !this$responsibleOfStationIds.equals(other$responsibleOfStationIds))
            return false;
        final Object this$resourceTypes = this.getResourceTypes();
        final Object other$resourceTypes = other.getResourceTypes();
        if (this$resourceTypes == null ? other$resourceTypes != null : !this$resourceTypes.equals(other$resourceTypes))
            return false;
        final Object this$industry = this.getIndustry();
        final Object other$industry = other.getIndustry();
        if (this$industry == null ? other$industry != null : !this$industry.equals(other$industry)) return false;
        final Object this$institutional = this.getInstitutional();
        final Object other$institutional = other.getInstitutional();
        if (this$institutional == null ? other$institutional != null : !this$institutional.equals(other$institutional))
            return false;
        final Object this$proprietorCompanyName = this.getProprietorCompanyName();
        final Object other$proprietorCompanyName = other.getProprietorCompanyName();
        if (this$proprietorCompanyName == null ? other$proprietorCompanyName != null : !this$proprietorCompanyName.equals(other$proprietorCompanyName))
            return false;
        final Object this$proprietorCompanyId = this.getProprietorCompanyId();
        final Object other$proprietorCompanyId = other.getProprietorCompanyId();
        if (this$proprietorCompanyId == null ? other$proprietorCompanyId != null : !this$proprietorCompanyId.equals(other$proprietorCompanyId))
            return false;
        // Timestamps take part, so two copies of the same employee differ as soon as one gets a
        // newer lastUpdatedTime or lastDutyStatusChangedTime.
        final Object this$lastUpdatedTime = this.getLastUpdatedTime();
        final Object other$lastUpdatedTime = other.getLastUpdatedTime();
        if (this$lastUpdatedTime == null ? other$lastUpdatedTime != null : !this$lastUpdatedTime.equals(other$lastUpdatedTime))
            return false;
        final Object this$lastDutyStatusChangedTime = this.getLastDutyStatusChangedTime();
        final Object other$lastDutyStatusChangedTime = other.getLastDutyStatusChangedTime();
        if (this$lastDutyStatusChangedTime == null ? other$lastDutyStatusChangedTime != null : !this$lastDutyStatusChangedTime.equals(other$lastDutyStatusChangedTime))
            return false;
        final Object this$examSiteId = this.getExamSiteId();
        final Object other$examSiteId = other.getExamSiteId();
        if (this$examSiteId == null ? other$examSiteId != null : !this$examSiteId.equals(other$examSiteId))
            return false;
        final Object this$thirdParty = this.getThirdParty();
        final Object other$thirdParty = other.getThirdParty();
        if (this$thirdParty == null ? other$thirdParty != null : !this$thirdParty.equals(other$thirdParty))
            return false;
        final Object this$paymentOrgId = this.getPaymentOrgId();
        final Object other$paymentOrgId = other.getPaymentOrgId();
        if (this$paymentOrgId == null ? other$paymentOrgId != null : !this$paymentOrgId.equals(other$paymentOrgId))
            return false;
        return true;
    }

    /**
     * Returns true for this class and its subclasses; equals calls it on the other object so both
     * sides must accept each other.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof RdEmployeeDocument;
    }

    @Override
    public int hashCode() {
        // Folds each field into an int with multiplier 59, covering the same fields as equals so
        // equal documents hash equally. Booleans add 79 or 97 and nulls add 43. Example: from 1,
        // yardmanType 2 gives 1*59+2 = 61, then insure true gives 61*59+79 = 3678; larger values
        // wrap around as int arithmetic does.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getYardmanType();
        result = result * PRIME + (this.isInsure() ? 79 : 97);
        result = result * PRIME + (this.isDomainAdmin() ? 79 : 97);
        result = result * PRIME + this.getCLevel();
        final Object $dispatchable = this.getDispatchable();
        result = result * PRIME + ($dispatchable == null ? 43 : $dispatchable.hashCode());
        final Object $countOfStation = this.getCountOfStation();
        result = result * PRIME + ($countOfStation == null ? 43 : $countOfStation.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $idCardNo = this.getIdCardNo();
        result = result * PRIME + ($idCardNo == null ? 43 : $idCardNo.hashCode());
        final Object $communicatedType = this.getCommunicatedType();
        result = result * PRIME + ($communicatedType == null ? 43 : $communicatedType.hashCode());
        final Object $headPhoto = this.getHeadPhoto();
        result = result * PRIME + ($headPhoto == null ? 43 : $headPhoto.hashCode());
        final Object $contact = this.getContact();
        result = result * PRIME + ($contact == null ? 43 : $contact.hashCode());
        final Object $companyName = this.getCompanyName();
        result = result * PRIME + ($companyName == null ? 43 : $companyName.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $checkedStatus = this.getCheckedStatus();
        result = result * PRIME + ($checkedStatus == null ? 43 : $checkedStatus.hashCode());
        final Object $authenticatedStatus = this.getAuthenticatedStatus();
        result = result * PRIME + ($authenticatedStatus == null ? 43 : $authenticatedStatus.hashCode());
        final Object $dutyStatus = this.getDutyStatus();
        result = result * PRIME + ($dutyStatus == null ? 43 : $dutyStatus.hashCode());
        final Object $militaryStatus = this.getMilitaryStatus();
        result = result * PRIME + ($militaryStatus == null ? 43 : $militaryStatus.hashCode());
        final Object $securityCertificateNo = this.getSecurityCertificateNo();
        result = result * PRIME + ($securityCertificateNo == null ? 43 : $securityCertificateNo.hashCode());
        // Mutable sets feed the hash, so changing one of them changes hashCode; a document should
        // not be mutated while it is a key in a hash-based collection.
        final Object $followedDeviceNos = this.getFollowedDeviceNos();
        result = result * PRIME + ($followedDeviceNos == null ? 43 : $followedDeviceNos.hashCode());
        final Object $lonLat = this.getLonLat();
        result = result * PRIME + ($lonLat == null ? 43 : $lonLat.hashCode());
        final Object $geoAddress = this.getGeoAddress();
        result = result * PRIME + ($geoAddress == null ? 43 : $geoAddress.hashCode());
        final Object $occupationType = this.getOccupationType();
        result = result * PRIME + ($occupationType == null ? 43 : $occupationType.hashCode());
        final Object $hiredDate = this.getHiredDate();
        result = result * PRIME + ($hiredDate == null ? 43 : $hiredDate.hashCode());
        final Object $organizationId = this.getOrganizationId();
        result = result * PRIME + ($organizationId == null ? 43 : $organizationId.hashCode());
        final Object $tenantUserId = this.getTenantUserId();
        result = result * PRIME + ($tenantUserId == null ? 43 : $tenantUserId.hashCode());
        final Object $tenantEmployeeId = this.getTenantEmployeeId();
        result = result * PRIME + ($tenantEmployeeId == null ? 43 : $tenantEmployeeId.hashCode());
        final Object $superviseDepartId = this.getSuperviseDepartId();
        result = result * PRIME + ($superviseDepartId == null ? 43 : $superviseDepartId.hashCode());
        final Object $superviseDepartName = this.getSuperviseDepartName();
        result = result * PRIME + ($superviseDepartName == null ? 43 : $superviseDepartName.hashCode());
        final Object $deviceNumber = this.getDeviceNumber();
        result = result * PRIME + ($deviceNumber == null ? 43 : $deviceNumber.hashCode());
        final Object $tenantImUserId = this.getTenantImUserId();
        result = result * PRIME + ($tenantImUserId == null ? 43 : $tenantImUserId.hashCode());
        final Object $securityStationId = this.getSecurityStationId();
        result = result * PRIME + ($securityStationId == null ? 43 : $securityStationId.hashCode());
        final Object $securityStationName = this.getSecurityStationName();
        result = result * PRIME + ($securityStationName == null ? 43 : $securityStationName.hashCode());
        final Object $stationTypes = this.getStationTypes();
        result = result * PRIME + ($stationTypes == null ? 43 : $stationTypes.hashCode());
        final Object $scopePermissions = this.getScopePermissions();
        result = result * PRIME + ($scopePermissions == null ? 43 : $scopePermissions.hashCode());
        final Object $superviseRegionCode = this.getSuperviseRegionCode();
        result = result * PRIME + ($superviseRegionCode == null ? 43 : $superviseRegionCode.hashCode());
        final Object $cId = this.getCId();
        result = result * PRIME + ($cId == null ? 43 : $cId.hashCode());
        final Object $securityStationRailIds = this.getSecurityStationRailIds();
        result = result * PRIME + ($securityStationRailIds == null ? 43 : $securityStationRailIds.hashCode());
        final Object $sex = this.getSex();
        result = result * PRIME + ($sex == null ? 43 : $sex.hashCode());
        final Object $responsibleOfStationIds = this.getResponsibleOfStationIds();
        result = result * PRIME + ($responsibleOfStationIds == null ? 43 : $responsibleOfStationIds.hashCode());
        final Object $resourceTypes = this.getResourceTypes();
        result = result * PRIME + ($resourceTypes == null ? 43 : $resourceTypes.hashCode());
        final Object $industry = this.getIndustry();
        result = result * PRIME + ($industry == null ? 43 : $industry.hashCode());
        final Object $institutional = this.getInstitutional();
        result = result * PRIME + ($institutional == null ? 43 : $institutional.hashCode());
        final Object $proprietorCompanyName = this.getProprietorCompanyName();
        result = result * PRIME + ($proprietorCompanyName == null ? 43 : $proprietorCompanyName.hashCode());
        final Object $proprietorCompanyId = this.getProprietorCompanyId();
        result = result * PRIME + ($proprietorCompanyId == null ? 43 : $proprietorCompanyId.hashCode());
        final Object $lastUpdatedTime = this.getLastUpdatedTime();
        result = result * PRIME + ($lastUpdatedTime == null ? 43 : $lastUpdatedTime.hashCode());
        final Object $lastDutyStatusChangedTime = this.getLastDutyStatusChangedTime();
        result = result * PRIME + ($lastDutyStatusChangedTime == null ? 43 : $lastDutyStatusChangedTime.hashCode());
        final Object $examSiteId = this.getExamSiteId();
        result = result * PRIME + ($examSiteId == null ? 43 : $examSiteId.hashCode());
        final Object $thirdParty = this.getThirdParty();
        result = result * PRIME + ($thirdParty == null ? 43 : $thirdParty.hashCode());
        final Object $paymentOrgId = this.getPaymentOrgId();
        result = result * PRIME + ($paymentOrgId == null ? 43 : $paymentOrgId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists the instance fields in declaration order as name=value pairs; nulls print as
        // "null" and sets print through their own toString.
        return "RdEmployeeDocument(id=" + this.getId() + ", name=" + this.getName() + ", idCardNo=" + this.getIdCardNo() + ", communicatedType=" + this.getCommunicatedType() + ", yardmanType=" + this.getYardmanType() + ", headPhoto=" + this.getHeadPhoto() + ", contact=" + this.getContact() + ", companyName=" + this.getCompanyName() + ", status=" + this.getStatus() + ", checkedStatus=" + this.getCheckedStatus() + ", authenticatedStatus=" + this.getAuthenticatedStatus() + ", dutyStatus=" + this.getDutyStatus() + ", militaryStatus=" + this.getMilitaryStatus() + ", securityCertificateNo=" + this.getSecurityCertificateNo() + ", followedDeviceNos=" + this.getFollowedDeviceNos() + ", lonLat=" + this.getLonLat() + ", geoAddress=" + this.getGeoAddress() + ", occupationType=" + this.getOccupationType() + ", hiredDate=" + this.getHiredDate() + ", insure=" + this.isInsure() + ", organizationId=" + this.getOrganizationId() + ", tenantUserId=" + this.getTenantUserId() + ", tenantEmployeeId=" + this.getTenantEmployeeId() + ", superviseDepartId=" + this.getSuperviseDepartId() + ", superviseDepartName=" + this.getSuperviseDepartName() + ", deviceNumber=" + this.getDeviceNumber() + ", tenantImUserId=" + this.getTenantImUserId() + ", securityStationId=" + this.getSecurityStationId() + ", securityStationName=" + this.getSecurityStationName() + ", stationTypes=" + this.getStationTypes() + ", scopePermissions=" + this.getScopePermissions() + ", dispatchable=" + this.getDispatchable() + ", superviseRegionCode=" + this.getSuperviseRegionCode() + ", cId=" + this.getCId() + ", securityStationRailIds=" + this.getSecurityStationRailIds() + ", sex=" + this.getSex() + ", responsibleOfStationIds=" + this.getResponsibleOfStationIds() + ", domainAdmin=" + this.isDomainAdmin() + ", resourceTypes=" + this.getResourceTypes() + ", industry=" + this.getIndustry() + ", institutional=" + this.getInstitutional() + ", proprietorCompanyName=" + this.getProprietorCompanyName() + ", proprietorCompanyId=" + this.getProprietorCompanyId() + ", lastUpdatedTime=" + this.getLastUpdatedTime() + ", lastDutyStatusChangedTime=" + this.getLastDutyStatusChangedTime() + ", cLevel=" + this.getCLevel() + ", examSiteId=" + this.getExamSiteId() + ", thirdParty=" + this.getThirdParty() + ", countOfStation=" + this.getCountOfStation() + ", paymentOrgId=" + this.getPaymentOrgId() + ")";
    }
}
