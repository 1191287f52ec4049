/*
 * Holds one identity-document record for a tenant user, saved as a row whose credential type and
 * number must be unique together. create builds a new record from a user, a type and a number: it
 * checks the number against the type with CredentialValidator and copies the user's name. The
 * protected constructor stamps the creation time and marks the record selected. The two
 * changeDetail overloads later replace the photos, address and validity dates; the longer one also
 * replaces type, name and number after the same format check, then marks the record selected
 * again. Setters are protected, so outside code changes state only through these methods.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.Infrastructures.utils.UUIDUtil;
import com.synefen.Infrastructures.validations.CredentialValidator;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

import org.springframework.util.StringUtils;

/**
 * 租户用户证件档案
 */
@Table(name = "tenant_user_credentials",
        uniqueConstraints = {@UniqueConstraint(name = "unique_tenant_user_credential_number",
                columnNames = {"credential_type", "number"})})
@Entity
public class TenantUserCredentialsEntity {
    // Not generated by JPA; create fills it from UUIDUtil.getShortUuid.
    @Id
    private String id;

    @Column(name = "name", length = 50, nullable = false)
    private String name;

    // Stored as the enum's ordinal position, so reordering or inserting CredentialType constants
    // would change the meaning of rows already saved. Together with number it forms the table's
    // unique key.
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "credential_type", nullable = false)
    private CredentialType credentialType;

    // No length or nullability is declared here. create and the longer changeDetail reject an
    // empty value before setting it, and the unique constraint makes a duplicate type-and-number
    // pair fail on save.
    @Column(name = "number")
    private String number;

    @Temporal(TemporalType.DATE)
    @Column(name = "valid_date_from", nullable = true)
    private Date validDateFrom;

    @Temporal(TemporalType.DATE)
    @Column(name = "valid_date_to", nullable = true)
    private Date validDateTo;

    // Has no @Column, so JPA maps it with default name and length, unlike the 500-length photo
    // columns below.
    private String headPhoto;
    @Column(name = "front_photo", length = 500)
    private String frontPhoto;

    @Column(name = "reverse_photo", length = 500)
    private String reversePhoto;

    @Column(name = "address", length = 500)
    private String address;

    // Set in the constructor to the current instant; no other method in this class changes it.
    @Column(name = "created_time", nullable = false)
    private Timestamp CreatedTime;

    @ManyToOne
    @JoinColumn(name = "tenant_user_id",
            referencedColumnName = "id")
    private TenantUserEntity tenantUser;

    // Written through markSelected, which maps true and false to the two TrueFalseStatus
    // constants.
    @Column(name = "selected", nullable = false)
    private TrueFalseStatus selected;

    // Requires all three photo values to be non-null and non-empty. It throws
    // ArgumentTenantException before any field is touched, so a failed call leaves the record
    // unchanged. Address and both dates are copied as given, null included, and nothing checks
    // that from comes before to.
    public void changeDetail(
            String headPhoto,
            String frontPhoto,
            String reversePhoto,
            String address,
            Date validDateFrom,
            Date validDateTo
    ) {
        if (!StringUtils.hasLength(headPhoto)) {
            throw new ArgumentTenantException("身份证头像照片不能为空");
        }

        if (!StringUtils.hasLength(frontPhoto)) {
            throw new ArgumentTenantException("身份证人像面照片不能为空");
        }

        if (!StringUtils.hasLength(reversePhoto)) {
            throw new ArgumentTenantException("身份证国徽面照片不能为空");
        }

        setHeadPhoto(headPhoto);
        setFrontPhoto(frontPhoto);
        setReversePhoto(reversePhoto);
        setAddress(address);
        setValidDateFrom(validDateFrom);
        setValidDateTo(validDateTo);
    }

    // Checks run in order: type non-null, name non-empty, number non-empty, then number format for
    // the type. Fields are written only after all checks pass, so a failure keeps the old values.
    // Unlike the shorter overload, the photos are not checked here and may be null or empty.
    public void changeDetail(
            CredentialType credentialType,
            String name,
            String number,
            String headPhoto,
            String frontPhoto,
            String reversePhoto,
            String address,
            Date validDateFrom,
            Date validDateTo) {

        if (credentialType == null) {
            throw new ArgumentTenantException("证件类型不能为空");
        }

        if (!StringUtils.hasLength(name)) {
            throw new ArgumentTenantException("证件名不能为空");
        }

        if (!StringUtils.hasLength(number)) {
            throw new ArgumentTenantException("证件号不能为空");
        }

        // Runs after the empty check, so the validator never receives a null or empty number.
        if (!CredentialValidator.validate(credentialType, number)) {
            throw new ArgumentTenantException(String.format("证件号码(%s)格式不正确", number));
        }
        setCredentialType(credentialType);
        setName(name);
        setNumber(number);
        setHeadPhoto(headPhoto);
        setFrontPhoto(frontPhoto);
        setReversePhoto(reversePhoto);
        setAddress(address);
        setValidDateFrom(validDateFrom);
        setValidDateTo(validDateTo);
        markSelected(true);
    }

    // No check is made here, unlike the longer changeDetail; a null name would only be refused by
    // the non-null column when saved.
    public void changeName(String name){
        setName(name);
    }

    // Runs for every instance, including ones JPA loads; stored values then replace these
    // defaults. Protected, so new records are expected to come from create.
    protected TenantUserCredentialsEntity() {
        markSelected(true);
        setCreatedTime(Timestamp.from(Instant.now()));
    }

    public void markSelected(boolean selected) {
        setSelected(selected ? TrueFalseStatus.True : TrueFalseStatus.False);
    }

    // The instance is built before the number checks. A rejected number therefore throws
    // BadTenantException, not the ArgumentTenantException that changeDetail uses, and the
    // unfinished object is dropped. The name comes from tenantUser, so a null user throws
    // NullPointerException after validation passes. No photos, address or dates are set here.
    public static TenantUserCredentialsEntity create(
            TenantUserEntity tenantUser,
            CredentialType credentialType,
            String number) {
        TenantUserCredentialsEntity credential = new TenantUserCredentialsEntity();

        if (!StringUtils.hasLength(number)) {
            throw new BadTenantException("证件号不能为空");
        }

        if (!CredentialValidator.validate(credentialType, number)) {
            throw new BadTenantException(String.format("证件编号(%s)不正确", number));
        }

        credential.setTenantUser(tenantUser);
        credential.setName(tenantUser.getName());
        credential.setCredentialType(credentialType);
        credential.setNumber(number);
        credential.setId(UUIDUtil.getShortUuid());
        return credential;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public CredentialType getCredentialType() {
        return credentialType;
    }

    public String getNumber() {
        return number;
    }

    public Date getValidDateFrom() {
        return validDateFrom;
    }

    public Date getValidDateTo() {
        return validDateTo;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getFrontPhoto() {
        return frontPhoto;
    }

    public String getReversePhoto() {
        return reversePhoto;
    }

    public String getAddress() {
        return address;
    }

    public Timestamp getCreatedTime() {
        return CreatedTime;
    }

    public TenantUserEntity getTenantUser() {
        return tenantUser;
    }

    public TrueFalseStatus getSelected() {
        return selected;
    }

    protected void setId(final String id) {
        this.id = id;
    }

    protected void setName(final String name) {
        this.name = name;
    }

    protected void setCredentialType(final CredentialType credentialType) {
        this.credentialType = credentialType;
    }

    protected void setNumber(final String number) {
        this.number = number;
    }

    protected void setValidDateFrom(final Date validDateFrom) {
        this.validDateFrom = validDateFrom;
    }

    protected void setValidDateTo(final Date validDateTo) {
        this.validDateTo = validDateTo;
    }

    protected void setHeadPhoto(final String headPhoto) {
        this.headPhoto = headPhoto;
    }

    protected void setFrontPhoto(final String frontPhoto) {
        this.frontPhoto = frontPhoto;
    }

    protected void setReversePhoto(final String reversePhoto) {
        this.reversePhoto = reversePhoto;
    }

    protected void setAddress(final String address) {
        this.address = address;
    }

    protected void setCreatedTime(final Timestamp CreatedTime) {
        this.CreatedTime = CreatedTime;
    }

    protected void setTenantUser(final TenantUserEntity tenantUser) {
        this.tenantUser = tenantUser;
    }

    protected void setSelected(final TrueFalseStatus selected) {
        this.selected = selected;
    }
}
