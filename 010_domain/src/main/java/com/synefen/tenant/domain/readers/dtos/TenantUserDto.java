/*
 * Gathers a tenant user's full profile for reading: contact details, check and real-name
 * authentication state, personal and background attributes, photos, emergency contact, current
 * location, and the identity credential with its validity dates and images. The values are passed
 * once to a 42-argument constructor and exposed unchanged through getters; nothing is parsed,
 * validated or derived here. Every field is final, but the Date fields are mutable objects shared
 * with the caller.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.RealNameAuthenticatedStatus;
import com.synefen.tenant.bcx.infrastructures.enums.Sex;
import com.synefen.Infrastructures.enums.UserCheckedStatus;
import com.synefen.tenant.domain.entities.valueTypes.LocationValueType;

import java.util.Date;

/**
 * No equals, hashCode or toString is overridden, so instances compare by identity and print as the
 * default object string.
 */
public class TenantUserDto {

    private final String id;
    private final String name;
    private final String email;
    private final String nicky;
    private final String telephone;
    /**
     * Kept as the raw string passed in. This class never parses it, and nothing here keeps it in
     * step with placeOfNow.
     */
    private final String lonLatJson;
    /**
     * checkedStatus and authenticateStatus come from different enums and are stored side by side
     * with no rule linking them. authenticatedTime and authenticatedResult are likewise not tied
     * to authenticateStatus here.
     */
    private final UserCheckedStatus checkedStatus;
    private final RealNameAuthenticatedStatus authenticateStatus;
    private final Date authenticatedTime;
    private final String authenticatedResult;
    /**
     * The photo and image fields (headPhoto, the two sized photos, the credential photos and
     * certificateImage) are all plain Strings; whoever builds the DTO fixes their format, not this
     * class.
     */
    private final String headPhoto;
    private final Sex sex;
    private final String nation;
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
    private final String cid;
    private final String thirdPartyLoginNo;
    private final String imIdentity;
    private final String certificateImage;
    private final String emergencyContact;
    private final String emergencyPhone;
    private final String licenseLevel;
    /**
     * Boxed Integer, so an unknown value can be null; code that unboxes getWorkYear into an int
     * must check for null first, or it throws a NullPointerException.
     */
    private final Integer workYear;
    private final String diseasesHistory;
    /**
     * The only field that holds a domain value object rather than a String, enum or Date; it is
     * kept as the same reference passed in.
     */
    private final LocationValueType placeOfNow;

