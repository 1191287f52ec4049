/*
 * Maps one row of the tenant_employee_attendance_records table to a mutable bean that MyBatis-Plus
 * reads and writes through the column bindings on each field. The two enum fields are stored as
 * their ordinals in TINYINT columns, and the location field goes through GeoPointTypeHandler.
 * Every other field maps straight to a column of the same shape. autoResultMap on the table
 * annotation makes MyBatis-Plus build a result map, so these type handlers also run when rows are
 * read back, not only when parameters are written. Past the accessors, the class only has
 * value-based equals, hashCode and toString over all 25 fields declared here.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.open.domains.entities.valueTypes.GeoPointValueType;
import com.synefen.tenant.open.domains.typeHandlers.GeoPointTypeHandler;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.RecordStatus;
import com.synefen.tenant.open.infrastructures.enums.ReferenceType;

import java.sql.Timestamp;

import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

/**
 * 员工考勤打卡记录
 */
@TableName(value = "tenant_employee_attendance_records", autoResultMap = true)
public class TenantEmployeeAttendanceEntity extends EntityAbstract implements Aggregate {
    /**
     * 主键
     */
    @TableId(value = "id")
    private Long id;
    /**
     * 资源状态
     */
    @TableField(value = "status", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private RecordStatus recordStatus;

    /**
     * 引用数据类型
     */
    @TableField(value = "reference_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private ReferenceType referenceType;
    /**
     * 引用资源id
     */
    @TableField(value = "reference_number")
    private String referenceNumber;
    /**
     * 被打卡的员工id
     */
    @TableField(value = "tenant_employee_id")
    private String tenantEmployeeId;
    /**
     * 企业员工的用户id
     */
    @TableField(value = "tenant_user_id")
    private String tenantUserId;
    /**
     * 企业组织id
     */
    @TableField(value = "organization_id")
    private String organizationId;
    /**
     * 打卡位置
     */
    @TableField(value = "lon_lat", typeHandler = GeoPointTypeHandler.class)
    private GeoPointValueType lonLat;
    /**
     * 打卡备注
     */
    @TableField(value = "note")
    private String note;
    /**
     * 打卡的具体位置
     */
    @TableField(value = "address")
    private String address;
    /**
     * 新增时间
     */
    @TableField(value = "created_time")
    private Timestamp createdTime;

    /**
     * 姓名
     */
    @TableField(value = "name")
    private String name;

    /**
     * idCard
     */
    @TableField(value = "idCard_no")
    private String idCardNo;

    /**
     * 企业名称
     */
    @TableField(value = "company_name")
    private String companyName;
    /**
     * 保安服务单位
     */
    @TableField(value = "security_station_name")
    private String securityStationName;

    /**
     * 单位地址
     */
    @TableField(value = "security_station_address")
    private String securityStationAddress;

    /**
     * 保安上属监管部门
     */
    @TableField(value = "supervise_depart_id")
    private String superviseDepartId;
    /**
     * 保安上属监管部门名称
     */
    @TableField(value = "supervise_depart_name")
    private String superviseDepartName;

    /**
     * Plain string column with no type handler, so whatever text the caller sets is written and
     * read back unchanged.
     */
    @TableField(value = "security_certificate_no")
    private String securityCertificateNo;

    /**
     * Stored as text, unlike the Long primary key, so equality checks on it are string comparisons
     * and a value with leading zeros or spaces stays distinct.
     */
    @TableField(value = "project_id")
    private String projectId;

    /**
     * Held alongside projectId with nothing here keeping the two in step; a caller that changes
     * one has to set the other itself.
     */
    @TableField(value = "project_name")
    private String projectName;

    /**
     * One text column holds all attachments; this class neither parses nor checks its contents, so
     * any format rules live with the code that sets it.
     */
    @TableField(value = "attachments")
    private String attachments;


    /**
     * 绑定的资源类型
     */
    @TableField(value = "calculated_resource_type")
    private int calculatedResourceType;


    /**
     * 考勤代理的源头记录
     */
    @TableField(value = "header_agent")
    private String headerAgent;


    /**
     * 扩展json字段
     */
    @TableField(value = "extend_json_info")
    private String extendJsonInfo;

    /**
     * Null until a value is set or a row is loaded; equals and hashCode treat a null id as an
     * ordinary value, so two unsaved records with matching fields are equal.
     */
    public Long getId() {
        return this.id;
    }

    /**
     * Read back through EnumOrdinalTypeHandler, so the stored TINYINT picks the constant at that
     * ordinal position in RecordStatus.
     */
    public RecordStatus getRecordStatus() {
        return this.recordStatus;
    }

    public ReferenceType getReferenceType() {
        return this.referenceType;
    }

    public String getReferenceNumber() {
        return this.referenceNumber;
    }

    public String getTenantEmployeeId() {
        return this.tenantEmployeeId;
    }

    public String getTenantUserId() {
        return this.tenantUserId;
    }

    public String getOrganizationId() {
        return this.organizationId;
    }

    /**
     * Returns the held object itself, so changes made through it change this entity and its hash
     * without any setter being called.
     */
    public GeoPointValueType getLonLat() {
        return this.lonLat;
    }

    public String getNote() {
        return this.note;
    }

    public String getAddress() {
        return this.address;
    }

    /**
     * The column value as java.sql.Timestamp, which keeps nanoseconds and is compared with them in
     * equals.
     */
    public Timestamp getCreatedTime() {
        return this.createdTime;
    }

    public String getName() {
        return this.name;
    }

    public String getIdCardNo() {
        return this.idCardNo;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public String getSecurityStationName() {
        return this.securityStationName;
    }

    public String getSecurityStationAddress() {
        return this.securityStationAddress;
    }

    public String getSuperviseDepartId() {
        return this.superviseDepartId;
    }

    public String getSuperviseDepartName() {
        return this.superviseDepartName;
    }

    public String getSecurityCertificateNo() {
        return this.securityCertificateNo;
    }

    public String getProjectId() {
        return this.projectId;
    }

    public String getProjectName() {
        return this.projectName;
    }

    public String getAttachments() {
        return this.attachments;
    }

    /**
     * A primitive int, so a record that never had this set reports 0 rather than null, and no case
     * can tell "unset" apart from a stored 0.
     */
    public int getCalculatedResourceType() {
        return this.calculatedResourceType;
    }

    public String getHeaderAgent() {
        return this.headerAgent;
    }

    public String getExtendJsonInfo() {
        return this.extendJsonInfo;
    }

    /**
     * Changing the id changes hashCode, so an entity already in a HashSet or used as a HashMap key
     * must be removed before the call and added again afterwards.
     */
    public void setId(final Long id) {
        this.id = id;
    }

    /**
     * The constant's ordinal, not its name, is what gets written, so reordering or inserting
     * constants in RecordStatus changes the meaning of rows already stored.
     */
    public void setRecordStatus(final RecordStatus recordStatus) {
        this.recordStatus = recordStatus;
    }

    /**
     * Same ordinal storage as recordStatus: the TINYINT written is the position of the constant in
     * ReferenceType, so that enum's order must stay fixed.
     */
    public void setReferenceType(final ReferenceType referenceType) {
        this.referenceType = referenceType;
    }

    public void setReferenceNumber(final String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public void setTenantEmployeeId(final String tenantEmployeeId) {
        this.tenantEmployeeId = tenantEmployeeId;
    }

    public void setTenantUserId(final String tenantUserId) {
        this.tenantUserId = tenantUserId;
    }

    public void setOrganizationId(final String organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * Stored as given; the conversion to and from the lon_lat column happens in
     * GeoPointTypeHandler when the entity is written or read.
     */
    public void setLonLat(final GeoPointValueType lonLat) {
        this.lonLat = lonLat;
    }

    public void setNote(final String note) {
        this.note = note;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    /**
     * No default is set here, so a record saved without calling this leaves the column to whatever
     * the insert sends for null.
     */
    public void setCreatedTime(final Timestamp createdTime) {
        this.createdTime = createdTime;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * No format check is made on the value; it is written to the idCard_no column as passed.
     */
    public void setIdCardNo(final String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setCompanyName(final String companyName) {
        this.companyName = companyName;
    }

    public void setSecurityStationName(final String securityStationName) {
        this.securityStationName = securityStationName;
    }

    public void setSecurityStationAddress(final String securityStationAddress) {
        this.securityStationAddress = securityStationAddress;
    }

    public void setSuperviseDepartId(final String superviseDepartId) {
        this.superviseDepartId = superviseDepartId;
    }

    public void setSuperviseDepartName(final String superviseDepartName) {
        this.superviseDepartName = superviseDepartName;
    }

    public void setSecurityCertificateNo(final String securityCertificateNo) {
        this.securityCertificateNo = securityCertificateNo;
    }

    public void setProjectId(final String projectId) {
        this.projectId = projectId;
    }

    public void setProjectName(final String projectName) {
        this.projectName = projectName;
    }

    public void setAttachments(final String attachments) {
        this.attachments = attachments;
    }

    /**
     * Any int is accepted; nothing here limits it to a known set of resource types.
     */
    public void setCalculatedResourceType(final int calculatedResourceType) {
        this.calculatedResourceType = calculatedResourceType;
    }

    public void setHeaderAgent(final String headerAgent) {
        this.headerAgent = headerAgent;
    }

    /**
     * Kept as raw text; this class never parses it, so broken JSON is stored and returned without
     * error.
     */
    public void setExtendJsonInfo(final String extendJsonInfo) {
        this.extendJsonInfo = extendJsonInfo;
    }

    /**
     * Two records are equal only when all 25 fields declared here match; fields that
     * EntityAbstract may declare take no part, because super.equals is never called.
     */
    @Override public boolean equals(final Object o) {
        if (o == this) return true;
        // Rejects null and any object that is not this type or a subclass before the cast below
        // can fail.
        if (!(o instanceof TenantEmployeeAttendanceEntity)) return false;
        final TenantEmployeeAttendanceEntity other = (TenantEmployeeAttendanceEntity) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse to equal a plain instance and keep equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        // The primitive field is checked first with !=, since it cannot be null and needs no
        // boxing.
        if (this.getCalculatedResourceType() != other.getCalculatedResourceType()) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Each object field follows this pattern: both null counts as a match, exactly one null is
        // a mismatch, and otherwise the field's own equals decides.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$recordStatus = this.getRecordStatus();
        final Object other$recordStatus = other.getRecordStatus();
        if (this$recordStatus == null ? other$recordStatus != null : !this$recordStatus.equals(other$recordStatus))
            return false;
        final Object this$referenceType = this.getReferenceType();
        final Object other$referenceType = other.getReferenceType();
        if (this$referenceType == null ? other$referenceType != null : !this$referenceType.equals(other$referenceType))
            return false;
        final Object this$referenceNumber = this.getReferenceNumber();
        final Object other$referenceNumber = other.getReferenceNumber();
        if (this$referenceNumber == null ? other$referenceNumber != null : !this$referenceNumber.equals(
            other$referenceNumber))
            return false;
        final Object this$tenantEmployeeId = this.getTenantEmployeeId();
        final Object other$tenantEmployeeId = other.getTenantEmployeeId();
        if (this$tenantEmployeeId == null ? other$tenantEmployeeId != null : !this$tenantEmployeeId.equals(
            other$tenantEmployeeId))
            return false;
        final Object this$tenantUserId = this.getTenantUserId();
        final Object other$tenantUserId = other.getTenantUserId();
        if (this$tenantUserId == null ? other$tenantUserId != null : !this$tenantUserId.equals(other$tenantUserId))
            return false;
        final Object this$organizationId = this.getOrganizationId();
        final Object other$organizationId = other.getOrganizationId();
        if (this$organizationId == null ? other$organizationId != null : !this$organizationId.equals(other$organizationId))
            return false;
        final Object this$lonLat = this.getLonLat();
        final Object other$lonLat = other.getLonLat();
        // Depends on GeoPointValueType defining equals; if it does not, two points with the same
        // coordinates count as different and the records are unequal.
        if (this$lonLat == null ? other$lonLat != null : !this$lonLat.equals(other$lonLat)) return false;
        final Object this$note = this.getNote();
        final Object other$note = other.getNote();
        if (this$note == null ? other$note != null : !this$note.equals(other$note)) return false;
        final Object this$address = this.getAddress();
        final Object other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address)) return false;
        final Object this$createdTime = this.getCreatedTime();
        final Object other$createdTime = other.getCreatedTime();
        // Timestamp.equals compares nanoseconds too, so times that differ only below a millisecond
        // make the records unequal.
        if (this$createdTime == null ? other$createdTime != null : !this$createdTime.equals(other$createdTime))
            return false;
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$idCardNo = this.getIdCardNo();
        final Object other$idCardNo = other.getIdCardNo();
        if (this$idCardNo == null ? other$idCardNo != null : !this$idCardNo.equals(other$idCardNo)) return false;
        final Object this$companyName = this.getCompanyName();
        final Object other$companyName = other.getCompanyName();
        if (this$companyName == null ? other$companyName != null : !this$companyName.equals(other$companyName))
            return false;
        final Object this$securityStationName = this.getSecurityStationName();
        final Object other$securityStationName = other.getSecurityStationName();
        if (this$securityStationName == null ? other$securityStationName != null : !this$securityStationName.equals(
            other$securityStationName))
            return false;
        final Object this$securityStationAddress = this.getSecurityStationAddress();
        final Object other$securityStationAddress = other.getSecurityStationAddress();
        if (this$securityStationAddress == null ? other$securityStationAddress != null : !this$securityStationAddress.equals(
            other$securityStationAddress))
            return false;
        final Object this$superviseDepartId = this.getSuperviseDepartId();
        final Object other$superviseDepartId = other.getSuperviseDepartId();
        if (this$superviseDepartId == null ? other$superviseDepartId != null : !this$superviseDepartId.equals(
            other$superviseDepartId))
            return false;
        final Object this$superviseDepartName = this.getSuperviseDepartName();
        final Object other$superviseDepartName = other.getSuperviseDepartName();
        if (this$superviseDepartName == null ? other$superviseDepartName != null : !this$superviseDepartName.equals(
            other$superviseDepartName))
            return false;
        final Object this$securityCertificateNo = this.getSecurityCertificateNo();
        final Object other$securityCertificateNo = other.getSecurityCertificateNo();
        if (this$securityCertificateNo == null ? other$securityCertificateNo != null : !this$securityCertificateNo.equals(
            other$securityCertificateNo))
            return false;
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId)) return false;
        final Object this$projectName = this.getProjectName();
        final Object other$projectName = other.getProjectName();
        if (this$projectName == null ? other$projectName != null : !this$projectName.equals(other$projectName))
            return false;
        final Object this$attachments = this.getAttachments();
        final Object other$attachments = other.getAttachments();
        if (this$attachments == null ? other$attachments != null : !this$attachments.equals(other$attachments))
            return false;
        final Object this$headerAgent = this.getHeaderAgent();
        final Object other$headerAgent = other.getHeaderAgent();
        if (this$headerAgent == null ? other$headerAgent != null : !this$headerAgent.equals(other$headerAgent))
            return false;
        final Object this$extendJsonInfo = this.getExtendJsonInfo();
        final Object other$extendJsonInfo = other.getExtendJsonInfo();
        if (this$extendJsonInfo == null ? other$extendJsonInfo != null : !this$extendJsonInfo.equals(other$extendJsonInfo))
            return false;
        // Reached only when no field differed; any mismatch above has already returned false.
        return true;
    }

    /**
     * Called from equals on the other object; a subclass that adds fields would override this to
     * accept only its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof TenantEmployeeAttendanceEntity;
    }

    /**
     * Combines the same 25 fields that equals compares, so equal records always get the same hash,
     * as hash-based collections need.
     */
    @Override public int hashCode() {
        // Each step multiplies the running result by 59 and adds the next field's hash; the int
        // arithmetic wraps on overflow without error, which is fine for a hash.
        final int PRIME = 59;
        int result = 1;
        // The int itself serves as its hash; example with calculatedResourceType 0 and id null: 1
        // * 59 + 0 = 59, then 59 * 59 + 43 = 3524.
        result = result * PRIME + this.getCalculatedResourceType();
        final Object $id = this.getId();
        // A null field adds the fixed value 43 rather than 0, so a null field and a field whose
        // hash happens to be 0 feed different values into the result.
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $recordStatus = this.getRecordStatus();
        result = result * PRIME + ($recordStatus == null ? 43 : $recordStatus.hashCode());
        final Object $referenceType = this.getReferenceType();
        result = result * PRIME + ($referenceType == null ? 43 : $referenceType.hashCode());
        final Object $referenceNumber = this.getReferenceNumber();
        result = result * PRIME + ($referenceNumber == null ? 43 : $referenceNumber.hashCode());
        final Object $tenantEmployeeId = this.getTenantEmployeeId();
        result = result * PRIME + ($tenantEmployeeId == null ? 43 : $tenantEmployeeId.hashCode());
        final Object $tenantUserId = this.getTenantUserId();
        result = result * PRIME + ($tenantUserId == null ? 43 : $tenantUserId.hashCode());
        final Object $organizationId = this.getOrganizationId();
        result = result * PRIME + ($organizationId == null ? 43 : $organizationId.hashCode());
        final Object $lonLat = this.getLonLat();
        // GeoPointValueType's own hashCode is used, so it must agree with that type's equals or
        // equal records could hash differently.
        result = result * PRIME + ($lonLat == null ? 43 : $lonLat.hashCode());
        final Object $note = this.getNote();
        result = result * PRIME + ($note == null ? 43 : $note.hashCode());
        final Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        final Object $createdTime = this.getCreatedTime();
        // Timestamp's hash comes from its millisecond time, so two timestamps that differ only in
        // nanoseconds give the same hash here even though equals tells them apart.
        result = result * PRIME + ($createdTime == null ? 43 : $createdTime.hashCode());
        final Object $name = this.getName();
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $idCardNo = this.getIdCardNo();
        result = result * PRIME + ($idCardNo == null ? 43 : $idCardNo.hashCode());
        final Object $companyName = this.getCompanyName();
        result = result * PRIME + ($companyName == null ? 43 : $companyName.hashCode());
        final Object $securityStationName = this.getSecurityStationName();
        result = result * PRIME + ($securityStationName == null ? 43 : $securityStationName.hashCode());
        final Object $securityStationAddress = this.getSecurityStationAddress();
        result = result * PRIME + ($securityStationAddress == null ? 43 : $securityStationAddress.hashCode());
        final Object $superviseDepartId = this.getSuperviseDepartId();
        result = result * PRIME + ($superviseDepartId == null ? 43 : $superviseDepartId.hashCode());
        final Object $superviseDepartName = this.getSuperviseDepartName();
        result = result * PRIME + ($superviseDepartName == null ? 43 : $superviseDepartName.hashCode());
        final Object $securityCertificateNo = this.getSecurityCertificateNo();
        result = result * PRIME + ($securityCertificateNo == null ? 43 : $securityCertificateNo.hashCode());
        final Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $projectName = this.getProjectName();
        result = result * PRIME + ($projectName == null ? 43 : $projectName.hashCode());
        final Object $attachments = this.getAttachments();
        result = result * PRIME + ($attachments == null ? 43 : $attachments.hashCode());
        final Object $headerAgent = this.getHeaderAgent();
        result = result * PRIME + ($headerAgent == null ? 43 : $headerAgent.hashCode());
        final Object $extendJsonInfo = this.getExtendJsonInfo();
        result = result * PRIME + ($extendJsonInfo == null ? 43 : $extendJsonInfo.hashCode());
        // The value changes whenever any of the 25 fields is set to something different, since
        // every setter feeds into it.
        return result;
    }

    @Override public String toString() {
        // Builds the text from every field in declaration order, including name, idCardNo and
        // lonLat, so logging an entity writes those values as well; nulls print as "null".
        return "TenantEmployeeAttendanceEntity(id=" + this.getId() + ", recordStatus=" + this.getRecordStatus() + ", referenceType=" + this.getReferenceType() + ", referenceNumber=" + this.getReferenceNumber() + ", tenantEmployeeId=" + this.getTenantEmployeeId() + ", tenantUserId=" + this.getTenantUserId() + ", organizationId=" + this.getOrganizationId() + ", lonLat=" + this.getLonLat() + ", note=" + this.getNote() + ", address=" + this.getAddress() + ", createdTime=" + this.getCreatedTime() + ", name=" + this.getName() + ", idCardNo=" + this.getIdCardNo() + ", companyName=" + this.getCompanyName() + ", securityStationName=" + this.getSecurityStationName() + ", securityStationAddress=" + this.getSecurityStationAddress() + ", superviseDepartId=" + this.getSuperviseDepartId() + ", superviseDepartName=" + this.getSuperviseDepartName() + ", securityCertificateNo=" + this.getSecurityCertificateNo() + ", projectId=" + this.getProjectId() + ", projectName=" + this.getProjectName() + ", attachments=" + this.getAttachments() + ", calculatedResourceType=" + this.getCalculatedResourceType() + ", headerAgent=" + this.getHeaderAgent() + ", extendJsonInfo=" + this.getExtendJsonInfo() + ")";
    }
}
