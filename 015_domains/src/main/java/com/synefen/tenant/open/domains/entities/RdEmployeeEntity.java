/*
 * Maps one row of the rd_employee_summary table to a mutable MyBatis-Plus entity that also serves
 * as an Aggregate. Most columns are plain strings. The status-like columns are enum ordinals held
 * in TINYINT columns. A new instance starts with fixed employment, duty, occupation, review and
 * real-name states and a current last-updated time, and callers fill in the rest through setters
 * or changeDeviceNumber. Persistence runs through the field annotations. equals, hashCode and
 * toString each walk the fields declared in this class and ignore superclass state.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.open.infrastructures.enums.DutySignInType;
import com.synefen.tenant.open.infrastructures.enums.EmploymentStatus;
import com.synefen.tenant.open.infrastructures.enums.OccupationType;
import com.synefen.tenant.open.infrastructures.enums.RealNameAuthenticatedStatus;
import com.synefen.tenant.open.infrastructures.enums.ResourceType;
import com.synefen.tenant.bcx.infrastructures.enums.Sex;
import com.synefen.tenant.open.infrastructures.enums.UserCheckedStatus;

import java.sql.Timestamp;
import java.time.Instant;

import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * autoResultMap = true makes MyBatis-Plus build a result map from the field annotations. That map
 * is what lets the typeHandler settings below take effect when its generated queries read rows.
 * Without it, the ordinal columns would not go through EnumOrdinalTypeHandler on select.
 */
@TableName(value = "rd_employee_summary", autoResultMap = true)
public class RdEmployeeEntity extends RdSuperviseEntityAbstract implements Aggregate {


    @TableId(value = "pk_id")
    private Long pkId;

    /**
     * String identifier kept in its own column, distinct from pkId; nothing in this class derives
     * one from the other.
     */
    @TableField(value = "id")
    private String id;

    @TableField(value = "name")
    private String name;

    @TableField(value = "idCard_no")
    private String idCardNo;

    @TableField(value = "head_photo")
    private String headPhoto;

    @TableField(value = "contact")
    private String contact;

    @TableField(value = "company_name")
    private String companyName;

    /**
     * Primitive int, so a fresh entity holds 0 and the field can never be null. Under
     * MyBatis-Plus's default not-null field strategy it is therefore always written on insert and
     * update. Its accessors keep the short name as getCLevel and setCLevel.
     */
    @TableField(value = "company_level")
    private int cLevel;