    /**
     * The credential block holds the type, name, number, validity window, photos and address. No
     * check requires credentialValidDateFrom to fall before credentialValidDateTo, and either may
     * be null.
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
     * Parameter order differs from field order. workYear and diseasesHistory follow nation, the
     * emergency fields and placeOfNow come before the credential block, and thirdPartyLoginNo,
     * imIdentity and certificateImage come last. Most arguments are Strings, so a shifted or
     * swapped argument still compiles; callers must match names to positions with care.
     */
    public TenantUserDto(
            final String id,
            final String name,
            final String email,
            final String nicky,
            final String telephone,
            final String lonLatJson,
            final UserCheckedStatus checkedStatus,
            final RealNameAuthenticatedStatus authenticateStatus,
            final Date authenticatedTime,
            final String authenticatedResult,
            final String headPhoto,
            final Sex sex,
            final String nation,
            final Integer workYear,
            final String diseasesHistory,
            final String politicsStatus,
            final String stature,
            final String militaryStatus,
            final Date birthdate,
            final String education,
            final String householdType,
            final String nativePlace,
            final String maritalStatus,
            final String oneInchColorWhitePhoto,
            final String twoInchColorBluePhoto,
            final String cid,
            final String emergencyContact,
            final String emergencyPhone,
            final String licenseLevel,
            final LocationValueType placeOfNow,
            final CredentialType credentialType,
            final String credentialName,
            final String credentialNumber,
            final Date credentialValidDateFrom,
            final Date credentialValidDateTo,
            final String credentialFrontPhoto,
            final String credentialReversePhoto,
            final String credentialAddress,
            final String credentialHeadPhoto,
            final String thirdPartyLoginNo,
            final String imIdentity,
            final String certificateImage) {
        // Each of the 42 parameters is assigned to the field of the same name, with no copying or
        // defaulting; Date arguments are stored as given, so later changes by the caller show
        // through the getters.
        this.id = id;
        this.name = name;
        this.telephone = telephone;
        this.lonLatJson = lonLatJson;
        this.checkedStatus = checkedStatus;
        this.authenticateStatus = authenticateStatus;
        this.authenticatedTime = authenticatedTime;
        this.authenticatedResult = authenticatedResult;
        this.email = email;
        this.nicky = nicky;
        this.headPhoto = headPhoto;
        this.sex = sex;
        this.nation = nation;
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
        this.cid = cid;

        this.credentialType = credentialType;
        this.credentialName = credentialName;
        this.credentialNumber = credentialNumber;
        this.credentialValidDateFrom = credentialValidDateFrom;
        this.credentialValidDateTo = credentialValidDateTo;
        this.credentialFrontPhoto = credentialFrontPhoto;
        this.credentialReversePhoto = credentialReversePhoto;
        this.credentialAddress = credentialAddress;
        this.credentialHeadPhoto = credentialHeadPhoto;

        this.emergencyContact = emergencyContact;
        this.emergencyPhone = emergencyPhone;
        this.licenseLevel = licenseLevel;
        this.placeOfNow = placeOfNow;
        this.thirdPartyLoginNo = thirdPartyLoginNo;
        this.imIdentity = imIdentity;
        // workYear and diseasesHistory are assigned here near the end even though they arrive
        // mid-list; the order of assignment has no effect on the result.
        this.workYear = workYear;
        this.diseasesHistory = diseasesHistory;
        this.certificateImage = certificateImage;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getNicky() {
        return nicky;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getLonLatJson() {
        return lonLatJson;
    }

    public UserCheckedStatus getCheckedStatus() {
        return checkedStatus;
    }

    public RealNameAuthenticatedStatus getAuthenticateStatus() {
        return authenticateStatus;
    }

    public Date getAuthenticatedTime() {
        return authenticatedTime;
    }

    public String getAuthenticatedResult() {
        return authenticatedResult;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public Sex getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getPoliticsStatus() {
        return politicsStatus;
    }

    public String getStature() {
        return stature;
    }

    public String getMilitaryStatus() {
        return militaryStatus;
    }

    /**
     * Returns the stored Date itself, so a caller that calls setTime on it also alters this DTO's
     * value.
     */
    public Date getBirthdate() {
        return birthdate;
    }

    public String getEducation() {
        return education;
    }

    public String getHouseholdType() {
        return householdType;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getOneInchColorWhitePhoto() {
        return oneInchColorWhitePhoto;
    }

    public String getTwoInchColorBluePhoto() {
        return twoInchColorBluePhoto;
    }

    public String getCid() {
        return cid;
    }

    public String getThirdPartyLoginNo() {
        return thirdPartyLoginNo;
    }

    public String getImIdentity() {
        return imIdentity;
    }

    public String getCertificateImage() {
        return certificateImage;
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

    public Integer getWorkYear() {
        return workYear;
    }

    public String getDiseasesHistory() {
        return diseasesHistory;
    }

    public LocationValueType getPlaceOfNow() {
        return placeOfNow;
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }

    public String getCredentialName() {
        return credentialName;
    }

    public String getCredentialNumber() {
        return credentialNumber;
    }

    /**
     * Both validity dates are returned as stored; comparing them is left to callers, and a null
     * end date passes through unchanged.
     */
    public Date getCredentialValidDateFrom() {
        return credentialValidDateFrom;
    }

    public Date getCredentialValidDateTo() {
        return credentialValidDateTo;
    }

    public String getCredentialFrontPhoto() {
        return credentialFrontPhoto;
    }

    public String getCredentialReversePhoto() {
        return credentialReversePhoto;
    }

    public String getCredentialAddress() {
        return credentialAddress;
    }

    /**
     * The getters follow field order, not constructor order.
     */
    public String getCredentialHeadPhoto() {
        return credentialHeadPhoto;
    }
}
