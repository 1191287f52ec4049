/*
 * Immutable domain event that asks for identity checks before employees enter a job in one area.
 * It carries the area code and a collection of IdentityOccupationTypeInfo entries. Each entry
 * pairs an identity number with the occupation type sought and a flag saying whether the phone
 * number must become the login name. The public constructor and the static create factory build
 * the event the same way.
 */
package com.synefen.tenant.domain.events;

import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.events.DomainEventAbstract;

import java.util.Collection;

/**
 * 入职前的身份验证
 */
public class EmployeeBeforeEntryValidationByIdentityEvent extends DomainEventAbstract<String> {
    private final String areaCode;
    private final Collection<IdentityOccupationTypeInfo> idCardOccupationTypeInfos;

    public EmployeeBeforeEntryValidationByIdentityEvent(final String areaCode, final Collection<IdentityOccupationTypeInfo> idCardOccupationTypeInfos) {
        // The area code also serves as the payload handed to the base class.
        super(areaCode);
        this.areaCode = areaCode;
        // The collection is stored as given, not copied, so later changes the caller makes to it
        // show through getIdCardOccupationTypeInfos.
        this.idCardOccupationTypeInfos = idCardOccupationTypeInfos;
    }

    public static EmployeeBeforeEntryValidationByIdentityEvent create(final String areaCode, final Collection<IdentityOccupationTypeInfo> idCardOccupationTypeInfos) {
        return new EmployeeBeforeEntryValidationByIdentityEvent(areaCode, idCardOccupationTypeInfos);
    }


    public String getAreaCode() {
        return areaCode;
    }

    public Collection<IdentityOccupationTypeInfo> getIdCardOccupationTypeInfos() {
        return idCardOccupationTypeInfos;
    }

    /**
     * Nested value for one person; all three fields are final and are set once, by the constructor
     * or the create factory.
     */
    public static class IdentityOccupationTypeInfo {
        /**
         * 是否需要将手机号设置为登录名
         */
        private final boolean requiredPhoneAsLoginName;
        private final String number;
        private final OccupationType occupationType;

        public IdentityOccupationTypeInfo(final boolean requiredPhoneAsLoginName, final String number, final OccupationType occupationType) {
            this.number = number;
            this.occupationType = occupationType;
            this.requiredPhoneAsLoginName = requiredPhoneAsLoginName;
        }

        public static IdentityOccupationTypeInfo create(final boolean requiredPhoneAsLoginName, final String number, final OccupationType occupationType) {
            return new IdentityOccupationTypeInfo(requiredPhoneAsLoginName, number, occupationType);
        }

        public boolean isRequiredPhoneAsLoginName() {
            return requiredPhoneAsLoginName;
        }

        public String getNumber() {
            return number;
        }

        public OccupationType getOccupationType() {
            return occupationType;
        }
    }
}
