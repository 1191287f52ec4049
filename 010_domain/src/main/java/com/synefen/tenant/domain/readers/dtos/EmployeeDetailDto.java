/*
 * Flat read model bringing together an employee's job data, the linked user's profile and one
 * current credential. A 59-parameter constructor sets every final field once, and a department
 * list is attached later through assignDepart. Lombok's @Getter exposes every field, including
 * departs. Nothing is derived or validated here, so each getter returns exactly what was passed
 * in.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.MasterSlaveType;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.enums.PersonStatus;
import com.synefen.Infrastructures.enums.RealNameAuthenticatedStatus;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.Infrastructures.enums.UserCheckedStatus;
import com.synefen.tenant.bcx.infrastructures.enums.Sex;
import com.synefen.tenant.domain.entities.valueTypes.LocationValueType;
import lombok.Getter;

import java.util.Date;
import java.util.List;

/**
 * 员工详情(员工、用户及当前证件)
 */
@Getter
public class EmployeeDetailDto {
    private final String employeeId;
    private final TrueFalseStatus insure;
    /**
     * departId and departName hold one department, while departs, set later, can list several.
     */
    private final String departId;
    private final String departName;
    private final String superiorId;
    private final String superiorName;
    /**
     * Date fields keep the java.util.Date references as passed. Date is mutable and the Lombok
     * getter returns the same object, so a caller that changes it changes this DTO.
     */
    private final Date hiredDate;
    private final Date positiveDate;
    private final String position;
    private final OccupationType occupationType;
    private final String tenantUserId;
    private final String name;
    private final String email;
    private final String nicky;
    private final String telephone;
    /**
     * Kept as a raw string; no parsing happens here.
     */
    private final String lonLatJson;
    private final UserCheckedStatus checkedStatus;
    private final RealNameAuthenticatedStatus authenticateStatus;
    private final String authenticatedResult;
    private final String headPhoto;
    private final Sex sex;
    private final String nation;
    /**
     * A boxed Integer, so an unknown work year stays null instead of becoming 0.
     */
    private final Integer workYear;
    private final String diseasesHistory;
    private final String politicsStatus;
    private final String stature;
    private final String militaryStatus;
    private final Date birthdate;
    private final String education;
    private final String householdType;
    private final String nativePlace;
    private final String maritalStatus;
    private final String oneInchColorWhitePhoto;
    private final String twoInchColorBluePhoto;
    private final MasterSlaveType masterSlaveType;
    private final String cid;
    private final String emergencyContact;
    private final String emergencyPhone;
    private final String licenseLevel;
    /**
     * The current location is kept as the LocationValueType object itself, not flattened into
     * strings like the other fields.
     */
    private final LocationValueType placeOfNow;
    /**
     * The credential fields describe a single credential: one type, one number and one validity
     * range.
     */
    private final CredentialType credentialType;
    private final String credentialName;
    private final String credentialNumber;
    private final Date credentialValidDateFrom;
    private final Date credentialValidDateTo;
    private final String credentialFrontPhoto;
    private final String credentialReversePhoto;
    private final String credentialAddress;
    private final String credentialHeadPhoto;
    /**
     * leaveTime and leaveNote are stored as passed, and nothing else here is derived from them.
     */
    private final Date leaveTime;
    private final String leaveNote;
    private final String thirdPartyLoginNo;
    private final String imIdentity;
    private final String interview;
    private final PersonStatus personStatus;
    private final String probation;
    /**
     * Stored independently of positiveDate; nothing here keeps the two consistent.
     */
    private final Date planPositiveDate;
    private final String certificateImage;
    private final String salary;

    /**
     * 员工所在的全部部门
     */
    private List<DepartDto> departs;

