/*
 * Holds a flattened report row in report_employees for one employee, with values copied from the
 * employee, its tenant user, organization, default department and selected credential. create
 * builds a row keyed by the employee id with the organization id as domain id, fills it through
 * update and marks it not deleted. update can be called again later to refresh the copied columns
 * and clear the deletion flag. Tenant-user status enums are turned into fixed Chinese labels, and
 * credential validity dates into yyyy-MM-dd text. Every setter is protected, so code outside the
 * package and its subclasses changes a row only through create, update and markAsDeleted.
 */
package com.synefen.tenant.domain.entities.reports;

import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.entities.SyncDomainEntityAbstract;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.tenant.bcx.infrastructures.enums.Sex;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.Infrastructures.enums.UserType;
import com.synefen.tenant.domain.entities.DepartmentEntity;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.entities.TenantUserCredentialsEntity;
import com.synefen.tenant.domain.entities.TenantUserEntity;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 员工信息记录实体
 */
@Table(name = "report_employees")
@Entity
public class EmployeeReportEntity extends SyncDomainEntityAbstract implements IAggregate {

    @Id
    @Column(name = "id")
    private String id;

    @Column(name = "name")
    private String name;

    @Column(name = "depart_id")
    private String departId;

    @Column(name = "depart_name")
    private String departName;

    /**
     * update always writes OccupationType.Normal here, whatever the employee holds.
     */
    @Column(name = "occupation_type")
    private OccupationType occupationType;

    @Column(name = "job_type")
    private String jobType;

    @Column(name = "credential_type")
    private CredentialType credentialType;

    @Column(name = "credential_number")
    private String credentialNumber;

    @Column(name = "telephone")
    private String telephone;

    @Column(name = "hired_date")
    private Date hiredDate;

    @Column(name = "birth_date")
    private Date birthDate;

    @Column(name = "sex")
    private Sex sex;

    @Column(name = "nationality")
    private String nationality;

    @Column(name = "education")
    private String education;

    @Column(name = "stature")
    private String stature;

    @Column(name = "blood_type")
    private String bloodType;

    @Column(name = "nation")
    private String nation;

    @Column(name = "politics_status")
    private String politicsStatus;

    @Column(name = "military_status")
    private String militaryStatus;

    @Column(name = "home_address")
    private String homeAddress;

    @Column(name = "household_type")
    private String householdType;

    @Column(name = "emergency_contact")
    private String emergencyContact;

    @Column(name = "emergency_phone")
    private String emergencyPhone;

    @Column(name = "license_level")
    private String licenseLevel;

    /**
     * True only when the tenant user's type is exSoldier; every other type, including null, gives
     * False.
     */
    @Column(name = "is_veteran")
    private TrueFalseStatus isVeteran;

    @Column(name = "work_years")
    private String workYears;

    @Column(name = "disease_history")
    private String diseaseHistory;

    /**
     * Holds a Chinese label derived from the tenant user's checked status, or an empty string, not
     * a boolean.
     */
    @Column(name = "is_certified")
    private String isCertified;

    @Column(name = "id_face_photo")
    private String IDFacePhoto;

    @Column(name = "id_nation_photo")
    private String IDNationPhoto;

    @Column(name = "id_header_photo")
    private String IDHeaderPhoto;

    /**
     * update sets True unless the employment status is OffJob.
     */
    @Column(name = "is_in_my_company")
    private TrueFalseStatus isInMyCompany;

    /**
     * Copied from the tenant user's authenticated time on each update.
     */
    @Column(name = "last_auth_time")
    private Timestamp LastAuthTime;

    @Column(name = "last_search_past_time")
    private Timestamp lastSearchPastTime;

    @Column(name = "leave_date")
    private Timestamp leaveDate;

    @Column(name = "company_name")
    private String companyName;

    @Column(name = "insure")
    private TrueFalseStatus insure;

    /**
     * Both validity columns hold yyyy-MM-dd text, or "永久" (permanent) when the credential has no
     * date on that side.
     */
    @Column(name = "id_validation_s")
    private String idValidationS;

    @Column(name = "id_validation_e")
    private String idValidationE;

    @Column(name = "id_address")
    private String idAddress;

    @Column(name = "attendance_site_status")
    private String attendanceSiteStatus;

    @Column(name = "location")
    private String location;

    /**
     * update does not write this column, so it keeps whatever value was loaded or set through its
     * setter.
     */
    @Column(name = "data_restrict")
    private Timestamp dataRestrict;

    @Column(name = "certification")
    private String certification;

    @Column(name = "document_id_bool")
    private String documentIDBool;

