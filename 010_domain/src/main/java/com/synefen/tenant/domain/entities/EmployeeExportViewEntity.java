/*
 * Read-only row for an employee export. It carries no @Entity annotation, so JPA never persists
 * it. The first 41 values are final and are set only through the constructor. Department names,
 * admin department names and certificate fields stay mutable so they can be filled in after
 * construction. Lombok @Getter exposes every field. Only the certificate fields have setters, and
 * the two department names change through their assign methods.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.enums.PersonStatus;
import com.synefen.Infrastructures.enums.RealNameAuthenticatedStatus;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.Infrastructures.enums.UserCheckedStatus;
import com.synefen.tenant.bcx.infrastructures.enums.Sex;
import com.synefen.tenant.domain.entities.valueTypes.LocationValueType;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 员工导出的一行: 由查询(select new ...)按员工、用户、当前证件构造, 再补充部门、管理部门及证书信息; 不单独持久化
 */
@Getter
public class EmployeeExportViewEntity extends EntityAbstract implements IAggregate {
    /**
     * Final fields can be set only by the constructor below.
     */
    private final String id;
    private final String userId;
    private final String name;
    private final String telephone;
    private final CredentialType credentialType;
    private final String credentialNumber;
    private final UserCheckedStatus checkedStatus;
    private final Date lastCheckedStatusTime;
    private final RealNameAuthenticatedStatus authenticateStatus;
    private final String authenticatedResult;
    private final OccupationType occupationType;
    /**
     * 上级姓名
     */
    private final String superiorName;
    private final String position;
    private final Date hiredDate;
    private final Date positiveDate;
    private final Sex sex;
    private final Date birthdate;
    private final String nation;
    private final String education;
    private final String politicsStatus;
    private final String householdType;
    private final String stature;
    private final String nativePlace;
    private final String militaryStatus;
    private final String maritalStatus;
    private final Date validDateFrom;
    private final Date validDateTo;
    private final String address;
    /**
     * 是否有生效中的合同
     */
    private final Boolean hasContract;
    private final TrueFalseStatus insure;
    private final Date createdTime;
    private final TrueFalseStatus domainAdmin;
    private final String organizationId;
    private final PersonStatus personStatus;
    private final String probation;
    private final Date planPositiveDate;
    private final String emergencyContact;
    private final String emergencyPhone;
    private final String licenseLevel;
    private final LocationValueType placeOfNow;
    private final OperatorValueType hiredOperator;

    /**
     * 所属部门(多个以, 分隔)
     */
    private String departName;
    /**
     * 管理的部门(多个以, 分隔)
     */
    private String adminDepartName;
    /**
     * Stays null until set after construction. The same holds for the other certificate fields.
     */
    @Setter
    private TrueFalseStatus cerStatus;
    @Setter
    private String cerNo;
    @Setter
    private TrueFalseStatus gradeCerStatus;
    @Setter
    private String gradeCerNo;
    @Setter
    private String gradeLevel;

    /**
     * Argument order must match the query that calls this constructor, position by position. Many
     * neighbouring parameters share a type, such as Date or String, so a swapped pair compiles and
     * fills the wrong fields.
     */
    public EmployeeExportViewEntity(String id, String userId, String name, String telephone,
                                    CredentialType credentialType, String credentialNumber,
                                    UserCheckedStatus checkedStatus, Date lastCheckedStatusTime,
                                    RealNameAuthenticatedStatus authenticateStatus, String authenticatedResult,
                                    OccupationType occupationType, String superiorName, String position,
                                    Date hiredDate, Date positiveDate, Sex sex, Date birthdate, String nation,
                                    String education, String politicsStatus, String householdType, String stature,
                                    String nativePlace, String militaryStatus, String maritalStatus,
                                    Date validDateFrom, Date validDateTo, String address, Boolean hasContract,
                                    TrueFalseStatus insure, Date createdTime, TrueFalseStatus domainAdmin,
                                    String organizationId, PersonStatus personStatus, String probation,
                                    Date planPositiveDate, String emergencyContact, String emergencyPhone,
                                    String licenseLevel, LocationValueType placeOfNow, OperatorValueType hiredOperator) {
        this.id = id;
        this.userId = userId;
        this.name = name;
        this.telephone = telephone;
        this.credentialType = credentialType;
        this.credentialNumber = credentialNumber;
        this.checkedStatus = checkedStatus;
        this.lastCheckedStatusTime = lastCheckedStatusTime;
        this.authenticateStatus = authenticateStatus;
        this.authenticatedResult = authenticatedResult;
        this.occupationType = occupationType;
        this.superiorName = superiorName;
        this.position = position;
        this.hiredDate = hiredDate;
        this.positiveDate = positiveDate;
        this.sex = sex;
        this.birthdate = birthdate;
        this.nation = nation;
        this.education = education;
        this.politicsStatus = politicsStatus;
        this.householdType = householdType;
        this.stature = stature;
        this.nativePlace = nativePlace;
        this.militaryStatus = militaryStatus;
        this.maritalStatus = maritalStatus;
        this.validDateFrom = validDateFrom;
        this.validDateTo = validDateTo;
        this.address = address;
        this.hasContract = hasContract;
        this.insure = insure;
        this.createdTime = createdTime;
        this.domainAdmin = domainAdmin;
        this.organizationId = organizationId;
        this.personStatus = personStatus;
        this.probation = probation;
        this.planPositiveDate = planPositiveDate;
        this.emergencyContact = emergencyContact;
        this.emergencyPhone = emergencyPhone;
        this.licenseLevel = licenseLevel;
        this.placeOfNow = placeOfNow;
        this.hiredOperator = hiredOperator;
    }

    /**
     * Replaces any earlier value and does not append. The caller supplies the already joined,
     * comma-separated names.
     */
    public void assignDepart(String departName) {
        this.departName = departName;
    }

    /**
     * Also replaces the earlier value rather than appending.
     */
    public void assignAdminDepart(String adminDepartName) {
        this.adminDepartName = adminDepartName;
    }
}
