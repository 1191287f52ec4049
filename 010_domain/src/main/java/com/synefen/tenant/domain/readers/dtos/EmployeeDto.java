/*
 * Holds one employee list row. The constructor fills the 43 final fields in a single call, and the
 * assign and set methods fill the remaining mutable fields afterwards: department, admin
 * department, contract and certificate data. Lombok's @Getter exposes every field, and the
 * primitive booleans get is-prefixed getters such as isContractStatus. A mutable field that is
 * never assigned stays null, or false for the three primitive booleans.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.enums.PersonStatus;
import com.synefen.Infrastructures.enums.RealNameAuthenticatedStatus;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.Infrastructures.enums.UserCheckedStatus;
import com.synefen.Infrastructures.enums.UserType;
import com.synefen.tenant.bcx.infrastructures.enums.Sex;
import com.synefen.tenant.domain.entities.valueTypes.LocationValueType;
import lombok.Getter;

import java.util.Date;

/**
 * 员工列表项
 */
@Getter
public class EmployeeDto {
    /**
     * Every final field from here down to lastCheckedStatusTime is set once by the constructor and
     * cannot change afterwards.
     */
    private final String userId;
    private final String organizationName;
    private final String id;
    private final String name;
    private final String telephone;
    private final CredentialType credentialType;
    private final OccupationType occupationType;
    private final String credentialNumber;
    private final UserCheckedStatus checkedStatus;
    private final UserType userType;
    private final RealNameAuthenticatedStatus authenticateStatus;
    private final Date hiredDate;
    private final String position;
    private final String authenticatedResult;
    private final Sex sex;
    private final Date birthdate;
    private final String nation;
    private final String education;
    private final String politicsStatus;
    private final String householdType;
    private final String militaryStatus;
    private final String nativePlace;
    private final String maritalStatus;
    private final String stature;
    private final String emergencyContact;
    private final String emergencyPhone;
    private final String licenseLevel;
    private final String backgroundScreeningStatus;
    private final TrueFalseStatus insure;
    private final String superiorName;
    private final Date positiveDate;
    private final Date validDateFrom;
    private final Date validDateTo;
    private final String address;
    private final Date createdTime;
    /**
     * Kept as the TrueFalseStatus enum. MyOrganizationProfileDto, by contrast, turns its
     * domain-admin value into a plain boolean.
     */
    private final TrueFalseStatus domainAdmin;
    private final String organizationId;
    private final PersonStatus personStatus;
    private final String probation;
    private final Date planPositiveDate;
    private final LocationValueType placeOfNow;
    private final OperatorValueType hiredOperator;
    private final Date lastCheckedStatusTime;

    /**
     * departIds, departNames and departLeader are written only together, through assignDepart, and
     * the strings hold whatever form the caller passes in. departLeader is a Boolean wrapper, so
     * it can be null, and Lombok names its getter getDepartLeader.
     */
    private String departIds;
    private String departNames;
    /**
     * 是否某部门的主管
     */
    private Boolean departLeader;
    /**
     * 所管理的部门
     */
    private String adminDepartNames;
    /**
     * 是否有当前有效的合同, 及其截止日期
     */
    private boolean contractStatus;
    /**
     * Set only together with contractStatus, by assignContractStatus, and null until then.
     */
    private Date contractEndDate;
    /**
     * 资格证
     */
    private boolean cerStatus;
    /**
     * cerNo and cerStatus have separate setters, so either one can be set without the other.
     */
    private String cerNo;
    /**
     * 等级证
     */
    private boolean gradeCerStatus;
    /**
     * gradeCerNo and appraisalGrade are set together by assignGradeCer, while gradeCerStatus and
     * gradeLevel each have their own setter. Calling assignGradeCer alone leaves gradeCerStatus
     * false and gradeLevel null.
     */
    private String gradeCerNo;
    private String appraisalGrade;
    private String gradeLevel;

