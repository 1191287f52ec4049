/*
 * Aggregate for one tenant user, persisted in tenant_users, that holds profile data, contact and
 * WeChat details, identity credentials, and the verification and real-name authentication states.
 * New users come from the static factories create and createImport, on top of the protected
 * constructor, which stamps the creation time and sets the two required status columns to their
 * starting values. The credential methods keep selectedCredential pointing at a member of
 * credentials, and the long changeCredential overload adds the first credential through
 * addCredential when none is selected yet. Every public method that sets fields ends by calling
 * touch, which stamps lastUpdatedTime; all setters are protected.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.components.JsonProvider;
import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;
import com.synefen.Infrastructures.enums.AppealStatus;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.RealNameAuthenticatedStatus;
import com.synefen.Infrastructures.enums.UserCheckedStatus;
import com.synefen.Infrastructures.enums.UserType;
import com.synefen.Infrastructures.utils.UUIDUtil;
import com.synefen.tenant.bcx.infrastructures.enums.Sex;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.valueTypes.LonLatValueType;
import com.synefen.tenant.domain.entities.valueTypes.LocationValueType;
import com.synefen.tenant.domain.enums.EventAction;
import com.synefen.tenant.domain.events.TenantCredentialChangedValidateEvent;
import com.synefen.tenant.domain.services.TenantEventService;
import com.synefen.tenant.domain.services.commands.CreateTenantEventCommand;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.springframework.util.StringUtils;

/**
 * 租户用户(自然人): 基本资料、证件、实名认证及核验状态
 */
@Table(name = "tenant_users")
@Entity
public class TenantUserEntity extends EntityAbstract implements IAggregate {
    /**
     * Short UUID assigned in create before any event is raised, so the SMS event can carry it.
     */
    @Id
    @Column(length = 100)
    private String id;

    @Column(name = "name", length = 50)
    private String name;

    @Column(name = "telephone", length = 50)
    private String telephone;

    @Column(name = "email", length = 100)
    private String email;

    /**
     * 微信
     */
    @Column(name = "wechat_open_id", length = 100)
    private String wechatOpenId;

    @Column(name = "wechat_nicky", length = 100)
    private String wechatNicky;

    @Column(name = "head_photo", length = 500)
    private String headPhoto;

    @Column(name = "one_inch_color_white_photo", length = 500)
    private String oneInchColorWhitePhoto;

    @Column(name = "two_inch_color_blue_photo", length = 500)
    private String twoInchColorBluePhoto;

    /**
     * 证件照片(如电子证照)
     */
    @Column(name = "certificate_image", length = 500)
    private String CertificateImage;

    /**
     * 设备编号(推送)
     */
    @Column(name = "cid", length = 200)
    private String cid;

    /**
     * 位置: {"lat":..,"lon":..}
     */
    @Column(name = "lon_lat_json", length = 200)
    private String lonLatJson;

    /**
     * Stored by enum ordinal, so reordering or inserting Sex constants would change what saved
     * rows mean; the same holds for every ORDINAL enum below.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "sex")
    private Sex sex;

    /**
     * DATE keeps only the calendar day; any time of day on the Date passed in is dropped when
     * saved.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "birthdate")
    private Date birthdate;

    @Column(name = "nation", length = 50)
    private String nation;

    @Column(name = "education", length = 50)
    private String education;

    @Column(name = "politics_status", length = 50)
    private String politicsStatus;

    @Column(name = "military_status", length = 50)
    private String militaryStatus;

    @Column(name = "marital_status", length = 50)
    private String maritalStatus;

    @Column(name = "household_type", length = 50)
    private String householdType;

    @Column(name = "native_place", length = 200)
    private String nativePlace;

    @Column(name = "stature", length = 50)
    private String stature;

    @Column(name = "work_year")
    private Integer workYear;

    @Column(name = "diseases_history", length = 500)
    private String diseasesHistory;

    @Column(name = "emergency_contact", length = 50)
    private String emergencyContact;

    @Column(name = "emergency_phone", length = 50)
    private String emergencyPhone;

    @Column(name = "license_level", length = 50)
    private String licenseLevel;

    /**
     * 现居住地
     */
    @Embedded
    @AttributeOverrides({
            // These overrides map the embedded location's province, city, district and address
            // onto the now_* columns of this table.
            @AttributeOverride(name = "province", column = @Column(name = "now_province", length = 50)),
            @AttributeOverride(name = "city", column = @Column(name = "now_city", length = 50)),
            @AttributeOverride(name = "district", column = @Column(name = "now_district", length = 50)),
            @AttributeOverride(name = "address", column = @Column(name = "now_address", length = 200))
    })
    private LocationValueType placeOfNow;

