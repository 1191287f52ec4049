/*
 * Read model for one company credential row, mapped by JPA onto the database view
 * vw_company_credential and keyed by domainId. Each row carries the company name, legal person,
 * telephone, registered money as text, certificate number, address, location, certificate date and
 * security scope type, all writable through public setters. Equality and hashing cover all ten
 * fields rather than the key alone, and toString prints every field.
 */
package com.synefen.tenant.domain.entities;

import com.synefen.Infrastructures.entities.EntityAbstract;
import com.synefen.Infrastructures.entities.IAggregate;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Table(name = "vw_company_credential")
@Entity
public class CompanyCredentialViewEntity extends EntityAbstract implements IAggregate {

    @Id
    @Column(name = "domainid")
    private String domainId;
    @Column(name="comname")
    private String comName;
    @Column(name="legalperson")
    private String legalPerson;
    @Column(name="tel")
    private String tel;
    /**
     * Registered money is a String, so no numeric parsing or rounding happens in this class.
     */
    @Column(name="registeredmoney")
    private String registeredMoney;
    @Column(name="cerno")
    private String cerNo;
    @Column(name="address")
    private String address;
    @Column(name="location")
    private String location;
    @Column(name="cerdate")
    private Date cerDate;
    @Column(name="securityscopetype")
    private String securityScopeType;

    public String getDomainId() {
        return domainId;
    }