    /**
     * Stored as the enum's ordinal in a TINYINT column through EnumOrdinalTypeHandler. A stored 0
     * loads as the first declared EmploymentStatus constant, 1 as the second, and so on, so
     * reordering or inserting constants changes what existing rows mean. javaType = true asks
     * MyBatis-Plus to put the Java type into the generated parameter mapping, so the handler is
     * also used on writes. The constructor starts it at OnJob.
     */
    @TableField(value = "status", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private EmploymentStatus status;

    /**
     * Same ordinal mapping as status; the constructor starts it at UserCheckedStatus.None.
     */
    @TableField(value = "checked_status", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private UserCheckedStatus checkedStatus;

    /**
     * Same ordinal mapping as status; the constructor starts it at UnAuthenticated.
     */
    @TableField(value = "authenticated_status", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private RealNameAuthenticatedStatus authenticatedStatus;

    /**
     * Same ordinal mapping as status; the constructor starts it at DutySignInType.None.
     */
    @TableField(value = "duty_status", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private DutySignInType dutyStatus;

    /**
     * 退伍
     */
    @TableField(value = "military_status")
    private String militaryStatus;

    /**
     * 保安服务证号码
     */
    @TableField(value = "security_certificate_no")
    private String securityCertificateNo;

    /**
     * Longitude and latitude packed into one string. This class neither parses nor validates the
     * format, so separator and ordering rules belong to whoever sets it.
     */
    @TableField(value = "lon_lat")
    private String lonLat;

    /**
     * Ordinal-mapped like status; the constructor starts it at OccupationType.Normal.
     */
    @TableField(value = "occupation_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private OccupationType occupationType;

    /**
     * java.sql.Timestamp keeps nanoseconds as well as milliseconds, which matters for the
     * comparisons in equals and hashCode below.
     */
    @TableField(value = "hired_date")
    private Timestamp hiredDate;

    /**
     * Left null by the constructor even though status starts as OnJob. The class does not tie
     * leaveTime to status, so setting one never changes the other.
     */
    @TableField(value = "leave_time")
    private Timestamp leaveTime;

    /**
     * Primitive boolean, false on a fresh entity; hashCode folds it in as 79 for true and 97 for
     * false.
     */
    @TableField(value = "insure")
    private boolean insure;


    @TableField(value = "organization_id")
    private String organizationId;

    /**
     * Tenant-side identifiers (this one, tenantEmployeeId and tenantImUserId) are separate string
     * columns; nothing in this class links them to each other or to id.
     */
    @TableField(value = "tenant_user_id")
    private String tenantUserId;


    @TableField(value = "tenant_employee_id")
    private String tenantEmployeeId;

    /**
     * Written both by setDeviceNumber and by changeDeviceNumber, and neither checks the value.
     */
    @TableField(value = "device_number")
    private String deviceNumber;

    @TableField(value = "tenant_im_user_id")
    private String tenantImUserId;

    @TableField(value = "security_station_id")
    private String securityStationId;

    /**
     * 驻勤补充: 防空、联勤、固定
     */
    @TableField(value = "security_station_type")
    private String securityStationType;

    /**
     * Kept as its own column beside securityStationId; nothing here keeps the name and the id in
     * step.
     */
    @TableField(value = "security_station_name")
    private String securityStationName;


    /**
     * Independent of securityStationId; the class does not check that the two refer to the same
     * station.
     */
    @TableField(value = "responsible_of_station_id")
    private String responsibleOfStationId;


    /**
     * Ordinal-mapped like status, but the constructor gives it no default, so a new entity carries
     * null until set. Under the default not-null field strategy, a null value is left out of
     * generated inserts and updates.
     */
    @TableField(value = "resource_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private ResourceType resourceType;

    /**
     * Column cid; the accessors are getCId and setCId.
     */
    @TableField(value = "cid")
    private String cId;

    /**
     * Ordinal-mapped like status, with no constructor default, so it stays null until set.
     */
    @TableField(value = "sex", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private Sex sex;

    @TableField(value = "industry")
    private String industry;

    @TableField(value = "institutional")
    private String institutional;

    /**
     * The column is is_domain_admin, but the field drops the is prefix so that the boolean getter
     * reads isDomainAdmin. The annotation value is what ties the field to the column.
     */
    @TableField(value = "is_domain_admin")
    private boolean domainAdmin;

    @TableField(value = "position")
    private String position;

    /**
     * String column, while sourceParty below is an int; nothing in this class relates the two.
     */
    @TableField(value = "third_party")
    private String thirdParty;

    /**
     * Primitive int like cLevel: 0 on a fresh entity and compared by value in equals.
     */
    @TableField(value = "source_party")
    private int sourceParty;


    /**
     * Sets starting values for five enum fields and stamps the inherited last-updated time.
     * MyBatis also builds entities through this no-arg constructor when loading rows, so these
     * values come first and the row's columns then overwrite them. Under MyBatis's default of not
     * calling setters for NULL columns, a NULL in one of these columns leaves the constructor's
     * value in place.
     */
    public RdEmployeeEntity() {
        this.setStatus(EmploymentStatus.OnJob);
        this.setDutyStatus(DutySignInType.None);
        this.setOccupationType(OccupationType.Normal);
        this.setCheckedStatus(UserCheckedStatus.None);
        this.setAuthenticatedStatus(RealNameAuthenticatedStatus.UnAuthenticated);
        // Runs on every construction, including row loads, so a loaded entity shows the current
        // instant unless the stored value replaces it.
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }


    /**
     * Domain-facing wrapper around setDeviceNumber. It changes only this field and leaves the
     * last-updated time alone, so any timestamping is the caller's job.
     */
    public void changeDeviceNumber(String deviceNumber) {
        this.setDeviceNumber(deviceNumber);
    }

    public Long getPkId() {
        return this.pkId;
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

    public String getHeadPhoto() {
        return this.headPhoto;
    }

    public String getContact() {
        return this.contact;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    /**
     * Accessor name follows the field cLevel; code that looks up properties by name sees it as
     * CLevel.
     */
    public int getCLevel() {
        return this.cLevel;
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

    public DutySignInType getDutyStatus() {
        return this.dutyStatus;
    }

    public String getMilitaryStatus() {
        return this.militaryStatus;
    }

    public String getSecurityCertificateNo() {
        return this.securityCertificateNo;
    }

    public String getLonLat() {
        return this.lonLat;
    }

    public OccupationType getOccupationType() {
        return this.occupationType;
    }

    public Timestamp getHiredDate() {
        return this.hiredDate;
    }

    public Timestamp getLeaveTime() {
        return this.leaveTime;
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

    public String getDeviceNumber() {
        return this.deviceNumber;
    }

    public String getTenantImUserId() {
        return this.tenantImUserId;
    }

    public String getSecurityStationId() {
        return this.securityStationId;
    }

    public String getSecurityStationType() {
        return this.securityStationType;
    }

    public String getSecurityStationName() {
        return this.securityStationName;
    }

    public String getResponsibleOfStationId() {
        return this.responsibleOfStationId;
    }

    public ResourceType getResourceType() {
        return this.resourceType;
    }

    public String getCId() {
        return this.cId;
    }

    public Sex getSex() {
        return this.sex;
    }

    public String getIndustry() {
        return this.industry;
    }

    public String getInstitutional() {
        return this.institutional;
    }

    public boolean isDomainAdmin() {
        return this.domainAdmin;
    }

    public String getPosition() {
        return this.position;
    }

    public String getThirdParty() {
        return this.thirdParty;
    }

    public int getSourceParty() {
        return this.sourceParty;
    }

    /**
     * Changes the key that by-id operations use, and also changes the results of equals and
     * hashCode.
     */
    public void setPkId(final Long pkId) {
        this.pkId = pkId;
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

    public void setHeadPhoto(final String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setContact(final String contact) {
        this.contact = contact;
    }

    public void setCompanyName(final String companyName) {
        this.companyName = companyName;
    }

    public void setCLevel(final int cLevel) {
        this.cLevel = cLevel;
    }

    /**
     * Plain assignment: it does not check the current status and does not touch leaveTime.
     */
    public void setStatus(final EmploymentStatus status) {
        this.status = status;
    }

    public void setCheckedStatus(final UserCheckedStatus checkedStatus) {
        this.checkedStatus = checkedStatus;
    }

    public void setAuthenticatedStatus(final RealNameAuthenticatedStatus authenticatedStatus) {
        this.authenticatedStatus = authenticatedStatus;
    }

    public void setDutyStatus(final DutySignInType dutyStatus) {
        this.dutyStatus = dutyStatus;
    }

    public void setMilitaryStatus(final String militaryStatus) {
        this.militaryStatus = militaryStatus;
    }

    public void setSecurityCertificateNo(final String securityCertificateNo) {
        this.securityCertificateNo = securityCertificateNo;
    }

    public void setLonLat(final String lonLat) {
        this.lonLat = lonLat;
    }

    public void setOccupationType(final OccupationType occupationType) {
        this.occupationType = occupationType;
    }

    public void setHiredDate(final Timestamp hiredDate) {
        this.hiredDate = hiredDate;
    }

    /**
     * Accepts null and any instant; nothing compares it with hiredDate.
     */
    public void setLeaveTime(final Timestamp leaveTime) {
        this.leaveTime = leaveTime;
    }

    public void setInsure(final boolean insure) {
        this.insure = insure;
    }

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
     * Same effect as changeDeviceNumber; both paths write only this field.
     */
    public void setDeviceNumber(final String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public void setTenantImUserId(final String tenantImUserId) {
        this.tenantImUserId = tenantImUserId;
    }

    public void setSecurityStationId(final String securityStationId) {
        this.securityStationId = securityStationId;
    }

    public void setSecurityStationType(final String securityStationType) {
        this.securityStationType = securityStationType;
    }

    public void setSecurityStationName(final String securityStationName) {
        this.securityStationName = securityStationName;
    }

    public void setResponsibleOfStationId(final String responsibleOfStationId) {
        this.responsibleOfStationId = responsibleOfStationId;
    }

    public void setResourceType(final ResourceType resourceType) {
        this.resourceType = resourceType;
    }

    public void setCId(final String cId) {
        this.cId = cId;
    }

    public void setSex(final Sex sex) {
        this.sex = sex;
    }

    public void setIndustry(final String industry) {
        this.industry = industry;
    }

    public void setInstitutional(final String institutional) {
        this.institutional = institutional;
    }

    public void setDomainAdmin(final boolean domainAdmin) {
        this.domainAdmin = domainAdmin;
    }

    public void setPosition(final String position) {
        this.position = position;
    }

    public void setThirdParty(final String thirdParty) {
        this.thirdParty = thirdParty;
    }

    public void setSourceParty(final int sourceParty) {
        this.sourceParty = sourceParty;
    }

    /**
     * Value equality over all 37 fields declared in this class. The four primitives are compared
     * first, then each reference field, where null matches only null. It never calls super.equals,
     * so whatever setLastUpdatedTime writes does not count. Two entities built a moment apart with
     * the same setter calls therefore compare equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RdEmployeeEntity)) return false;
        final RdEmployeeEntity other = (RdEmployeeEntity) o;
        // canEqual keeps the check symmetric with subclasses. A subclass that overrides canEqual
        // to require its own type makes comparisons with a plain RdEmployeeEntity fail in both
        // directions.
        if (!other.canEqual((Object) this)) return false;
        // Primitives are compared with != since they cannot be null, and any mismatch returns
        // false at once.
        if (this.getCLevel() != other.getCLevel()) return false;
        if (this.isInsure() != other.isInsure()) return false;
        if (this.isDomainAdmin() != other.isDomainAdmin()) return false;
        if (this.getSourceParty() != other.getSourceParty()) return false;
        final Object this$pkId = this.getPkId();
        final Object other$pkId = other.getPkId();
        // The null-safe pattern repeats for each reference field: both null counts as equal, one
        // null fails, otherwise the field's own equals decides. Every field is mutable, so
        // equality and hash change after any setter. An entity must therefore stay unchanged while
        // it is a key in a HashMap or a member of a HashSet.
        if (this$pkId == null ? other$pkId != null : !this$pkId.equals(other$pkId)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$idCardNo = this.getIdCardNo();
        final Object other$idCardNo = other.getIdCardNo();
        if (this$idCardNo == null ? other$idCardNo != null : !this$idCardNo.equals(other$idCardNo)) return false;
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
        final Object this$lonLat = this.getLonLat();
        final Object other$lonLat = other.getLonLat();
        if (this$lonLat == null ? other$lonLat != null : !this$lonLat.equals(other$lonLat)) return false;
        final Object this$occupationType = this.getOccupationType();
        final Object other$occupationType = other.getOccupationType();
        if (this$occupationType == null ? other$occupationType != null : !this$occupationType.equals(other$occupationType))
            return false;
        final Object this$hiredDate = this.getHiredDate();
        final Object other$hiredDate = other.getHiredDate();
        // Timestamp.equals returns false when the other value is not a Timestamp, and otherwise
        // compares milliseconds and nanoseconds. Two hire dates that differ only in nanoseconds
        // make the entities unequal.
        if (this$hiredDate == null ? other$hiredDate != null : !this$hiredDate.equals(other$hiredDate)) return false;
        final Object this$leaveTime = this.getLeaveTime();
        final Object other$leaveTime = other.getLeaveTime();
        if (this$leaveTime == null ? other$leaveTime != null : !this$leaveTime.equals(other$leaveTime)) return false;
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
        final Object this$securityStationType = this.getSecurityStationType();
        final Object other$securityStationType = other.getSecurityStationType();
        if (this$securityStationType == null ? other$securityStationType != null : !this$securityStationType.equals(other$securityStationType))
            return false;
        final Object this$securityStationName = this.getSecurityStationName();
        final Object other$securityStationName = other.getSecurityStationName();
        if (this$securityStationName == null ? other$securityStationName != null : !this$securityStationName.equals(other$securityStationName))
            return false;
        final Object this$responsibleOfStationId = this.getResponsibleOfStationId();
        final Object other$responsibleOfStationId = other.getResponsibleOfStationId();
        if (this$responsibleOfStationId == null ? other$responsibleOfStationId != null : !this$responsibleOfStationId.equals(other$responsibleOfStationId))
            return false;
        final Object this$resourceType = this.getResourceType();
        final Object other$resourceType = other.getResourceType();
        if (this$resourceType == null ? other$resourceType != null : !this$resourceType.equals(other$resourceType))
            return false;
        final Object this$cId = this.getCId();
        final Object other$cId = other.getCId();
        if (this$cId == null ? other$cId != null : !this$cId.equals(other$cId)) return false;
        final Object this$sex = this.getSex();
        final Object other$sex = other.getSex();
        if (this$sex == null ? other$sex != null : !this$sex.equals(other$sex)) return false;
        final Object this$industry = this.getIndustry();
        final Object other$industry = other.getIndustry();
        if (this$industry == null ? other$industry != null : !this$industry.equals(other$industry)) return false;
        final Object this$institutional = this.getInstitutional();
        final Object other$institutional = other.getInstitutional();
        if (this$institutional == null ? other$institutional != null : !this$institutional.equals(other$institutional))
            return false;
        final Object this$position = this.getPosition();
        final Object other$position = other.getPosition();
        if (this$position == null ? other$position != null : !this$position.equals(other$position)) return false;
        final Object this$thirdParty = this.getThirdParty();
        final Object other$thirdParty = other.getThirdParty();
        if (this$thirdParty == null ? other$thirdParty != null : !this$thirdParty.equals(other$thirdParty))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof RdEmployeeEntity;
    }

    /**
     * Combines the same 37 fields as equals, in the same order, so equal entities hash alike. Each
     * step is result * 59 + part, where true counts as 79, false as 97 and null as 43, and int
     * overflow simply wraps. Example: starting from 1, cLevel 2 gives 1*59+2 = 61; insure true
     * gives 61*59+79 = 3678; domainAdmin false gives 3678*59+97 = 217099.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getCLevel();
        result = result * PRIME + (this.isInsure() ? 79 : 97);
        result = result * PRIME + (this.isDomainAdmin() ? 79 : 97);
        result = result * PRIME + this.getSourceParty();
        final Object $pkId = this.getPkId();
        result = result * PRIME + ($pkId == null ? 43 : $pkId.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $idCardNo = this.getIdCardNo();
        result = result * PRIME + ($idCardNo == null ? 43 : $idCardNo.hashCode());
        final Object $headPhoto = this.getHeadPhoto();
        result = result * PRIME + ($headPhoto == null ? 43 : $headPhoto.hashCode());
        final Object $contact = this.getContact();
        result = result * PRIME + ($contact == null ? 43 : $contact.hashCode());
        final Object $companyName = this.getCompanyName();
        result = result * PRIME + ($companyName == null ? 43 : $companyName.hashCode());
        final Object $status = this.getStatus();
        // Enum hashCode is the identity hash, so the result can differ between JVM runs for the
        // same field values. It suits in-memory maps, but cannot be stored or compared across
        // processes.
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
        final Object $lonLat = this.getLonLat();
        result = result * PRIME + ($lonLat == null ? 43 : $lonLat.hashCode());
        final Object $occupationType = this.getOccupationType();
        result = result * PRIME + ($occupationType == null ? 43 : $occupationType.hashCode());
        final Object $hiredDate = this.getHiredDate();
        // Timestamp hashes through Date.hashCode, which is based on the millisecond value.
        // Timestamps that differ only in nanoseconds hash the same while equals treats them as
        // different, which still keeps equal objects hashing alike.
        result = result * PRIME + ($hiredDate == null ? 43 : $hiredDate.hashCode());
        final Object $leaveTime = this.getLeaveTime();
        result = result * PRIME + ($leaveTime == null ? 43 : $leaveTime.hashCode());
        final Object $organizationId = this.getOrganizationId();
        result = result * PRIME + ($organizationId == null ? 43 : $organizationId.hashCode());
        final Object $tenantUserId = this.getTenantUserId();
        result = result * PRIME + ($tenantUserId == null ? 43 : $tenantUserId.hashCode());
        final Object $tenantEmployeeId = this.getTenantEmployeeId();
        result = result * PRIME + ($tenantEmployeeId == null ? 43 : $tenantEmployeeId.hashCode());
        final Object $deviceNumber = this.getDeviceNumber();
        result = result * PRIME + ($deviceNumber == null ? 43 : $deviceNumber.hashCode());
        final Object $tenantImUserId = this.getTenantImUserId();
        result = result * PRIME + ($tenantImUserId == null ? 43 : $tenantImUserId.hashCode());
        final Object $securityStationId = this.getSecurityStationId();
        result = result * PRIME + ($securityStationId == null ? 43 : $securityStationId.hashCode());
        final Object $securityStationType = this.getSecurityStationType();
        result = result * PRIME + ($securityStationType == null ? 43 : $securityStationType.hashCode());
        final Object $securityStationName = this.getSecurityStationName();
        result = result * PRIME + ($securityStationName == null ? 43 : $securityStationName.hashCode());
        final Object $responsibleOfStationId = this.getResponsibleOfStationId();
        result = result * PRIME + ($responsibleOfStationId == null ? 43 : $responsibleOfStationId.hashCode());
        final Object $resourceType = this.getResourceType();
        result = result * PRIME + ($resourceType == null ? 43 : $resourceType.hashCode());
        final Object $cId = this.getCId();
        result = result * PRIME + ($cId == null ? 43 : $cId.hashCode());
        final Object $sex = this.getSex();
        result = result * PRIME + ($sex == null ? 43 : $sex.hashCode());
        final Object $industry = this.getIndustry();
        result = result * PRIME + ($industry == null ? 43 : $industry.hashCode());
        final Object $institutional = this.getInstitutional();
        result = result * PRIME + ($institutional == null ? 43 : $institutional.hashCode());
        final Object $position = this.getPosition();
        result = result * PRIME + ($position == null ? 43 : $position.hashCode());
        final Object $thirdParty = this.getThirdParty();
        result = result * PRIME + ($thirdParty == null ? 43 : $thirdParty.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists every field declared in this class in declaration order by calling the getters.
        // Nulls print as null, enums print via their toString, and superclass state is left out.
        // Values appear exactly as stored, with no masking, including idCardNo and contact.
        return "RdEmployeeEntity(pkId=" + this.getPkId() + ", id=" + this.getId() + ", name=" + this.getName() + ", idCardNo=" + this.getIdCardNo() + ", headPhoto=" + this.getHeadPhoto() + ", contact=" + this.getContact() + ", companyName=" + this.getCompanyName() + ", cLevel=" + this.getCLevel() + ", status=" + this.getStatus() + ", checkedStatus=" + this.getCheckedStatus() + ", authenticatedStatus=" + this.getAuthenticatedStatus() + ", dutyStatus=" + this.getDutyStatus() + ", militaryStatus=" + this.getMilitaryStatus() + ", securityCertificateNo=" + this.getSecurityCertificateNo() + ", lonLat=" + this.getLonLat() + ", occupationType=" + this.getOccupationType() + ", hiredDate=" + this.getHiredDate() + ", leaveTime=" + this.getLeaveTime() + ", insure=" + this.isInsure() + ", organizationId=" + this.getOrganizationId() + ", tenantUserId=" + this.getTenantUserId() + ", tenantEmployeeId=" + this.getTenantEmployeeId() + ", deviceNumber=" + this.getDeviceNumber() + ", tenantImUserId=" + this.getTenantImUserId() + ", securityStationId=" + this.getSecurityStationId() + ", securityStationType=" + this.getSecurityStationType() + ", securityStationName=" + this.getSecurityStationName() + ", responsibleOfStationId=" + this.getResponsibleOfStationId() + ", resourceType=" + this.getResourceType() + ", cId=" + this.getCId() + ", sex=" + this.getSex() + ", industry=" + this.getIndustry() + ", institutional=" + this.getInstitutional() + ", domainAdmin=" + this.isDomainAdmin() + ", position=" + this.getPosition() + ", thirdParty=" + this.getThirdParty() + ", sourceParty=" + this.getSourceParty() + ")";
    }
}