    /**
     * Ordinal-mapped like sex; no method here sets userType, so it keeps whatever was loaded.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "user_type")
    private UserType userType;

    /**
     * 背景审查状态
     */
    @Column(name = "background_screening_status", length = 50)
    private String backgroundScreeningStatus;

    /**
     * 第三方登录编号(内网)
     */
    @Column(name = "third_party_login_no", length = 100)
    private String thirdPartyLoginNo;

    /**
     * 即时通讯身份
     */
    @Column(name = "im_identity", length = 100)
    private String imIdentity;

    /**
     * Required column: the constructor starts it at None, and only the long changeCredential
     * overload moves it, to Commit, when the change comes from mobile.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "checked_status", nullable = false)
    private UserCheckedStatus checkedStatus;

    /**
     * Stamped together with checkedStatus in that mobile branch; it stays null otherwise.
     */
    @Column(name = "last_checked_status_time")
    private Timestamp lastCheckedStatusTime;

    /**
     * Starts at UnAuthenticated; redoAuthenticate sets Authenticating or UnAuthenticated, and
     * resetAuthenticateStatus sets UnAuthenticated.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "authenticated_status", nullable = false)
    private RealNameAuthenticatedStatus authenticateStatus;

    /**
     * Both redoAuthenticate and resetAuthenticateStatus clear this to null; no method here writes
     * a non-null result.
     */
    @Column(name = "authenticated_result", length = 500)
    private String authenticatedResult;

    /**
     * redoAuthenticate stamps the current time even when it falls back to UnAuthenticated, while
     * resetAuthenticateStatus clears it to null.
     */
    @Column(name = "authenticated_time")
    private Timestamp authenticatedTime;

    @Enumerated(EnumType.ORDINAL)
    @Column(name = "appeal_status")
    private AppealStatus appealStatus;

    /**
     * 当前使用的证件
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = {CascadeType.PERSIST, CascadeType.MERGE})
    @JoinColumn(name = "selected_credential_id", referencedColumnName = "id")
    private TenantUserCredentialsEntity selectedCredential;

    /**
     * Owned on the credential side through its tenantUser field. With cascade ALL, a credential
     * added to this collection is saved and removed along with the user. selectedCredential,
     * joined on selected_credential_id, should be one of these items.
     */
    @OneToMany(mappedBy = "tenantUser", cascade = CascadeType.ALL, fetch = FetchType.LAZY)
    private Collection<TenantUserCredentialsEntity> credentials;

    /**
     * Set once by the constructor and never changed by any method here.
     */
    @Column(name = "created_time", nullable = false)
    private Timestamp createdTime;

    /**
     * Null until the first call to a changing method, then set by touch.
     */
    @Column(name = "last_updated_time")
    private Timestamp lastUpdatedTime;

    /**
     * JPA also runs this constructor when loading a row and then overwrites these defaults with
     * the stored values. The defaults therefore matter only for users built by the factories.
     */
    protected TenantUserEntity() {
        this.setCreatedTime(Timestamp.from(Instant.now()));
        this.setCheckedStatus(UserCheckedStatus.None);
        this.setAuthenticateStatus(RealNameAuthenticatedStatus.UnAuthenticated);
    }