    @Column(name = "is_state")
    private String isState;

    @Column(name = "remark")
    private String remark;

    @Column(name = "version")
    private long version;

    @Column(name = "last_updated_time")
    private Timestamp lastUpdatedTime;

    /**
     * Holds a Chinese label derived from the tenant user's authenticate status, or an empty string
     * when the status is null or unmatched.
     */
    @Column(name = "shi_ming")
    private String shiming;

    /**
     * Deletion is a flag on the row; markAsDeleted flips it and the row itself stays in the table.
     */
    @Column(name = "is_deleted")
    private TrueFalseStatus isDeleted;

    @Column(name = "superior_id")
    private String superiorId;

    @Column(name = "tenant_user_id")
    private String tenantUserId;

    /**
     * Set to the current instant by the no-arg constructor; update never touches it.
     */
    @Column(name = "created_time")
    private Timestamp createdTime;

    @Column(name = "organization_id", length = 200)
    private String organizationId;

    /**
     * Neither photo column is written by update, so both keep their loaded or previously set
     * values.
     */
    @Column(name = "one_inch_color_white_photo", length = 1000)
    private String oneInchColorWhitePhoto;

    @Column(name = "two_inch_color_blue_photo", length = 1000)
    private String twoInchColorBluePhoto;

    /**
     * 是否当前您的公司
     */
    @Column(name = "is_in_mycompany")
    private String isInmycompany;


    /**
     * JPA also builds loaded rows through this constructor, then overwrites createdTime with the
     * stored column value because access goes through the fields.
     */
    protected EmployeeReportEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * Calling this() first gives the new row its creation time; organId goes to the inherited
     * domain id, while the organizationId column is filled separately by update.
     */
    protected EmployeeReportEntity(String id, String organId) {
        this();

        this.setId(id);
        this.setDomainId(organId);
    }

    /**
     * The employee must have an organization, because its id is read before update runs; update
     * then fills all copied columns, and the deletion flag ends up False.
     */
    public static EmployeeReportEntity create(EmployeeEntity employee) {
        EmployeeReportEntity reportEntity = new EmployeeReportEntity(employee.getId(), employee.getOrganization().getId());
        reportEntity.update(employee);
        reportEntity.setIsDeleted(TrueFalseStatus.False);
        return reportEntity;
    }

