/*
 * Aggregate root for an organization. It holds naming, industry and supervision codes, referral
 * details, registered and business locations, coordinates, approval information, a lifecycle
 * status, a soft-delete flag and an owner. It also holds company details that share its primary
 * key, plus cascaded departments and employees. New organizations come from createBasic, which
 * also creates the root department, or from create, which adds registration and referral fields on
 * top of it. Later changes go through intent-named methods. All of them stamp lastUpdatedTime
 * except the two setCompanyEntity overloads and setDynamicFields, the one public setter, which
 * merges rather than replaces.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.components.EventDispatcher;
import com.synefen.Infrastructures.components.JsonProvider;
import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.ApprovedStatus;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.MasterSlaveType;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.enums.OrganizationsStatus;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.Infrastructures.utils.UUIDUtil;
import com.synefen.tenant.bcx.infrastructures.valueTypes.LonLatValueType;
import com.synefen.tenant.domain.entities.converters.JsonMapConverter;
import com.synefen.tenant.domain.entities.valueTypes.ApprovedInformationValueType;
import com.synefen.tenant.domain.entities.valueTypes.LocationValueType;
import com.synefen.tenant.domain.services.commands.organizations.CreateMyOrganizationCommand;
import com.synefen.tenant.domain.services.commands.organizations.RegisterCompanyCommand;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Table;

/**
 * 组织(企业/团队)
 */
@Table(name = "tenant_organizations")
@Entity
public class OrganizationEntity extends EntityAbstract implements IAggregate {
    /**
     * createBasic sets this from UUIDUtil.getShortUuid, and the company record reuses the same
     * value as its own key.
     */
    @Id
    @Column(length = 50)
    private String id;

    /**
     * createBasic copies the id into code, so the two start out equal, and no public method
     * changes code afterwards.
     */
    @Column(name = "code", length = 50, nullable = false)
    private String code;

    /**
     * Declared unique, so two organizations with the same name conflict in a schema built from
     * this mapping; the large change method can rename an organization and is bound by the same
     * rule.
     */
    @Column(name = "name", length = 200, nullable = false, unique = true)
    private String name;

    @Column(name = "sys_name", length = 200)
    private String sysName;

    @Column(name = "description", length = 2000)
    private String description;

    @Column(name = "logo_path", length = 500)
    private String logoPath;

    @Column(name = "telephone", length = 50)
    private String telephone;

    /**
     * 行业编码
     */
    @Column(name = "industry_code", length = 50)
    private String industryCode;

    /**
     * 机构类型编码
     */
    @Column(name = "institutional_code", length = 50)
    private String institutionalCode;

    @Column(name = "industry_detail_type", length = 100)
    private String industryDetailType;

    @Column(name = "type", length = 100)
    private String type;

    /**
     * 监管地区编码
     */
    @Column(name = "supervise_region_code", length = 50)
    private String superviseRegionCode;

    @Column(name = "supervise_depart_id", length = 100)
    private String superviseDepartId;

    @Column(name = "supervise_depart_name", length = 200)
    private String superviseDepartName;

    /**
     * 推荐该组织注册的组织及员工
     */
    @Column(name = "share_organization_id", length = 50)
    private String shareOrganizationId;

    /**
     * The referral fields are set only by create; neither change overload touches them.
     */
    @Column(name = "share_organization_name", length = 200)
    private String shareOrganizationName;

    @Column(name = "share_employee_id", length = 100)
    private String shareEmployeeId;

    @Column(name = "share_employee_name", length = 200)
    private String shareEmployeeName;

    /**
     * The same LocationValueType is embedded twice, so each copy needs its own overrides to get
     * separate register_* or business_* columns; without them both would map to the same column
     * names.
     */
    @Embedded
    @AttributeOverrides({
            @AttributeOverride(name = "province", column = @Column(name = "register_province", length = 50)),
            @AttributeOverride(name = "city", column = @Column(name = "register_city", length = 50)),
            @AttributeOverride(name = "district", column = @Column(name = "register_district", length = 50)),
            @AttributeOverride(name = "address", column = @Column(name = "register_address", length = 200))
    })
    private LocationValueType placeOfRegister;