    /**
     * 创建用户; 不跳过短信时登记一条发送初始密码短信的租户事件
     */
    public static TenantUserEntity create(TenantEventService eventService, String name, String telephone, boolean skipSms) {
        // The object gets its id, name, phone and an empty credential list here; nothing is saved
        // until a repository persists it.
        TenantUserEntity tenantUser = new TenantUserEntity();
        tenantUser.setId(UUIDUtil.getShortUuid());
        tenantUser.setName(name);
        tenantUser.setTelephone(telephone);
        tenantUser.setCredentials(new ArrayList<>());
        // The SMS event is raised only when skipSms is false and the phone is non-null and
        // non-empty. For example, skipSms=false with telephone "" raises no event, and so does
        // skipSms=true with any phone.
        if (!skipSms && StringUtils.hasLength(telephone)) {
            eventService.create(CreateTenantEventCommand.create(EventAction.TenantUserAfterCreatedEventForSms,
                    tenantUser.getId(), telephone));
        }
        return tenantUser;
    }

    /**
     * 创建(导入/录入员工时的)用户及其基本资料
     */
    public static TenantUserEntity createImport(TenantEventService eventService, String name, String telephone,
                                                Sex sex, Date birthdate, String nation, String education,
                                                String politicsStatus, String militaryStatus, String maritalStatus,
                                                String emergencyContact, String emergencyPhone, String address,
                                                String householdType) {
        // skipSms is fixed to false, so every imported user with a non-empty phone triggers the
        // initial-password SMS event.
        TenantUserEntity tenantUser = create(eventService, name, telephone, false);
        tenantUser.setSex(sex);
        tenantUser.setBirthdate(birthdate);
        tenantUser.setNation(nation);
        tenantUser.setEducation(education);
        tenantUser.setPoliticsStatus(politicsStatus);
        tenantUser.setMilitaryStatus(militaryStatus);
        tenantUser.setMaritalStatus(maritalStatus);
        tenantUser.setEmergencyContact(emergencyContact);
        tenantUser.setEmergencyPhone(emergencyPhone);
        tenantUser.setHouseholdType(householdType);
        // A null or empty address leaves placeOfNow null. Otherwise only the address line is kept,
        // and province, city and district are null.
        if (StringUtils.hasLength(address)) {
            tenantUser.setPlaceOfNow(LocationValueType.create(null, null, null, address));
        }
        return tenantUser;
    }

    /**
     * 添加证件; 选中时作为当前证件(其他证件取消选中)
     */
    public void addCredential(CredentialType credentialType, String number, boolean selected) {
        Collection<TenantUserCredentialsEntity> credentialEntities = this.getCredentials();
        // Falls back to a fresh list when the collection is null, such as on an instance that did
        // not come from create.
        if (credentialEntities == null) {
            credentialEntities = new ArrayList<>();
        }
        // The new credential is built with a back reference to this user, which is what the
        // mappedBy side of the collection relies on.
        TenantUserCredentialsEntity credential = TenantUserCredentialsEntity.create(this, credentialType, number);
        if (selected) {
            // Every existing credential is cleared before the new one is marked. After a selected
            // add, the new credential is the only marked one, and selectedCredential points to it.
            credentialEntities.forEach(ii -> ii.markSelected(false));
            credential.markSelected(true);
            this.setSelectedCredential(credential);
        } else {
            // An unselected add leaves selectedCredential and the marks on existing credentials
            // untouched.
            credential.markSelected(false);
        }
        credentialEntities.add(credential);
        // The list is written back because it may be the new list created above rather than the
        // loaded collection.
        this.setCredentials(credentialEntities);
        this.touch();
    }

    public void assignThirdPartyLoginNo(String thirdPartyLoginNo) {
        this.setThirdPartyLoginNo(thirdPartyLoginNo);
        this.touch();
    }