    public String getComName() {
        return comName;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public String getTel() {
        return tel;
    }

    public String getRegisteredMoney() {
        return registeredMoney;
    }

    public String getCerNo() {
        return cerNo;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public Date getCerDate() {
        return cerDate;
    }

    public String getSecurityScopeType() {
        return securityScopeType;
    }

    public void setDomainId(final String domainId) {
        this.domainId = domainId;
    }

    public void setComName(final String comName) {
        this.comName = comName;
    }

    public void setLegalPerson(final String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setTel(final String tel) {
        this.tel = tel;
    }

    public void setRegisteredMoney(final String registeredMoney) {
        this.registeredMoney = registeredMoney;
    }

    public void setCerNo(final String cerNo) {
        this.cerNo = cerNo;
    }

    public void setAddress(final String address) {
        this.address = address;
    }

    public void setLocation(final String location) {
        this.location = location;
    }

    public void setCerDate(final Date cerDate) {
        this.cerDate = cerDate;
    }

    public void setSecurityScopeType(final String securityScopeType) {
        this.securityScopeType = securityScopeType;
    }

    /**
     * Two instances are equal only when both are this type, as confirmed both ways through
     * canEqual, and all ten fields match, with two nulls counting as a match; two rows with the
     * same domainId but a different tel are therefore not equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CompanyCredentialViewEntity)) {
            return false;
        }
        CompanyCredentialViewEntity other = (CompanyCredentialViewEntity) o;
        // Asking the other object's canEqual keeps equals symmetric when a subclass overrides
        // canEqual to reject plain instances of this class.
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisDomainId = getDomainId();
        Object otherDomainId = other.getDomainId();
        // Each field uses the same null-safe test: fail when exactly one side is null, or when the
        // non-null side's equals rejects the other value.
        if (thisDomainId == null ? otherDomainId != null : !thisDomainId.equals(otherDomainId)) {
            return false;
        }
        Object thisComName = getComName();
        Object otherComName = other.getComName();
        if (thisComName == null ? otherComName != null : !thisComName.equals(otherComName)) {
            return false;
        }
        Object thisLegalPerson = getLegalPerson();
        Object otherLegalPerson = other.getLegalPerson();
        if (thisLegalPerson == null ? otherLegalPerson != null : !thisLegalPerson.equals(otherLegalPerson)) {
            return false;
        }
        Object thisTel = getTel();
        Object otherTel = other.getTel();
        if (thisTel == null ? otherTel != null : !thisTel.equals(otherTel)) {
            return false;
        }
        Object thisRegisteredMoney = getRegisteredMoney();
        Object otherRegisteredMoney = other.getRegisteredMoney();
        if (thisRegisteredMoney == null ? otherRegisteredMoney != null
                : !thisRegisteredMoney.equals(otherRegisteredMoney)) {
            return false;
        }
        Object thisCerNo = getCerNo();
        Object otherCerNo = other.getCerNo();
        if (thisCerNo == null ? otherCerNo != null : !thisCerNo.equals(otherCerNo)) {
            return false;
        }
        Object thisAddress = getAddress();
        Object otherAddress = other.getAddress();
        if (thisAddress == null ? otherAddress != null : !thisAddress.equals(otherAddress)) {
            return false;
        }
        Object thisLocation = getLocation();
        Object otherLocation = other.getLocation();
        if (thisLocation == null ? otherLocation != null : !thisLocation.equals(otherLocation)) {
            return false;
        }
        Object thisCerDate = getCerDate();
        Object otherCerDate = other.getCerDate();
        if (thisCerDate == null ? otherCerDate != null : !thisCerDate.equals(otherCerDate)) {
            return false;
        }
        Object thisSecurityScopeType = getSecurityScopeType();
        Object otherSecurityScopeType = other.getSecurityScopeType();
        if (thisSecurityScopeType == null ? otherSecurityScopeType != null
                : !thisSecurityScopeType.equals(otherSecurityScopeType)) {
            return false;
        }
        return true;
    }

    /**
     * A subclass that adds state should override this to accept only its own type; otherwise
     * equals would treat it as interchangeable with this class.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof CompanyCredentialViewEntity;
    }

    /**
     * Folds each field into the result in the same order that equals checks them, as result =
     * result * 59 + field hash, using 43 for a null field. With every field null, the first step
     * gives 1 * 59 + 43 = 102 and the second gives 102 * 59 + 43 = 6061, and int overflow simply
     * wraps. Every field feeds the hash, so changing any field through a setter changes hashCode;
     * an instance should not be mutated while it sits in a hash-based set or serves as a map key.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object domainIdValue = getDomainId();
        result = result * PRIME + (domainIdValue == null ? 43 : domainIdValue.hashCode());
        Object comNameValue = getComName();
        result = result * PRIME + (comNameValue == null ? 43 : comNameValue.hashCode());
        Object legalPersonValue = getLegalPerson();
        result = result * PRIME + (legalPersonValue == null ? 43 : legalPersonValue.hashCode());
        Object telValue = getTel();
        result = result * PRIME + (telValue == null ? 43 : telValue.hashCode());
        Object registeredMoneyValue = getRegisteredMoney();
        result = result * PRIME + (registeredMoneyValue == null ? 43 : registeredMoneyValue.hashCode());
        Object cerNoValue = getCerNo();
        result = result * PRIME + (cerNoValue == null ? 43 : cerNoValue.hashCode());
        Object addressValue = getAddress();
        result = result * PRIME + (addressValue == null ? 43 : addressValue.hashCode());
        Object locationValue = getLocation();
        result = result * PRIME + (locationValue == null ? 43 : locationValue.hashCode());
        Object cerDateValue = getCerDate();
        result = result * PRIME + (cerDateValue == null ? 43 : cerDateValue.hashCode());
        Object securityScopeTypeValue = getSecurityScopeType();
        result = result * PRIME + (securityScopeTypeValue == null ? 43 : securityScopeTypeValue.hashCode());
        return result;
    }

    /**
     * Lists all ten fields, telephone and legal person included, so logging an instance writes
     * those values out as they are; it reads them through the getters, so a subclass that
     * overrides a getter changes the output.
     */
    @Override
    public String toString() {
        return "CompanyCredentialViewEntity(domainId=" + getDomainId() + ", comName=" + getComName() + ", legalPerson="
                + getLegalPerson() + ", tel=" + getTel() + ", registeredMoney=" + getRegisteredMoney() + ", cerNo="
                + getCerNo() + ", address=" + getAddress() + ", location=" + getLocation() + ", cerDate=" + getCerDate()
                + ", securityScopeType=" + getSecurityScopeType() + ")";
    }
}