    @Embedded
    @AttributeOverrides({
            @AttributeOverride(name = "province", column = @Column(name = "business_province", length = 50)),
            @AttributeOverride(name = "city", column = @Column(name = "business_city", length = 50)),
            @AttributeOverride(name = "district", column = @Column(name = "business_district", length = 50)),
            @AttributeOverride(name = "address", column = @Column(name = "business_address", length = 200))
    })
    private LocationValueType placeOfBusiness;

    /**
     * Written only by the large change method, which overwrites it even with null.
     */
    @Column(name = "location_address", length = 500)
    private String locationAddress;

    /**
     * Longitude and latitude map to default columns named after the fields, and the large change
     * method keeps lonLatJson in step with them.
     */
    private Double longitude;

    private Double latitude;

    /**
     * 经纬度: {"lat":..,"lon":..}
     */
    @Column(name = "lon_lat_json", length = 200)
    private String lonLatJson;

    /**
     * Primitive int set to 0 by the constructor; no public method here changes it.
     */
    @Column(name = "organization_level", nullable = false)
    private int organizationLevel;

    /**
     * Embedded approval state; the constructor starts it at Init with an empty note, and approve
     * replaces the whole value object.
     */
    @Embedded
    @AttributeOverrides({
            @AttributeOverride(name = "status", column = @Column(name = "approved_information_status")),
            @AttributeOverride(name = "lastUpdatedTime", column = @Column(name = "approved_information_last_updated_time")),
            @AttributeOverride(name = "note", column = @Column(name = "approved_information_note", length = 500))
    })
    private ApprovedInformationValueType approvedInformationValueType;

