/*
 * Holds one company record as a Redis OM Spring document, indexed for tag, geo and Chinese
 * full-text search, and keyed in storage by organizationId rather than by id. Callers fill it
 * through plain setters and through a few helpers that rebuild the keyword text, merge or remove
 * entries in the three string sets, clear the supervision-related fields, and update the temporary
 * project count together with lastUpdatedTime. The constructor stamps lastUpdatedTime, and after
 * that only updateCountOfProject refreshes it; every other setter leaves it as it is. equals,
 * hashCode and toString each read every field declared here through its getter, so a new field has
 * to be added to all three to be compared, hashed and printed.
 */
package com.synefen.tenant.open.document.domains.documents;

import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.CompanyStatus;
import com.synefen.tenant.open.infrastructures.utils.SetUtil;
import com.redis.om.spring.annotations.Document;
import com.redis.om.spring.annotations.GeoIndexed;
import com.redis.om.spring.annotations.Indexed;
import com.redis.om.spring.annotations.Searchable;
import com.redis.om.spring.annotations.TagIndexed;
import com.redis.om.spring.repository.query.SearchLanguage;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.data.annotation.Id;
import org.springframework.data.geo.Point;
import org.springframework.util.StringUtils;

/**
 * 企业
 */
@Document(language = SearchLanguage.CHINESE)
public class RdCompanyDocument extends EntityAbstract {

    @Indexed private String id;

    @Indexed private String name;

    /**
     * Full-text field that updateWord builds from several text pieces; nostem keeps tokens from
     * being reduced to stems, and weight 20.0 makes matches here count more in relevance ranking
     * than matches in fields of default weight.
     */
    @Searchable(sortable = false, nostem = true, weight = 20.0)
    private String keyword;

    private String legal;

    private String legalTelephone;

    @Indexed private String institutional;

    @Indexed private String registerAddress;

    @Indexed private String businessAddress;

    private Long countOfActivityStation;

    private Long countOfSecurityMan;

    private Long countOfMan;

    private String serviceScope;

    /**
     * Geo-indexed so the store can answer radius queries on this point, with Redis OM reading the
     * point's x as longitude and y as latitude. setLonLat leaves hasLonLatFlag unchanged.
     */
    @Indexed @GeoIndexed private Point lonLat;

    @Indexed @Id private String organizationId;

    @Indexed private Long points;

    /**
     * Primitive int, so an unset count is 0 rather than null; the three primitive fields are
     * compared first in equals and hashed first in hashCode.
     */
    @Indexed private int countOfDesk;

    /**
     * Written through updateCountOfProject when the change should also refresh lastUpdatedTime;
     * the plain setter leaves the timestamp unchanged.
     */
    private long countOfTemporaryProject;

    private CompanyStatus status;

    /**
     * Set to the current instant by the constructor and refreshed only by updateCountOfProject; it
     * takes part in equals and hashCode, so documents built at different instants compare unequal
     * unless this value is overwritten.
     */
    private Timestamp lastUpdatedTime;

    @Indexed private String superviseDepartId;

    private String superviseDepartName;

    private String industry;

    /**
     * Kept as a separate indexed int; nothing in this class derives it from lonLat or updates it
     * when lonLat changes.
     */
    @Indexed
    private int hasLonLatFlag;

    /**
     * Replaced, not changed in place, by addScopePermissions and rest; the setter stores the given
     * set reference as it is.
     */
    @Indexed
    private Set<String> scopePermissions;

    @Indexed
    private Set<String> resourceTypes;

    /**
     * 企业绑定设备信息唯一标识符集合
     */
    @Indexed
    @TagIndexed
    private Set<String> followedDeviceNos;

    /**
     * Not indexed, so it cannot serve as a query filter, and rest leaves it untouched.
     */
    private String superviseRegionCode;