    /**
     * 变更个人资料
     */
    public void change(Sex sex, String nation, String diseasesHistory, Integer workYear, String politicsStatus,
                       String stature, String militaryStatus, Date birthdate, String education, String householdType,
                       String nativePlace, String maritalStatus, String emergencyContact, String emergencyPhone,
                       String licenseLevel, LocationValueType placeOfNow) {
        this.setSex(sex);
        this.setNation(nation);
        this.setDiseasesHistory(diseasesHistory);
        this.setWorkYear(workYear);
        this.setPoliticsStatus(politicsStatus);
        this.setStature(stature);
        this.setMilitaryStatus(militaryStatus);
        this.setBirthdate(birthdate);
        this.setEducation(education);
        this.setHouseholdType(householdType);
        this.setNativePlace(nativePlace);
        this.setMaritalStatus(maritalStatus);
        this.setEmergencyContact(emergencyContact);
        this.setEmergencyPhone(emergencyPhone);
        this.setLicenseLevel(licenseLevel);
        this.setPlaceOfNow(placeOfNow);
        this.touch();
    }

    public void changeAppealStatus(AppealStatus appealStatus) {
        this.setAppealStatus(appealStatus);
        this.touch();
    }

    /**
     * 变更姓名(同时变更证件上的姓名)及手机号; 为空的项不变
     */
    public void changeBasic(String name, String telephone) {
        // A null or empty name or phone leaves that field as it is. A new name is copied onto
        // every credential, not only the selected one. touch still runs when both arguments are
        // empty.
        if (StringUtils.hasLength(name)) {
            this.setName(name);
            if (this.getCredentials() != null) {
                this.getCredentials().forEach(ii -> ii.changeName(name));
            }
        }
        if (StringUtils.hasLength(telephone)) {
            this.setTelephone(telephone);
        }
        this.touch();
    }

    public void changeBirthdate(Date birthdate) {
        this.setBirthdate(birthdate);
        this.touch();
    }

    public void changeSex(Sex sex) {
        this.setSex(sex);
        this.touch();
    }

    public void changeTelephone(String telephone) {
        this.setTelephone(telephone);
        this.touch();
    }

    public void changeEmail(String email) {
        this.setEmail(email);
        this.touch();
    }

    public void changeDeviceId(String cid) {
        this.setCid(cid);
        this.touch();
    }

    /**
     * 变更当前证件的照片、地址及有效期; 不允许用户自行修改头像时, 头像取证件头像
     */
    public void changeCredential(String headPhoto, String frontPhoto, String reversePhoto, String address,
                                 Date validDateFrom, Date validDateTo, boolean updateNicknameHeadPhoto) {
        // Unlike the long overload, this one never creates a credential. It throws when none is
        // selected, so a caller must register a credential first.
        TenantUserCredentialsEntity credential = this.getSelectedCredential();
        if (credential == null) {
            throw new ArgumentTenantException("当前用户尚无证件信息");
        }
        credential.changeDetail(headPhoto, frontPhoto, reversePhoto, address, validDateFrom, validDateTo);
        // The flag is inverted here: when it is false, the account head photo is replaced by the
        // credential head photo, even when that photo is null. When it is true, the existing head
        // photo is kept.
        if (!updateNicknameHeadPhoto) {
            this.setHeadPhoto(headPhoto);
        }
        this.touch();
    }