    /**
     * Parameters map one to one, in the same order, onto the final fields. Long runs of adjacent
     * String parameters mean a swapped pair, such as name and email, still compiles and fills the
     * wrong getters.
     */
    public EmployeeDetailDto(String employeeId, TrueFalseStatus insure, String departId, String departName,
                             String superiorId, String superiorName, Date hiredDate, Date positiveDate, String position,
                             OccupationType occupationType, String tenantUserId, String name, String email,
                             String nicky, String telephone, String lonLatJson, UserCheckedStatus checkedStatus,
                             RealNameAuthenticatedStatus authenticateStatus, String authenticatedResult,
                             String headPhoto, Sex sex, String nation, Integer workYear, String diseasesHistory,
                             String politicsStatus, String stature, String militaryStatus, Date birthdate,
                             String education, String householdType, String nativePlace, String maritalStatus,
                             String oneInchColorWhitePhoto, String twoInchColorBluePhoto,
                             MasterSlaveType masterSlaveType, String cid, String emergencyContact,
                             String emergencyPhone, String licenseLevel, LocationValueType placeOfNow,
                             CredentialType credentialType, String credentialName, String credentialNumber,
                             Date credentialValidDateFrom, Date credentialValidDateTo, String credentialFrontPhoto,
                             String credentialReversePhoto, String credentialAddress, String credentialHeadPhoto,
                             Date leaveTime, String leaveNote, String thirdPartyLoginNo, String imIdentity,
                             String interview, PersonStatus personStatus, String probation, Date planPositiveDate,
                             String certificateImage, String salary) {
        this.employeeId = employeeId;
        this.insure = insure;
        this.departId = departId;
        this.departName = departName;
        this.superiorId = superiorId;
        this.superiorName = superiorName;
        this.hiredDate = hiredDate;
        this.positiveDate = positiveDate;
        this.position = position;
        this.occupationType = occupationType;
        this.tenantUserId = tenantUserId;
        this.name = name;
        this.email = email;
        this.nicky = nicky;
        this.telephone = telephone;
        this.lonLatJson = lonLatJson;
        this.checkedStatus = checkedStatus;
        this.authenticateStatus = authenticateStatus;
        this.authenticatedResult = authenticatedResult;
        this.headPhoto = headPhoto;
        this.sex = sex;
        this.nation = nation;
        this.workYear = workYear;
        this.diseasesHistory = diseasesHistory;
        this.politicsStatus = politicsStatus;
        this.stature = stature;
        this.militaryStatus = militaryStatus;
        this.birthdate = birthdate;
        this.education = education;
        this.householdType = householdType;
        this.nativePlace = nativePlace;
        this.maritalStatus = maritalStatus;
        this.oneInchColorWhitePhoto = oneInchColorWhitePhoto;
        this.twoInchColorBluePhoto = twoInchColorBluePhoto;
        this.masterSlaveType = masterSlaveType;
        this.cid = cid;
        this.emergencyContact = emergencyContact;
        this.emergencyPhone = emergencyPhone;
        this.licenseLevel = licenseLevel;
        // The location object is stored by reference, so it is shared with whoever built it.
        this.placeOfNow = placeOfNow;
        this.credentialType = credentialType;
        this.credentialName = credentialName;
        this.credentialNumber = credentialNumber;
        this.credentialValidDateFrom = credentialValidDateFrom;
        this.credentialValidDateTo = credentialValidDateTo;
        this.credentialFrontPhoto = credentialFrontPhoto;
        this.credentialReversePhoto = credentialReversePhoto;
        this.credentialAddress = credentialAddress;
        this.credentialHeadPhoto = credentialHeadPhoto;
        this.leaveTime = leaveTime;
        this.leaveNote = leaveNote;
        this.thirdPartyLoginNo = thirdPartyLoginNo;
        this.imIdentity = imIdentity;
        this.interview = interview;
        this.personStatus = personStatus;
        this.probation = probation;
        this.planPositiveDate = planPositiveDate;
        this.certificateImage = certificateImage;
        this.salary = salary;
    }

    /**
     * Sets the department list after construction, replacing any earlier list. The list is stored
     * by reference, and until this is called getDeparts returns null.
     */
    public void assignDepart(List<DepartDto> departs) {
        this.departs = departs;
    }
}