    /**
     * Overwrites the copied columns from the employee graph. The employee's tenant user and
     * organization are dereferenced without checks, so both must be non-null. Columns with no
     * source are set to empty strings. When the default department or the selected credential is
     * null, the columns they feed keep their previous values, which are null on a freshly created
     * row.
     */
    public void update(EmployeeEntity employee) {
        // Clearing the flag first means that refreshing a soft-deleted row makes it live again.
        this.markAsDeleted(false);
        TenantUserEntity tenantUser = employee.getTenantUser();
        OrganizationEntity organization = employee.getOrganization();
        // May be null; the credential columns are copied only when it is present.
        TenantUserCredentialsEntity userCredentials = tenantUser.getSelectedCredential();

        DepartmentEntity department = employee.getDefaultDepartment();

        // A single instant feeds both lastUpdatedTime and version so the two agree; if now is
        // 1,500 ms after the epoch, version becomes 1500. Two updates within the same millisecond
        // give equal versions.
        Timestamp now = Timestamp.from(Instant.now());

        this.setLastUpdatedTime(now);
        this.setVersion(now.getTime());
        this.setBirthDate(tenantUser.getBirthdate());
        this.setEducation(tenantUser.getEducation());
        this.setAttendanceSiteStatus("");
        this.setBloodType("");
        this.setCertification("");
        this.setCompanyName(organization.getName());
        this.setDocumentIDBool("");
        // A null superior id means the employee has no superior.
        this.setSuperiorId(employee.getSuperior() == null ? null : employee.getSuperior().getId());
        // Without a default department, departId and departName are left as they were and are not
        // cleared.
        if (department != null) {
            this.setDepartId(department.getId());
            this.setDepartName(department.getName());
        }

        this.setDiseaseHistory("");
        this.setAttendanceSiteStatus("");
        this.setEmergencyContact("");
        this.setName(tenantUser.getName());
        this.setOccupationType(OccupationType.Normal);
        this.setJobType("xxxxxxx");
        this.setTelephone(tenantUser.getTelephone());
        this.setTenantUserId(tenantUser.getId());
        this.setHiredDate(employee.getHiredDate());
        this.setSex(tenantUser.getSex());
        this.setNationality("");
        this.setStature(tenantUser.getStature());
        this.setNation(tenantUser.getNation());
        this.setPoliticsStatus(tenantUser.getPoliticsStatus());
        this.setMilitaryStatus(tenantUser.getMilitaryStatus());
        this.setHouseholdType(tenantUser.getHouseholdType());
        this.setEmergencyContact("");
        this.setEmergencyPhone("");
        this.setLicenseLevel("");
        // Compared by identity, so a null user type falls to False without error.
        this.setIsVeteran(tenantUser.getUserType() == UserType.exSoldier ? TrueFalseStatus.True : TrueFalseStatus.False);
        this.setWorkYears("");
        this.setDiseaseHistory("");
        // The label is reset before the switch, so a stale value cannot survive when the status is
        // null or hits the default branch.
        this.setShiming("");
        this.setOrganizationId(organization.getId());

        // The null check is required because a Java switch on a null enum throws
        // NullPointerException. Authenticating maps to "认证中" (in progress), Passed to "已认证"
        // (authenticated), Failed to "认证失败" (failed) and UnAuthenticated to "未认证" (not
        // authenticated); any other value keeps the empty string.
        if (tenantUser.getAuthenticateStatus() != null) {
            switch (tenantUser.getAuthenticateStatus()) {
                case Authenticating:
                    this.setShiming("认证中");
                    break;
                case Passed:
                    this.setShiming("已认证");
                    break;
                case Failed:
                    this.setShiming("认证失败");
                    break;
                case UnAuthenticated:
                    this.setShiming("未认证");
                    break;
                default:
                    break;
            }
        }

        // The reset plays the same role as the one for the authentication label: an unmatched or
        // null checked status ends as an empty string.
        this.setIsCertified("");

        // Matched maps to "已核验" (verified), Commit to "已提交" (submitted) and None to "未提交" (not
        // submitted).
        if (tenantUser.getCheckedStatus() != null) {
            switch (tenantUser.getCheckedStatus()) {
                case Matched:
                    this.setIsCertified("已核验");
                    break;
                case Commit:
                    this.setIsCertified("已提交");
                    break;
                case None:
                    this.setIsCertified("未提交");
                    break;
                default:
                    break;
            }
        }

        // With no selected credential, the credential type, number, photos, addresses and validity
        // columns all keep their earlier values.
        if (userCredentials != null) {
            this.setCredentialNumber(userCredentials.getNumber());
            this.setCredentialType(userCredentials.getCredentialType());
            // homeAddress and idAddress are both taken from the same credential address.
            this.setHomeAddress(userCredentials.getAddress());
            this.setIDFacePhoto(userCredentials.getFrontPhoto());
            this.setIDNationPhoto(userCredentials.getReversePhoto());
            this.setIDHeaderPhoto(userCredentials.getHeadPhoto());

            // A new formatter per call keeps the non-thread-safe SimpleDateFormat unshared; it
            // formats in the JVM's default time zone, so the day written can shift with that zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // A null valid-from date becomes "永久" (permanent), and the same rule applies to the
            // valid-to date on the next line.
            this.setIdValidationS(userCredentials.getValidDateFrom() == null ? "永久" : simpleDateFormat.format(userCredentials.getValidDateFrom()));
            this.setIdValidationE(userCredentials.getValidDateTo() == null ? "永久" : simpleDateFormat.format(userCredentials.getValidDateTo()));
            this.setIdAddress(userCredentials.getAddress());
        }

        // Defaulting to True and overriding only for OffJob means every other status, including
        // null, counts as in the company.
        this.setIsInMyCompany(TrueFalseStatus.True);
        if (employee.getStatus() == EmploymentStatus.OffJob) {
            this.setIsInMyCompany(TrueFalseStatus.False);
        }

        this.setLastAuthTime(tenantUser.getAuthenticatedTime());
        this.setLeaveDate(employee.getLeaveTime());
        this.setInsure(employee.getInsure());
        this.setAttendanceSiteStatus("");
        // The tenant user's longitude/latitude JSON text is stored unchanged, without parsing.
        this.setLocation(tenantUser.getLonLatJson());
        this.setDocumentIDBool("");
        this.setIsState("");
        // The remark column carries the tenant user's authentication result text, replacing any
        // earlier remark.
        this.setRemark(tenantUser.getAuthenticatedResult());
    }