    /**
     * Arguments bind by position to the fields in declaration order. Many neighbouring parameters
     * share a type (String or Date), so swapping two of them, for example validDateFrom and
     * validDateTo, still compiles and stores each value in the other field.
     */
    public EmployeeDto(String userId, String organizationName, String id, String name, String telephone,
                       CredentialType credentialType, OccupationType occupationType, String credentialNumber,
                       UserCheckedStatus checkedStatus, UserType userType, RealNameAuthenticatedStatus authenticateStatus,
                       Date hiredDate, String position, String authenticatedResult, Sex sex, Date birthdate,
                       String nation, String education, String politicsStatus, String householdType,
                       String militaryStatus, String nativePlace, String maritalStatus, String stature,
                       String emergencyContact, String emergencyPhone, String licenseLevel,
                       String backgroundScreeningStatus, TrueFalseStatus insure, String superiorName,
                       Date positiveDate, Date validDateFrom, Date validDateTo, String address, Date createdTime,
                       TrueFalseStatus domainAdmin, String organizationId, PersonStatus personStatus, String probation,
                       Date planPositiveDate, LocationValueType placeOfNow, OperatorValueType hiredOperator,
                       Date lastCheckedStatusTime) {
        this.userId = userId;
        this.organizationName = organizationName;
        this.id = id;
        this.name = name;
        this.telephone = telephone;
        this.credentialType = credentialType;
        this.occupationType = occupationType;
        this.credentialNumber = credentialNumber;
        this.checkedStatus = checkedStatus;
        this.userType = userType;
        this.authenticateStatus = authenticateStatus;
        this.hiredDate = hiredDate;
        this.position = position;
        this.authenticatedResult = authenticatedResult;
        this.sex = sex;
        this.birthdate = birthdate;
        this.nation = nation;
        this.education = education;
        this.politicsStatus = politicsStatus;
        this.householdType = householdType;
        this.militaryStatus = militaryStatus;
        this.nativePlace = nativePlace;
        this.maritalStatus = maritalStatus;
        this.stature = stature;
        this.emergencyContact = emergencyContact;
        this.emergencyPhone = emergencyPhone;
        this.licenseLevel = licenseLevel;
        this.backgroundScreeningStatus = backgroundScreeningStatus;
        this.insure = insure;
        this.superiorName = superiorName;
        this.positiveDate = positiveDate;
        this.validDateFrom = validDateFrom;
        this.validDateTo = validDateTo;
        this.address = address;
        this.createdTime = createdTime;
        this.domainAdmin = domainAdmin;
        this.organizationId = organizationId;
        this.personStatus = personStatus;
        this.probation = probation;
        this.planPositiveDate = planPositiveDate;
        this.placeOfNow = placeOfNow;
        this.hiredOperator = hiredOperator;
        this.lastCheckedStatusTime = lastCheckedStatusTime;
    }

    /**
     * Overwrites all three department fields at once, so a second call replaces the earlier values
     * rather than adding to them. EmployeeLeaveDto.assignDepart, by contrast, appends.
     */
    public void assignDepart(String departIds, String departNames, Boolean departLeader) {
        this.departIds = departIds;
        this.departNames = departNames;
        this.departLeader = departLeader;
    }

    /**
     * Replaces any earlier value. There is no merging.
     */
    public void assignAdminDepart(String adminDepartNames) {
        this.adminDepartNames = adminDepartNames;
    }

    /**
     * Until this is called, contractStatus reads false and contractEndDate reads null, which looks
     * the same as an employee with no valid contract.
     */
    public void assignContractStatus(boolean contractStatus, Date contractEndDate) {
        this.contractStatus = contractStatus;
        this.contractEndDate = contractEndDate;
    }

    public void assignGradeCer(String gradeCerNo, String appraisalGrade) {
        this.gradeCerNo = gradeCerNo;
        this.appraisalGrade = appraisalGrade;
    }

    public void setCerStatus(boolean cerStatus) {
        this.cerStatus = cerStatus;
    }

    public void setCerNo(String cerNo) {
        this.cerNo = cerNo;
    }

    public void setGradeCerStatus(boolean gradeCerStatus) {
        this.gradeCerStatus = gradeCerStatus;
    }

    public void setGradeLevel(String gradeLevel) {
        this.gradeLevel = gradeLevel;
    }
}