    /**
     * Stored by ordinal and nullable; a new organization leaves it null until changeStatus is
     * called.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "status")
    private OrganizationsStatus status;

    @Column(name = "is_deleted", nullable = false)
    private TrueFalseStatus deleted;

    /**
     * 所有者
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.DETACH)
    @JoinColumn(name = "tenant_user_id", referencedColumnName = "id")
    private TenantUserEntity tenantUser;

    /**
     * 企业资料(与组织同一编号)
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @PrimaryKeyJoinColumn
    private CompanyEntity company;

    /**
     * Departments and employees are inverse sides mapped by the organization field of each child,
     * so the child's own reference decides the stored link. Cascade ALL makes persisting or
     * removing the organization do the same to its children.
     */
    @OneToMany(mappedBy = "organization", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private Collection<DepartmentEntity> departments;

    @OneToMany(mappedBy = "organization", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private Collection<EmployeeEntity> employees;

    /**
     * 扩展字段(JSON)
     */
    @Convert(converter = JsonMapConverter.class)
    @Column(name = "dynamic_fields", columnDefinition = "text")
    private Map<String, Object> dynamicFields;

    /**
     * Set by the constructor; JPA loading replaces it with the stored value.
     */
    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    @Column(name = "last_updated_time")
    private Timestamp lastUpdatedTime;

    /**
     * Defaults for a new organization: created now, not deleted, level 0, and approval Init with
     * an empty note. Status, owner, company and both collections stay null here. createBasic then
     * fills the collections.
     */
    protected OrganizationEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
        this.setDeleted(TrueFalseStatus.False);
        this.setOrganizationLevel(0);
        this.setApprovedInformationValueType(ApprovedInformationValueType.create(ApprovedStatus.Init, ""));
    }

    /**
     * 创建组织(待审批)及其根部门
     */
    public static OrganizationEntity createBasic(String industryCode, String institutionalCode, String name, String telephone) {
        OrganizationEntity organization = new OrganizationEntity();
        // id and code receive the same short UUID, so code can only be read once the id is set.
        organization.setId(UUIDUtil.getShortUuid());
        organization.setCode(organization.getId());
        organization.setName(name);
        organization.setTelephone(telephone);
        organization.setIndustryCode(industryCode);
        organization.setInstitutionalCode(institutionalCode);
        // The root department is given the organization's name and 0 and becomes the only
        // department. Employees start as an empty list so addEmployee can append without a null
        // check.
        Collection<DepartmentEntity> departments = new ArrayList<>();
        departments.add(DepartmentEntity.createRoot(organization, name, 0));
        organization.setDepartments(departments);
        organization.setEmployees(new ArrayList<>());
        return organization;
    }

    /**
     * 注册企业(待审批)及其根部门
     */
    public static OrganizationEntity create(String industryCode, String institutionalCode, String name, String telephone,
                                            String type, String industryDetailType, String superviseRegionCode,
                                            String superviseDepartId, String superviseDepartName,
                                            String shareOrganizationId, String shareOrganizationName,
                                            String shareEmployeeId, String shareEmployeeName,
                                            Map<String, String> dynamic) {
        // Starts from createBasic, so the result has the same id, code, root department and empty
        // employee list before the registration and referral fields are added.
        OrganizationEntity organization = createBasic(industryCode, institutionalCode, name, telephone);
        organization.setType(type);
        organization.setIndustryDetailType(industryDetailType);
        organization.setSuperviseRegionCode(superviseRegionCode);
        organization.setSuperviseDepartId(superviseDepartId);
        organization.setSuperviseDepartName(superviseDepartName);
        organization.setShareOrganizationId(shareOrganizationId);
        organization.setShareOrganizationName(shareOrganizationName);
        organization.setShareEmployeeId(shareEmployeeId);
        organization.setShareEmployeeName(shareEmployeeName);
        // A null or empty map leaves dynamicFields null. Otherwise the strings are copied into a
        // new map and merged through setDynamicFields, so later changes to the caller's map do not
        // reach the entity.
        if (dynamic != null && !dynamic.isEmpty()) {
            organization.setDynamicFields(new HashMap<>(dynamic));
        }
        return organization;
    }

    /**
     * 在部门下添加员工(普通岗位)
     */
    public void addEmployee(DepartmentEntity department, MasterSlaveType masterSlaveType, TenantUserEntity tenantUser,
                            String position, boolean isDomainAdmin, OperatorValueType hiredOperator) {
        // A user with no selected credential gets an employee with null credential type and
        // number; tenantUser itself is dereferenced here, so it must not be null.
        TenantUserCredentialsEntity credential = tenantUser.getSelectedCredential();
        CredentialType credentialType = credential == null ? null : credential.getCredentialType();
        String credentialNumber = credential == null ? null : credential.getNumber();
        // The event dispatcher is looked up from the TenantContext singleton at call time rather
        // than passed in, so this method depends on what that context resolves.
        EventDispatcher eventDispatcher = TenantContext.getInstance().resolve(EventDispatcher.class);
        // Every employee added this way gets OccupationType.Normal; the department, master/slave
        // type, position, admin flag and hiring operator are passed through as given.
        EmployeeEntity employee = EmployeeEntity.create(eventDispatcher, this, department, tenantUser, masterSlaveType,
                position, OccupationType.Normal, credentialType, credentialNumber, isDomainAdmin, hiredOperator);
        Collection<EmployeeEntity> employeeEntities = this.getEmployees();
        // The collection can be null on an instance not built by createBasic or create, so a list
        // is created before the new employee is added; the cascade then saves the employee with
        // the organization.
        if (employeeEntities == null) {
            employeeEntities = new ArrayList<>();
        }
        employeeEntities.add(employee);
        this.setEmployees(employeeEntities);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * 审批
     */
    public void approve(ApprovedStatus status, String note) {
        // The whole approval value is replaced, so the previous status and note are not kept.
        this.setApprovedInformationValueType(ApprovedInformationValueType.create(status, note));
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * 放弃(审批不通过后作废)
     */
    public void abandon() {
        // Soft delete: only the flag changes, while the approval value and status keep their
        // current values.
        this.setDeleted(TrueFalseStatus.True);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    public void changeStatus(OrganizationsStatus status) {
        this.setStatus(status);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * 变更所有者
     */
    public void changeOwner(TenantUserEntity owner) {
        // The owner link cascades only DETACH, so saving the organization does not save the owner;
        // the owner has to exist already.
        this.setTenantUser(owner);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * 变更注册地及经营地
     */
    public void change(LocationValueType placeOfRegister, LocationValueType placeOfBusiness) {
        // Both locations are replaced, null included, without touching locationAddress or the
        // coordinates.
        this.setPlaceOfRegister(placeOfRegister);
        this.setPlaceOfBusiness(placeOfBusiness);
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * 变更组织及企业资料; 经纬度同时记为JSON
     */
    public void change(String sysName, String description, String logoPath, Double longitude, Double latitude,
                       String institutionalCode, String industryDetailType, String name, String type, String telephone,
                       String economicType, String nature,
                       LocationValueType placeOfRegister, LocationValueType placeOfBusiness,
                       String parentName, String parentCertificateType, String parentCertificateNumber,
                       String parentLegalPersonName, String parentLegalPersonTelephone,
                       String legalPersonName, String legalPersonTelephone, CredentialType legalPersonCredentialType,
                       String legalPersonCredentialNumber, String legalPersonNationality,
                       String securityPersonName, String securityPersonTelephone,
                       CredentialType securityPersonCredentialType, String securityPersonCredentialNumber,
                       String registeredCapital, String fixedCapital, String annualSalesVolume, String annualProfitTax,
                       String certificateType, String unifySocialCreditCode, String unifySocialCreditCodeFile,
                       String servicePermitNumber, String nameOfIssuingAuthority, String firstIssueServicePermit,
                       String servicePermitAttachment, String securityApprovalNumber, String serviceScopeList,
                       String securityPreparednessRating, String securityArmedRating, String securitySafetyDefenseRating,
                       String isRiskAssessment, String trainContent, Integer numberOfSecurityGuards,
                       String isPublicSecuritySecurity, String isPropertyEnterprise, String natureOfSelfRecruitedUnits,
                       String placeOfSupervise, String superviseDepartId, String superviseDepartName, String fax,
                       String adminUserName, String adminUserTelephone, JsonProvider jsonProvider,
                       String locationAddress) {
        // Organization fields are written first and the company is filled afterwards in the same
        // call. Null arguments overwrite current values, except that placeOfSupervise is applied
        // only when non-empty.
        this.setSysName(sysName);
        this.setDescription(description);
        this.setLogoPath(logoPath);
        this.setLongitude(longitude);
        this.setLatitude(latitude);
        // lonLatJson is rebuilt only when both coordinates are present. For example, longitude
        // 120.5 and latitude 30.25 produce a LonLatValueType with lat 30.25 and lon 120.5, which
        // is passed to jsonProvider.getJson. If either coordinate is null the JSON is cleared, so
        // jsonProvider is only used in the first case.
        if (longitude != null && latitude != null) {
            LonLatValueType lonLat = new LonLatValueType();
            lonLat.setLat(latitude);
            lonLat.setLon(longitude);
            this.setLonLatJson(jsonProvider.getJson(lonLat));
        } else {
            this.setLonLatJson(null);
        }
        this.setInstitutionalCode(institutionalCode);
        this.setIndustryDetailType(industryDetailType);
        this.setName(name);
        this.setType(type);
        this.setTelephone(telephone);
        this.setPlaceOfRegister(placeOfRegister);
        this.setPlaceOfBusiness(placeOfBusiness);
        // A null or empty placeOfSupervise keeps the current supervise region code, while the
        // supervise department id and name below are always overwritten.
        if (placeOfSupervise != null && !placeOfSupervise.isEmpty()) {
            this.setSuperviseRegionCode(placeOfSupervise);
        }
        this.setSuperviseDepartId(superviseDepartId);
        this.setSuperviseDepartName(superviseDepartName);
        this.setLocationAddress(locationAddress);

        // On first use the company is created with this organization's id, which matches the
        // shared primary key; the cascade on the company field then stores it together with the
        // organization.
        CompanyEntity companyEntity = this.getCompany();
        if (companyEntity == null) {
            companyEntity = CompanyEntity.create(this.getId());
            this.setCompany(companyEntity);
        }
        // Name and telephone are passed to the company as well, so after this call the company
        // holds the same values as the organization.
        companyEntity.change(name, telephone, economicType, nature,
                parentName, parentCertificateType, parentCertificateNumber, parentLegalPersonName, parentLegalPersonTelephone,
                legalPersonName, legalPersonTelephone, legalPersonCredentialType, legalPersonCredentialNumber, legalPersonNationality,
                securityPersonName, securityPersonTelephone, securityPersonCredentialType, securityPersonCredentialNumber,
                registeredCapital, fixedCapital, annualSalesVolume, annualProfitTax,
                certificateType, unifySocialCreditCode, unifySocialCreditCodeFile,
                servicePermitNumber, nameOfIssuingAuthority, firstIssueServicePermit, servicePermitAttachment,
                securityApprovalNumber, serviceScopeList,
                securityPreparednessRating, securityArmedRating, securitySafetyDefenseRating,
                isRiskAssessment, trainContent, numberOfSecurityGuards, isPublicSecuritySecurity, isPropertyEnterprise,
                natureOfSelfRecruitedUnits, fax, adminUserName, adminUserTelephone);
        // Stamped last, after both the organization and the company have been updated.
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    /**
     * 按"创建我的组织"建立企业资料
     */
    public void setCompanyEntity(CreateMyOrganizationCommand command) {
        // Reuses the existing company or creates one keyed by this organization's id, so the id
        // must already be set. The name comes from the command but the telephone from the
        // organization, and both contact values are null. lastUpdatedTime is not changed.
        CompanyEntity companyEntity = this.getCompany() == null ? CompanyEntity.create(this.getId()) : this.getCompany();
        companyEntity.changeBasic(command.getName(), this.getTelephone(), null, null);
        this.setCompany(companyEntity);
    }

    /**
     * 按注册信息建立企业资料(注册人为管理员)
     */
    public void setCompanyEntity(RegisterCompanyCommand command) {
        // Same reuse-or-create step as the other overload; the administrator's name and telephone
        // become the company contact, or null when the command has no administrator.
        CompanyEntity companyEntity = this.getCompany() == null ? CompanyEntity.create(this.getId()) : this.getCompany();
        RegisterCompanyCommand.ContactCommandItem administrator = command.getAdministrator();
        companyEntity.changeBasic(command.getName(), command.getTelephone(),
                administrator == null ? null : administrator.getName(),
                administrator == null ? null : administrator.getTelephone());
        this.setCompany(companyEntity);
    }

    /**
     * 合并扩展字段
     */
    public void setDynamicFields(Map<String, Object> dynamicFields) {
        // Null or empty input is ignored, so this method can add or overwrite extension fields but
        // never clear them.
        if (dynamicFields == null || dynamicFields.isEmpty()) {
            return;
        }
        // Merges into a copy: keys missing from the argument survive and keys in the argument win.
        // For example, {a:1,b:2} merged with {b:3} gives {a:1,b:3}. The field never holds the
        // caller's map.
        Map<String, Object> fields = this.dynamicFields == null ? new HashMap<>() : new HashMap<>(this.dynamicFields);
        fields.putAll(dynamicFields);
        this.dynamicFields = fields;
    }

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getSysName() {
        return sysName;
    }

    public String getDescription() {
        return description;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public String getInstitutionalCode() {
        return institutionalCode;
    }

    public String getIndustryDetailType() {
        return industryDetailType;
    }

    public String getType() {
        return type;
    }

    public String getSuperviseRegionCode() {
        return superviseRegionCode;
    }

    public String getSuperviseDepartId() {
        return superviseDepartId;
    }

    public String getSuperviseDepartName() {
        return superviseDepartName;
    }

    public String getShareOrganizationId() {
        return shareOrganizationId;
    }

    public String getShareOrganizationName() {
        return shareOrganizationName;
    }

    public String getShareEmployeeId() {
        return shareEmployeeId;
    }

    public String getShareEmployeeName() {
        return shareEmployeeName;
    }

    public LocationValueType getPlaceOfRegister() {
        return placeOfRegister;
    }

    public LocationValueType getPlaceOfBusiness() {
        return placeOfBusiness;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getLonLatJson() {
        return lonLatJson;
    }

    public int getOrganizationLevel() {
        return organizationLevel;
    }

    public ApprovedInformationValueType getApprovedInformationValueType() {
        return approvedInformationValueType;
    }

    public OrganizationsStatus getStatus() {
        return status;
    }

    public TrueFalseStatus getDeleted() {
        return deleted;
    }

    public TenantUserEntity getTenantUser() {
        return tenantUser;
    }

    public CompanyEntity getCompany() {
        return company;
    }

    /**
     * Returns the live collection rather than a copy, so adding to or removing from it changes
     * what the cascade saves or removes.
     */
    public Collection<DepartmentEntity> getDepartments() {
        return departments;
    }

    public Collection<EmployeeEntity> getEmployees() {
        return employees;
    }

    /**
     * Returns the internal map itself, so changes made through it bypass the merge in
     * setDynamicFields.
     */
    public Map<String, Object> getDynamicFields() {
        return dynamicFields;
    }

    public Timestamp getCreatedTime() {
        return createdTime;
    }

    public Timestamp getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    /**
     * Protected setters keep direct field writes inside the class, subclasses and package; other
     * code goes through the factories and intent-named methods.
     */
    protected void setId(final String id) {
        this.id = id;
    }

    protected void setCode(final String code) {
        this.code = code;
    }

    protected void setName(final String name) {
        this.name = name;
    }

    protected void setSysName(final String sysName) {
        this.sysName = sysName;
    }

    protected void setDescription(final String description) {
        this.description = description;
    }

    protected void setLogoPath(final String logoPath) {
        this.logoPath = logoPath;
    }

    protected void setTelephone(final String telephone) {
        this.telephone = telephone;
    }

    protected void setIndustryCode(final String industryCode) {
        this.industryCode = industryCode;
    }

    protected void setInstitutionalCode(final String institutionalCode) {
        this.institutionalCode = institutionalCode;
    }

    protected void setIndustryDetailType(final String industryDetailType) {
        this.industryDetailType = industryDetailType;
    }

    protected void setType(final String type) {
        this.type = type;
    }

    protected void setSuperviseRegionCode(final String superviseRegionCode) {
        this.superviseRegionCode = superviseRegionCode;
    }

    protected void setSuperviseDepartId(final String superviseDepartId) {
        this.superviseDepartId = superviseDepartId;
    }

    protected void setSuperviseDepartName(final String superviseDepartName) {
        this.superviseDepartName = superviseDepartName;
    }

    protected void setShareOrganizationId(final String shareOrganizationId) {
        this.shareOrganizationId = shareOrganizationId;
    }

    protected void setShareOrganizationName(final String shareOrganizationName) {
        this.shareOrganizationName = shareOrganizationName;
    }

    protected void setShareEmployeeId(final String shareEmployeeId) {
        this.shareEmployeeId = shareEmployeeId;
    }

    protected void setShareEmployeeName(final String shareEmployeeName) {
        this.shareEmployeeName = shareEmployeeName;
    }

    protected void setPlaceOfRegister(final LocationValueType placeOfRegister) {
        this.placeOfRegister = placeOfRegister;
    }

    protected void setPlaceOfBusiness(final LocationValueType placeOfBusiness) {
        this.placeOfBusiness = placeOfBusiness;
    }

    protected void setLocationAddress(final String locationAddress) {
        this.locationAddress = locationAddress;
    }

    protected void setLongitude(final Double longitude) {
        this.longitude = longitude;
    }

    protected void setLatitude(final Double latitude) {
        this.latitude = latitude;
    }

    protected void setLonLatJson(final String lonLatJson) {
        this.lonLatJson = lonLatJson;
    }

    protected void setOrganizationLevel(final int organizationLevel) {
        this.organizationLevel = organizationLevel;
    }

    protected void setApprovedInformationValueType(final ApprovedInformationValueType approvedInformationValueType) {
        this.approvedInformationValueType = approvedInformationValueType;
    }

    protected void setStatus(final OrganizationsStatus status) {
        this.status = status;
    }

    protected void setDeleted(final TrueFalseStatus deleted) {
        this.deleted = deleted;
    }

    protected void setTenantUser(final TenantUserEntity tenantUser) {
        this.tenantUser = tenantUser;
    }

    /**
     * Besides JPA, only the large change method and the setCompanyEntity overloads call this.
     */
    protected void setCompany(final CompanyEntity company) {
        this.company = company;
    }

    protected void setDepartments(final Collection<DepartmentEntity> departments) {
        this.departments = departments;
    }

    /**
     * Replaces the whole collection reference; addEmployee passes either the existing list or a
     * newly created one.
     */
    protected void setEmployees(final Collection<EmployeeEntity> employees) {
        this.employees = employees;
    }

    protected void setCreatedTime(final Timestamp createdTime) {
        this.createdTime = createdTime;
    }

    protected void setLastUpdatedTime(final Timestamp lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }
}