    /**
     * Maps true to TrueFalseStatus.True and false to False; only the flag changes, and no other
     * column is touched.
     */
    public void markAsDeleted(boolean isDeleted) {
        this.setIsDeleted(isDeleted ? TrueFalseStatus.True : TrueFalseStatus.False);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDepartId() {
        return departId;
    }

    public String getDepartName() {
        return departName;
    }

    public OccupationType getOccupationType() {
        return occupationType;
    }

    public String getJobType() {
        return jobType;
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }

    public String getCredentialNumber() {
        return credentialNumber;
    }

    public String getTelephone() {
        return telephone;
    }

    public Date getHiredDate() {
        return hiredDate;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public Sex getSex() {
        return sex;
    }

    public String getNationality() {
        return nationality;
    }

    public String getEducation() {
        return education;
    }

    public String getStature() {
        return stature;
    }

    public String getBloodType() {
        return bloodType;
    }

    public String getNation() {
        return nation;
    }

    public String getPoliticsStatus() {
        return politicsStatus;
    }

    public String getMilitaryStatus() {
        return militaryStatus;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public String getHouseholdType() {
        return householdType;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public String getLicenseLevel() {
        return licenseLevel;
    }

    public TrueFalseStatus getIsVeteran() {
        return isVeteran;
    }

    public String getWorkYears() {
        return workYears;
    }

    public String getDiseaseHistory() {
        return diseaseHistory;
    }

    public String getIsCertified() {
        return isCertified;
    }

    public String getIDFacePhoto() {
        return IDFacePhoto;
    }

    public String getIDNationPhoto() {
        return IDNationPhoto;
    }

    public String getIDHeaderPhoto() {
        return IDHeaderPhoto;
    }

    public TrueFalseStatus getIsInMyCompany() {
        return isInMyCompany;
    }

    public Timestamp getLastAuthTime() {
        return LastAuthTime;
    }

    public Timestamp getLastSearchPastTime() {
        return lastSearchPastTime;
    }

    public Timestamp getLeaveDate() {
        return leaveDate;
    }

    public String getCompanyName() {
        return companyName;
    }

    public TrueFalseStatus getInsure() {
        return insure;
    }

    public String getIdValidationS() {
        return idValidationS;
    }

    public String getIdValidationE() {
        return idValidationE;
    }

    public String getIdAddress() {
        return idAddress;
    }

    public String getAttendanceSiteStatus() {
        return attendanceSiteStatus;
    }

    public String getLocation() {
        return location;
    }

    public Timestamp getDataRestrict() {
        return dataRestrict;
    }

    public String getCertification() {
        return certification;
    }

    public String getDocumentIDBool() {
        return documentIDBool;
    }

    public String getIsState() {
        return isState;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * The value is milliseconds since the epoch, taken at the most recent update call, or 0 if
     * update has never run on this instance.
     */
    public long getVersion() {
        return version;
    }

    public Timestamp getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public String getShiming() {
        return shiming;
    }

    public TrueFalseStatus getIsDeleted() {
        return isDeleted;
    }

    public String getSuperiorId() {
        return superiorId;
    }

    public String getTenantUserId() {
        return tenantUserId;
    }

    public Timestamp getCreatedTime() {
        return createdTime;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getOneInchColorWhitePhoto() {
        return oneInchColorWhitePhoto;
    }

    public String getTwoInchColorBluePhoto() {
        return twoInchColorBluePhoto;
    }

    /**
     * The setters are protected so that callers outside the package and its subclasses go through
     * create and update, which keep the copied columns consistent with their sources.
     */
    protected void setId(final String id) {
        this.id = id;
    }

    protected void setName(final String name) {
        this.name = name;
    }

    protected void setDepartId(final String departId) {
        this.departId = departId;
    }

    protected void setDepartName(final String departName) {
        this.departName = departName;
    }

    protected void setOccupationType(final OccupationType occupationType) {
        this.occupationType = occupationType;
    }

    protected void setJobType(final String jobType) {
        this.jobType = jobType;
    }

    protected void setCredentialType(final CredentialType credentialType) {
        this.credentialType = credentialType;
    }

    protected void setCredentialNumber(final String credentialNumber) {
        this.credentialNumber = credentialNumber;
    }

    protected void setTelephone(final String telephone) {
        this.telephone = telephone;
    }

    protected void setHiredDate(final Date hiredDate) {
        this.hiredDate = hiredDate;
    }

    protected void setBirthDate(final Date birthDate) {
        this.birthDate = birthDate;
    }

    protected void setSex(final Sex sex) {
        this.sex = sex;
    }

    protected void setNationality(final String nationality) {
        this.nationality = nationality;
    }

    protected void setEducation(final String education) {
        this.education = education;
    }

    protected void setStature(final String stature) {
        this.stature = stature;
    }

    protected void setBloodType(final String bloodType) {
        this.bloodType = bloodType;
    }

    protected void setNation(final String nation) {
        this.nation = nation;
    }

    protected void setPoliticsStatus(final String politicsStatus) {
        this.politicsStatus = politicsStatus;
    }

    protected void setMilitaryStatus(final String militaryStatus) {
        this.militaryStatus = militaryStatus;
    }

    protected void setHomeAddress(final String homeAddress) {
        this.homeAddress = homeAddress;
    }

    protected void setHouseholdType(final String householdType) {
        this.householdType = householdType;
    }

    protected void setEmergencyContact(final String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    protected void setEmergencyPhone(final String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    protected void setLicenseLevel(final String licenseLevel) {
        this.licenseLevel = licenseLevel;
    }

    protected void setIsVeteran(final TrueFalseStatus isVeteran) {
        this.isVeteran = isVeteran;
    }

    protected void setWorkYears(final String workYears) {
        this.workYears = workYears;
    }

    protected void setDiseaseHistory(final String diseaseHistory) {
        this.diseaseHistory = diseaseHistory;
    }

    protected void setIsCertified(final String isCertified) {
        this.isCertified = isCertified;
    }

    protected void setIDFacePhoto(final String IDFacePhoto) {
        this.IDFacePhoto = IDFacePhoto;
    }

    protected void setIDNationPhoto(final String IDNationPhoto) {
        this.IDNationPhoto = IDNationPhoto;
    }

    protected void setIDHeaderPhoto(final String IDHeaderPhoto) {
        this.IDHeaderPhoto = IDHeaderPhoto;
    }

    protected void setIsInMyCompany(final TrueFalseStatus isInMyCompany) {
        this.isInMyCompany = isInMyCompany;
    }

    protected void setLastAuthTime(final Timestamp LastAuthTime) {
        this.LastAuthTime = LastAuthTime;
    }

    protected void setLastSearchPastTime(final Timestamp lastSearchPastTime) {
        this.lastSearchPastTime = lastSearchPastTime;
    }

    protected void setLeaveDate(final Timestamp leaveDate) {
        this.leaveDate = leaveDate;
    }

    protected void setCompanyName(final String companyName) {
        this.companyName = companyName;
    }

    protected void setInsure(final TrueFalseStatus insure) {
        this.insure = insure;
    }

    protected void setIdValidationS(final String idValidationS) {
        this.idValidationS = idValidationS;
    }

    protected void setIdValidationE(final String idValidationE) {
        this.idValidationE = idValidationE;
    }

    protected void setIdAddress(final String idAddress) {
        this.idAddress = idAddress;
    }

    protected void setAttendanceSiteStatus(final String attendanceSiteStatus) {
        this.attendanceSiteStatus = attendanceSiteStatus;
    }

    protected void setLocation(final String location) {
        this.location = location;
    }

    protected void setDataRestrict(final Timestamp dataRestrict) {
        this.dataRestrict = dataRestrict;
    }

    protected void setCertification(final String certification) {
        this.certification = certification;
    }

    protected void setDocumentIDBool(final String documentIDBool) {
        this.documentIDBool = documentIDBool;
    }

    protected void setIsState(final String isState) {
        this.isState = isState;
    }

    protected void setRemark(final String remark) {
        this.remark = remark;
    }

    protected void setVersion(final long version) {
        this.version = version;
    }

    protected void setLastUpdatedTime(final Timestamp lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    protected void setShiming(final String shiming) {
        this.shiming = shiming;
    }

    /**
     * markAsDeleted and create both go through this setter; update clears the flag via
     * markAsDeleted before copying.
     */
    protected void setIsDeleted(final TrueFalseStatus isDeleted) {
        this.isDeleted = isDeleted;
    }

    protected void setSuperiorId(final String superiorId) {
        this.superiorId = superiorId;
    }

    protected void setTenantUserId(final String tenantUserId) {
        this.tenantUserId = tenantUserId;
    }

    /**
     * Called by the no-arg constructor; JPA later replaces the value with the stored column when
     * it loads a row.
     */
    protected void setCreatedTime(final Timestamp createdTime) {
        this.createdTime = createdTime;
    }

    protected void setOrganizationId(final String organizationId) {
        this.organizationId = organizationId;
    }

    protected void setOneInchColorWhitePhoto(final String oneInchColorWhitePhoto) {
        this.oneInchColorWhitePhoto = oneInchColorWhitePhoto;
    }

    protected void setTwoInchColorBluePhoto(final String twoInchColorBluePhoto) {
        this.twoInchColorBluePhoto = twoInchColorBluePhoto;
    }
}