    /**
     * Stamps lastUpdatedTime at creation, so a fresh document has a timestamp while its three sets
     * are still null.
     */
    public RdCompanyDocument() {
        setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * Passes the current set, which is null on a new document until something sets it, together
     * with the ids to SetUtil.merge, then stores whatever set that call returns in place of the
     * old one.
     */
    public void addScopePermissions(String... scopeIds) {
        setScopePermissions(SetUtil.merge(getScopePermissions(), scopeIds));
    }

    /**
     * Works like addScopePermissions but on resourceTypes; the parameter shares the field's name
     * and reaches the field only through the getter and setter.
     */
    public void addResourceTypes(String... resourceTypes) {
        setResourceTypes(SetUtil.merge(getResourceTypes(), resourceTypes));
    }

    /**
     * Merges the single number into followedDeviceNos through SetUtil.merge and returns true in
     * every case, whether or not the number was already present, so the result does not tell a
     * caller whether the set changed.
     */
    public boolean addFollowedDeviceNo(String deviceNo) {
        setFollowedDeviceNos(SetUtil.merge(getFollowedDeviceNos(), deviceNo));
        return true;
    }

    /**
     * Stores the set that SetUtil.remove returns for the current set and the number; like
     * addFollowedDeviceNo it returns true in every case, including when the number was absent.
     */
    public boolean removeFollowedDeviceNo(String deviceNo) {
        setFollowedDeviceNos(SetUtil.remove(getFollowedDeviceNos(), deviceNo));
        return true;
    }

    /**
     * Rebuilds keyword from scratch on each call and discards its old content, so every piece that
     * should stay searchable has to be passed again.
     */
    public void updateWord(String... text) {
        // A null array or an empty argument list clears the keyword to an empty string rather than
        // null.
        if (text == null || text.length == 0) {
            setKeyword("");
            return;
        }

        // Drops null and empty pieces, keeps the rest in order and joins them with one space;
        // pieces made only of spaces pass the check. Example: ("Acme", null, "", "Security") gives
        // "Acme Security", and (null, "") gives the empty string, the same result as the branch
        // above.
        var content = Arrays.stream(text)
                .filter(ii -> StringUtils.hasLength(ii))
                .collect(Collectors.joining(" "));

        setKeyword(content);
    }

    /**
     * Resets the supervising department id and replaces both permission sets with new empty
     * mutable sets instead of null, so later addScopePermissions or addResourceTypes calls merge
     * into an empty set; followedDeviceNos, superviseDepartName, superviseRegionCode and
     * lastUpdatedTime are left unchanged.
     */
    public void rest() {
        setSuperviseDepartId("#1");
        setScopePermissions(new HashSet<>());
        setResourceTypes(new HashSet<>());
    }

    /**
     * Sets the temporary project count and then refreshes lastUpdatedTime; calling
     * setCountOfTemporaryProject alone would leave the timestamp at its old value.
     */
    public void updateCountOfProject(long count) {
        setCountOfTemporaryProject(count);

        // A new Timestamp from the current instant; because lastUpdatedTime feeds equals and
        // hashCode, this call changes the result of both for this document.
        setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    public String getId() { return this.id; }

    public String getName() { return this.name; }

    public String getKeyword() { return this.keyword; }

    public String getLegal() { return this.legal; }

    public String getLegalTelephone() { return this.legalTelephone; }

    public String getInstitutional() { return this.institutional; }

    public String getRegisterAddress() { return this.registerAddress; }

    public String getBusinessAddress() { return this.businessAddress; }

    public Long getCountOfActivityStation() { return this.countOfActivityStation; }

    public Long getCountOfSecurityMan() { return this.countOfSecurityMan; }

    public Long getCountOfMan() { return this.countOfMan; }

    public String getServiceScope() { return this.serviceScope; }

    public Point getLonLat() { return this.lonLat; }

    public String getOrganizationId() { return this.organizationId; }

    public Long getPoints() { return this.points; }

    public int getCountOfDesk() { return this.countOfDesk; }

    public long getCountOfTemporaryProject() { return this.countOfTemporaryProject; }

    public CompanyStatus getStatus() { return this.status; }

    public Timestamp getLastUpdatedTime() { return this.lastUpdatedTime; }

    public String getSuperviseDepartId() { return this.superviseDepartId; }

    public String getSuperviseDepartName() { return this.superviseDepartName; }

    public String getIndustry() { return this.industry; }

    public int getHasLonLatFlag() { return this.hasLonLatFlag; }

    public Set<String> getScopePermissions() { return this.scopePermissions; }

    public Set<String> getResourceTypes() { return this.resourceTypes; }

    public Set<String> getFollowedDeviceNos() { return this.followedDeviceNos; }

    public String getSuperviseRegionCode() { return this.superviseRegionCode; }

    public void setId(final String id) { this.id = id; }

    public void setName(final String name) { this.name = name; }

    public void setKeyword(final String keyword) { this.keyword = keyword; }

    public void setLegal(final String legal) { this.legal = legal; }

    public void setLegalTelephone(final String legalTelephone) { this.legalTelephone = legalTelephone; }

    public void setInstitutional(final String institutional) { this.institutional = institutional; }

    public void setRegisterAddress(final String registerAddress) {this.registerAddress = registerAddress;}

    public void setBusinessAddress(final String businessAddress) {this.businessAddress = businessAddress;}

    public void setCountOfActivityStation(final Long countOfActivityStation) { this.countOfActivityStation = countOfActivityStation; }

    public void setCountOfSecurityMan(final Long countOfSecurityMan) { this.countOfSecurityMan = countOfSecurityMan; }

    public void setCountOfMan(final Long countOfMan) { this.countOfMan = countOfMan; }

    public void setServiceScope(final String serviceScope) { this.serviceScope = serviceScope; }

    public void setLonLat(final Point lonLat) { this.lonLat = lonLat; }

    public void setOrganizationId(final String organizationId) { this.organizationId = organizationId; }

    public void setPoints(final Long points) { this.points = points; }

    public void setCountOfDesk(final int countOfDesk) { this.countOfDesk = countOfDesk; }

    public void setCountOfTemporaryProject(final long countOfTemporaryProject) {
        this.countOfTemporaryProject = countOfTemporaryProject;
    }

    public void setStatus(final CompanyStatus status) { this.status = status; }

    public void setLastUpdatedTime(final Timestamp lastUpdatedTime) { this.lastUpdatedTime = lastUpdatedTime; }

    public void setSuperviseDepartId(final String superviseDepartId) { this.superviseDepartId = superviseDepartId; }

    public void setSuperviseDepartName(final String superviseDepartName) {
        this.superviseDepartName = superviseDepartName;
    }

    public void setIndustry(final String industry) { this.industry = industry; }

    public void setHasLonLatFlag(final int hasLonLatFlag) { this.hasLonLatFlag = hasLonLatFlag; }

    /**
     * Stores the caller's set reference directly, so later changes the caller makes to that set
     * show up in this document and in its equals and hashCode.
     */
    public void setScopePermissions(final Set<String> scopePermissions) {
        this.scopePermissions = scopePermissions;
    }

    public void setResourceTypes(final Set<String> resourceTypes) { this.resourceTypes = resourceTypes; }

    public void setFollowedDeviceNos(final Set<String> followedDeviceNos) {
        this.followedDeviceNos = followedDeviceNos;
    }

    public void setSuperviseRegionCode(final String superviseRegionCode) {
        this.superviseRegionCode = superviseRegionCode;
    }

    /**
     * Compares every field declared in this class by value, with null equal only to null; fields
     * inherited from EntityAbstract are not compared, since super.equals is not called.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (! (o instanceof RdCompanyDocument)) return false;
        final RdCompanyDocument other = (RdCompanyDocument) o;
        // Asks the other object whether it accepts this class, so a subclass that overrides
        // canEqual can refuse equality with a plain RdCompanyDocument and keep equals symmetric.
        if (! other.canEqual((Object) this)) return false;
        // Primitive fields are compared directly with != first; the remaining fields go through
        // the null-safe pattern below.
        if (this.getCountOfDesk() != other.getCountOfDesk()) return false;
        if (this.getCountOfTemporaryProject() != other.getCountOfTemporaryProject()) return false;
        if (this.getHasLonLatFlag() != other.getHasLonLatFlag()) return false;
        final Object this$countOfActivityStation = this.getCountOfActivityStation();
        final Object other$countOfActivityStation = other.getCountOfActivityStation();
        if (this$countOfActivityStation == null ? other$countOfActivityStation != null : !this$countOfActivityStation.equals(other$countOfActivityStation))
            return false;
        final Object this$countOfSecurityMan = this.getCountOfSecurityMan();
        final Object other$countOfSecurityMan = other.getCountOfSecurityMan();
        if (this$countOfSecurityMan == null ? other$countOfSecurityMan != null : !this$countOfSecurityMan.equals(other$countOfSecurityMan))
            return false;
        final Object this$countOfMan = this.getCountOfMan();
        final Object other$countOfMan = other.getCountOfMan();
        if (this$countOfMan == null ? other$countOfMan != null : !this$countOfMan.equals(other$countOfMan))
            return false;
        final Object this$points = this.getPoints();
        final Object other$points = other.getPoints();
        if (this$points == null ? other$points != null : !this$points.equals(other$points)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$keyword = this.getKeyword();
        final Object other$keyword = other.getKeyword();
        if (this$keyword == null ? other$keyword != null : !this$keyword.equals(other$keyword)) return false;
        final Object this$legal = this.getLegal();
        final Object other$legal = other.getLegal();
        if (this$legal == null ? other$legal != null : !this$legal.equals(other$legal)) return false;
        final Object this$legalTelephone = this.getLegalTelephone();
        final Object other$legalTelephone = other.getLegalTelephone();
        if (this$legalTelephone == null ? other$legalTelephone != null : !this$legalTelephone.equals(other$legalTelephone))
            return false;
        final Object this$institutional = this.getInstitutional();
        final Object other$institutional = other.getInstitutional();
        if (this$institutional == null ? other$institutional != null : !this$institutional.equals(other$institutional))
            return false;
        final Object this$registerAddress = this.getRegisterAddress();
        final Object other$registerAddress = other.getRegisterAddress();
        if (this$registerAddress == null ? other$registerAddress != null : !this$registerAddress.equals(other$registerAddress))
            return false;
        final Object this$businessAddress = this.getBusinessAddress();
        final Object other$businessAddress = other.getBusinessAddress();
        if (this$businessAddress == null ? other$businessAddress != null : !this$businessAddress.equals(other$businessAddress))
            return false;
        final Object this$serviceScope = this.getServiceScope();
        final Object other$serviceScope = other.getServiceScope();
        if (this$serviceScope == null ? other$serviceScope != null : !this$serviceScope.equals(other$serviceScope))
            return false;
        final Object this$lonLat = this.getLonLat();
        final Object other$lonLat = other.getLonLat();
        if (this$lonLat == null ? other$lonLat != null : !this$lonLat.equals(other$lonLat))
            return false;
        final Object this$organizationId = this.getOrganizationId();
        final Object other$organizationId = other.getOrganizationId();
        if (this$organizationId == null ? other$organizationId != null : !this$organizationId.equals(other$organizationId))
            return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        // Timestamp.equals compares both milliseconds and nanoseconds, so two documents that
        // differ only in update time are unequal.
        final Object this$lastUpdatedTime = this.getLastUpdatedTime();
        final Object other$lastUpdatedTime = other.getLastUpdatedTime();
        if (this$lastUpdatedTime == null ? other$lastUpdatedTime != null : !this$lastUpdatedTime.equals(other$lastUpdatedTime))
            return false;
        final Object this$superviseDepartId = this.getSuperviseDepartId();
        final Object other$superviseDepartId = other.getSuperviseDepartId();
        if (this$superviseDepartId == null ? other$superviseDepartId != null : !this$superviseDepartId.equals(other$superviseDepartId))
            return false;
        final Object this$superviseDepartName = this.getSuperviseDepartName();
        final Object other$superviseDepartName = other.getSuperviseDepartName();
        if (this$superviseDepartName == null ? other$superviseDepartName != null : !this$superviseDepartName.equals(other$superviseDepartName))
            return false;
        final Object this$industry = this.getIndustry();
        final Object other$industry = other.getIndustry();
        if (this$industry == null ? other$industry != null : !this$industry.equals(other$industry))
            return false;
        // Sets compare by content through Set.equals, so two different Set implementations holding
        // the same strings are equal, while an empty set is not equal to null.
        final Object this$scopePermissions = this.getScopePermissions();
        final Object other$scopePermissions = other.getScopePermissions();
        if (this$scopePermissions == null ? other$scopePermissions != null : !this$scopePermissions.equals(other$scopePermissions))
            return false;
        final Object this$resourceTypes = this.getResourceTypes();
        final Object other$resourceTypes = other.getResourceTypes();
        if (this$resourceTypes == null ? other$resourceTypes != null : !this$resourceTypes.equals(other$resourceTypes))
            return false;
        final Object this$followedDeviceNos = this.getFollowedDeviceNos();
        final Object other$followedDeviceNos = other.getFollowedDeviceNos();
        if (this$followedDeviceNos == null ? other$followedDeviceNos != null : !this$followedDeviceNos.equals(other$followedDeviceNos))
            return false;
        final Object this$superviseRegionCode = this.getSuperviseRegionCode();
        final Object other$superviseRegionCode = other.getSuperviseRegionCode();
        if (this$superviseRegionCode == null ? other$superviseRegionCode != null : !this$superviseRegionCode.equals(other$superviseRegionCode))
            return false;
        return true;
    }

    /**
     * Accepts any RdCompanyDocument, including subclasses; a subclass that adds fields would
     * override this to accept only its own type.
     */
    protected boolean canEqual(final Object other) { return other instanceof RdCompanyDocument; }

    /**
     * Combines the same fields as equals in the same order, multiplying by 59 at each step and
     * adding 43 for a null, so objects that are equal hash alike. The value changes whenever any
     * field changes, including through updateCountOfProject, so a document should not be mutated
     * while it is a key in a hash-based collection.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Starting from 1, the first step gives 59 plus countOfDesk, for example 59 + 3 = 62 for
        // three desks.
        result = result * PRIME + this.getCountOfDesk();
        final long $countOfTemporaryProject = this.getCountOfTemporaryProject();
        // Folds the long into an int by XORing its high 32 bits into the low ones, the same way
        // Long.hashCode does; for 4294967297 the high part is 1, 1 XOR the value leaves
        // 4294967296, and its int cast is 0.
        result = result * PRIME + (int) ($countOfTemporaryProject >>> 32 ^ $countOfTemporaryProject);
        result = result * PRIME + this.getHasLonLatFlag();
        final Object $countOfActivityStation = this.getCountOfActivityStation();
        // A null wrapper adds 43, so a null count and a zero count contribute different values,
        // since a Long of 0 hashes to 0.
        result = result * PRIME + ($countOfActivityStation == null ? 43 : $countOfActivityStation.hashCode());
        final Object $countOfSecurityMan = this.getCountOfSecurityMan();
        result = result * PRIME + ($countOfSecurityMan == null ? 43 : $countOfSecurityMan.hashCode());
        final Object $countOfMan = this.getCountOfMan();
        result = result * PRIME + ($countOfMan == null ? 43 : $countOfMan.hashCode());
        final Object $points = this.getPoints();
        result = result * PRIME + ($points == null ? 43 : $points.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $keyword = this.getKeyword();
        result = result * PRIME + ($keyword == null ? 43 : $keyword.hashCode());
        final Object $legal = this.getLegal();
        result = result * PRIME + ($legal == null ? 43 : $legal.hashCode());
        final Object $legalTelephone = this.getLegalTelephone();
        result = result * PRIME + ($legalTelephone == null ? 43 : $legalTelephone.hashCode());
        final Object $institutional = this.getInstitutional();
        result = result * PRIME + ($institutional == null ? 43 : $institutional.hashCode());
        final Object $registerAddress = this.getRegisterAddress();
        result = result * PRIME + ($registerAddress == null ? 43 : $registerAddress.hashCode());
        final Object $businessAddress = this.getBusinessAddress();
        result = result * PRIME + ($businessAddress == null ? 43 : $businessAddress.hashCode());
        final Object $serviceScope = this.getServiceScope();
        result = result * PRIME + ($serviceScope == null ? 43 : $serviceScope.hashCode());
        final Object $lonLat = this.getLonLat();
        result = result * PRIME + ($lonLat == null ? 43 : $lonLat.hashCode());
        final Object $organizationId = this.getOrganizationId();
        result = result * PRIME + ($organizationId == null ? 43 : $organizationId.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $lastUpdatedTime = this.getLastUpdatedTime();
        result = result * PRIME + ($lastUpdatedTime == null ? 43 : $lastUpdatedTime.hashCode());
        final Object $superviseDepartId = this.getSuperviseDepartId();
        result = result * PRIME + ($superviseDepartId == null ? 43 : $superviseDepartId.hashCode());
        final Object $superviseDepartName = this.getSuperviseDepartName();
        result = result * PRIME + ($superviseDepartName == null ? 43 : $superviseDepartName.hashCode());
        final Object $industry = this.getIndustry();
        result = result * PRIME + ($industry == null ? 43 : $industry.hashCode());
        final Object $scopePermissions = this.getScopePermissions();
        result = result * PRIME + ($scopePermissions == null ? 43 : $scopePermissions.hashCode());
        final Object $resourceTypes = this.getResourceTypes();
        result = result * PRIME + ($resourceTypes == null ? 43 : $resourceTypes.hashCode());
        final Object $followedDeviceNos = this.getFollowedDeviceNos();
        result = result * PRIME + ($followedDeviceNos == null ? 43 : $followedDeviceNos.hashCode());
        final Object $superviseRegionCode = this.getSuperviseRegionCode();
        result = result * PRIME + ($superviseRegionCode == null ? 43 : $superviseRegionCode.hashCode());
        return result;
    }

    /**
     * Prints every field declared here through its getter in declaration order; null fields print
     * as null and sets use their own toString, so the order of set elements follows the set
     * implementation.
     */
    public String toString() {
        return "RdCompanyDocument(id=" + this.getId() + ", name=" + this.getName() + ", keyword=" + this.getKeyword() + ", legal=" + this.getLegal() + ", legalTelephone=" + this.getLegalTelephone() + ", institutional=" + this.getInstitutional() + ", registerAddress=" + this.getRegisterAddress() + ", businessAddress=" + this.getBusinessAddress() + ", countOfActivityStation=" + this.getCountOfActivityStation() + ", countOfSecurityMan=" + this.getCountOfSecurityMan() + ", countOfMan=" + this.getCountOfMan() + ", serviceScope=" + this.getServiceScope() + ", lonLat=" + this.getLonLat() + ", organizationId=" + this.getOrganizationId() + ", points=" + this.getPoints() + ", countOfDesk=" + this.getCountOfDesk() + ", countOfTemporaryProject=" + this.getCountOfTemporaryProject() + ", status=" + this.getStatus() + ", lastUpdatedTime=" + this.getLastUpdatedTime() + ", superviseDepartId=" + this.getSuperviseDepartId() + ", superviseDepartName=" + this.getSuperviseDepartName() + ", industry=" + this.getIndustry() + ", hasLonLatFlag=" + this.getHasLonLatFlag() + ", scopePermissions=" + this.getScopePermissions() + ", resourceTypes=" + this.getResourceTypes() + ", followedDeviceNos=" + this.getFollowedDeviceNos() + ", superviseRegionCode=" + this.getSuperviseRegionCode() + ")";
    }
}