    /**
     * 变更(或首次登记)当前证件; 来自移动端时核验状态为已提交; 需要认证时重新进入认证
     */
    public void changeCredential(String name, CredentialType credentialType, String headPhoto, String number,
                                 Date validDateFrom, Date validDateTo, String frontPhoto, String reversePhoto,
                                 String address, boolean isFromMobile, String certificateImage,
                                 boolean updateNicknameHeadPhoto, boolean checkAuthenticate) {
        TenantUserCredentialsEntity credential = this.getSelectedCredential();
        // With no selected credential, addCredential(..., true) creates one and selects it, so the
        // re-read below is never null and the changeDetail call fills in the rest.
        if (credential == null) {
            this.setName(name);
            this.addCredential(credentialType, number, true);
            credential = this.getSelectedCredential();
        }
        credential.changeDetail(credentialType, name, number, headPhoto, frontPhoto, reversePhoto, address,
                validDateFrom, validDateTo);
        // Set again so that the existing-credential path also updates the user's own name to the
        // credential's name.
        this.setName(name);
        this.setCertificateImage(certificateImage);
        if (!updateNicknameHeadPhoto) {
            this.setHeadPhoto(headPhoto);
        }
        // Only mobile submissions move checkedStatus to Commit and stamp its time; other callers
        // leave both unchanged.
        if (isFromMobile) {
            this.setCheckedStatus(UserCheckedStatus.Commit);
            this.setLastCheckedStatusTime(Timestamp.from(Instant.now()));
        }
        // When checkAuthenticate is false, redoAuthenticate is not called at all, so the
        // authentication status, result and time stay as they were.
        if (checkAuthenticate) {
            this.redoAuthenticate(true);
        }
        this.touch();
    }

    /**
     * 记录位置
     */
    public void changeLocation(String latitude, String longitude, JsonProvider jsonProvider) {
        // If either coordinate is null or empty, the method returns without changing anything and
        // without calling touch.
        if (!StringUtils.hasLength(latitude) || !StringUtils.hasLength(longitude)) {
            return;
        }
        LonLatValueType lonLat = new LonLatValueType();
        try {
            // Both strings must parse with Double.valueOf. For example, ("31.2", "abc") fails on
            // the longitude, and the error message quotes both inputs.
            lonLat.setLat(Double.valueOf(latitude));
            lonLat.setLon(Double.valueOf(longitude));
        } catch (NumberFormatException ex) {
            throw new ArgumentTenantException(String.format("经纬度(%s,%s)无效", latitude, longitude));
        }
        // The stored JSON is whatever jsonProvider produces for the LonLatValueType; this method
        // does no range check on the values.
        this.setLonLatJson(jsonProvider.getJson(lonLat));
        this.touch();
    }

    /**
     * 变更昵称及头像; 为空的项不变
     */
    public void changeNickHeadPhoto(String nick, String headPhoto) {
        // Null or empty arguments are skipped one by one, but touch always runs.
        if (StringUtils.hasLength(nick)) {
            this.setWechatNicky(nick);
        }
        if (StringUtils.hasLength(headPhoto)) {
            this.setHeadPhoto(headPhoto);
        }
        this.touch();
    }

    /**
     * Both photos are overwritten as given, including with null, unlike changeNickHeadPhoto.
     */
    public void changePhoto(String oneInchColorWhitePhoto, String twoInchColorBluePhoto) {
        this.setOneInchColorWhitePhoto(oneInchColorWhitePhoto);
        this.setTwoInchColorBluePhoto(twoInchColorBluePhoto);
        this.touch();
    }

    /**
     * 绑定微信; 允许修改昵称时昵称取微信昵称
     */
    public void changeWechat(String openId, String nicky, boolean updateNicknameHeadPhoto) {
        // The open id is always overwritten, even with null. The nickname changes only when the
        // flag is true and nicky is non-empty.
        this.setWechatOpenId(openId);
        if (updateNicknameHeadPhoto && StringUtils.hasLength(nicky)) {
            this.setWechatNicky(nicky);
        }
        this.touch();
    }

    /**
     * 重新实名认证: 需要认证时进入认证中, 否则为未认证
     */
    public void redoAuthenticate(boolean checkAuthenticate) {
        // For example, redoAuthenticate(false) gives UnAuthenticated with a current timestamp,
        // while resetAuthenticateStatus gives UnAuthenticated with a null time.
        this.setAuthenticateStatus(checkAuthenticate ? RealNameAuthenticatedStatus.Authenticating
                : RealNameAuthenticatedStatus.UnAuthenticated);
        this.setAuthenticatedResult(null);
        this.setAuthenticatedTime(Timestamp.from(Instant.now()));
        this.touch();
    }

    /**
     * 重置为未认证
     */
    public void resetAuthenticateStatus() {
        this.setAuthenticateStatus(RealNameAuthenticatedStatus.UnAuthenticated);
        this.setAuthenticatedResult(null);
        this.setAuthenticatedTime(null);
        this.touch();
    }

    /**
     * 记录证件已变更的事件
     */
    public void recordCredentialChangeEvent() {
        // With no selected credential, no event is recorded.
        TenantUserCredentialsEntity credential = this.getSelectedCredential();
        if (credential == null) {
            return;
        }
        // The event reads the selected credential's name, type and number at call time. Calling
        // this after changeCredential therefore reports the updated values.
        this.recordEvent(TenantCredentialChangedValidateEvent.create(this.getId(), credential.getName(),
                credential.getCredentialType(), credential.getNumber()));
    }

    /**
     * 当前证件号码
     */
    public String getSelectIdNum() {
        // Returns null when no credential is selected.
        return this.getSelectedCredential() == null ? null : this.getSelectedCredential().getNumber();
    }

    /**
     * Shared by every changing method so that lastUpdatedTime reflects the latest change made
     * through this class.
     */
    private void touch() {
        this.setLastUpdatedTime(Timestamp.from(Instant.now()));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getEmail() {
        return email;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public String getWechatNicky() {
        return wechatNicky;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getOneInchColorWhitePhoto() {
        return oneInchColorWhitePhoto;
    }

    public String getTwoInchColorBluePhoto() {
        return twoInchColorBluePhoto;
    }

    /**
     * The backing field is named CertificateImage, with a capital letter, while the column is
     * certificate_image.
     */
    public String getCertificateImage() {
        return CertificateImage;
    }

    public String getCid() {
        return cid;
    }

    public String getLonLatJson() {
        return lonLatJson;
    }

    public Sex getSex() {
        return sex;
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public String getNation() {
        return nation;
    }

    public String getEducation() {
        return education;
    }

    public String getPoliticsStatus() {
        return politicsStatus;
    }

    public String getMilitaryStatus() {
        return militaryStatus;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getHouseholdType() {
        return householdType;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getStature() {
        return stature;
    }

    public Integer getWorkYear() {
        return workYear;
    }

    public String getDiseasesHistory() {
        return diseasesHistory;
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

    public LocationValueType getPlaceOfNow() {
        return placeOfNow;
    }

    public UserType getUserType() {
        return userType;
    }

    public String getBackgroundScreeningStatus() {
        return backgroundScreeningStatus;
    }

    public String getThirdPartyLoginNo() {
        return thirdPartyLoginNo;
    }

    public String getImIdentity() {
        return imIdentity;
    }

    public UserCheckedStatus getCheckedStatus() {
        return checkedStatus;
    }

    public Timestamp getLastCheckedStatusTime() {
        return lastCheckedStatusTime;
    }

    public RealNameAuthenticatedStatus getAuthenticateStatus() {
        return authenticateStatus;
    }

    public String getAuthenticatedResult() {
        return authenticatedResult;
    }

    public Timestamp getAuthenticatedTime() {
        return authenticatedTime;
    }

    public AppealStatus getAppealStatus() {
        return appealStatus;
    }

    public TenantUserCredentialsEntity getSelectedCredential() {
        return selectedCredential;
    }

    public Collection<TenantUserCredentialsEntity> getCredentials() {
        return credentials;
    }

    public Timestamp getCreatedTime() {
        return createdTime;
    }

    public Timestamp getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    /**
     * Setters are protected, so only subclasses and code in this package can assign fields
     * directly; others go through the methods above.
     */
    protected void setId(final String id) {
        this.id = id;
    }

    protected void setName(final String name) {
        this.name = name;
    }

    protected void setTelephone(final String telephone) {
        this.telephone = telephone;
    }

    protected void setEmail(final String email) {
        this.email = email;
    }

    protected void setWechatOpenId(final String wechatOpenId) {
        this.wechatOpenId = wechatOpenId;
    }

    protected void setWechatNicky(final String wechatNicky) {
        this.wechatNicky = wechatNicky;
    }

    protected void setHeadPhoto(final String headPhoto) {
        this.headPhoto = headPhoto;
    }

    protected void setOneInchColorWhitePhoto(final String oneInchColorWhitePhoto) {
        this.oneInchColorWhitePhoto = oneInchColorWhitePhoto;
    }

    protected void setTwoInchColorBluePhoto(final String twoInchColorBluePhoto) {
        this.twoInchColorBluePhoto = twoInchColorBluePhoto;
    }

    protected void setCertificateImage(final String certificateImage) {
        this.CertificateImage = certificateImage;
    }

    protected void setCid(final String cid) {
        this.cid = cid;
    }

    protected void setLonLatJson(final String lonLatJson) {
        this.lonLatJson = lonLatJson;
    }

    protected void setSex(final Sex sex) {
        this.sex = sex;
    }

    protected void setBirthdate(final Date birthdate) {
        this.birthdate = birthdate;
    }

    protected void setNation(final String nation) {
        this.nation = nation;
    }

    protected void setEducation(final String education) {
        this.education = education;
    }

    protected void setPoliticsStatus(final String politicsStatus) {
        this.politicsStatus = politicsStatus;
    }

    protected void setMilitaryStatus(final String militaryStatus) {
        this.militaryStatus = militaryStatus;
    }

    protected void setMaritalStatus(final String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    protected void setHouseholdType(final String householdType) {
        this.householdType = householdType;
    }

    protected void setNativePlace(final String nativePlace) {
        this.nativePlace = nativePlace;
    }

    protected void setStature(final String stature) {
        this.stature = stature;
    }

    protected void setWorkYear(final Integer workYear) {
        this.workYear = workYear;
    }

    protected void setDiseasesHistory(final String diseasesHistory) {
        this.diseasesHistory = diseasesHistory;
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

    protected void setPlaceOfNow(final LocationValueType placeOfNow) {
        this.placeOfNow = placeOfNow;
    }

    protected void setUserType(final UserType userType) {
        this.userType = userType;
    }

    protected void setBackgroundScreeningStatus(final String backgroundScreeningStatus) {
        this.backgroundScreeningStatus = backgroundScreeningStatus;
    }

    protected void setThirdPartyLoginNo(final String thirdPartyLoginNo) {
        this.thirdPartyLoginNo = thirdPartyLoginNo;
    }

    protected void setImIdentity(final String imIdentity) {
        this.imIdentity = imIdentity;
    }

    protected void setCheckedStatus(final UserCheckedStatus checkedStatus) {
        this.checkedStatus = checkedStatus;
    }

    protected void setLastCheckedStatusTime(final Timestamp lastCheckedStatusTime) {
        this.lastCheckedStatusTime = lastCheckedStatusTime;
    }

    protected void setAuthenticateStatus(final RealNameAuthenticatedStatus authenticateStatus) {
        this.authenticateStatus = authenticateStatus;
    }

    protected void setAuthenticatedResult(final String authenticatedResult) {
        this.authenticatedResult = authenticatedResult;
    }

    protected void setAuthenticatedTime(final Timestamp authenticatedTime) {
        this.authenticatedTime = authenticatedTime;
    }

    protected void setAppealStatus(final AppealStatus appealStatus) {
        this.appealStatus = appealStatus;
    }

    /**
     * Only reassigns the reference; it neither adds the credential to credentials nor changes its
     * selected mark, which addCredential handles.
     */
    protected void setSelectedCredential(final TenantUserCredentialsEntity selectedCredential) {
        this.selectedCredential = selectedCredential;
    }

    /**
     * Replaces the whole collection reference, which is how addCredential stores a newly created
     * list.
     */
    protected void setCredentials(final Collection<TenantUserCredentialsEntity> credentials) {
        this.credentials = credentials;
    }

    protected void setCreatedTime(final Timestamp createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Called only from touch within this class.
     */
    protected void setLastUpdatedTime(final Timestamp lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }
}
