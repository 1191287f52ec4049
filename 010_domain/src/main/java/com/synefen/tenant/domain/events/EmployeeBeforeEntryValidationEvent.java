/*
 * Domain event raised before people enter or return to an organization. The organization id is the
 * event's data, and the event also carries the organization's area code and the candidates to
 * check, each held as a TenantUserOccupationTypeInfo. The event performs no checks itself; it only
 * packages what handlers inspect. The nested class is an immutable record of one candidate's user
 * id, name, occupation type, credential, telephone and return flag.
 */
package com.synefen.tenant.domain.events;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.events.DomainEventAbstract;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 员工入职(或复职)之前的校验; 事件数据为组织编号, 校验不通过时处理者抛出异常
 */
public class EmployeeBeforeEntryValidationEvent extends DomainEventAbstract<String> {
    /**
     * 组织的监管区域编码
     */
    private final String areaCode;
    /**
     * Also passed to the base class as event data, so getOrganizationId and getData return the
     * same value.
     */
    private final String organizationId;
    private final Collection<TenantUserOccupationTypeInfo> tenantUsers;

    public EmployeeBeforeEntryValidationEvent(final String areaCode, final String organizationId,
                                              final Collection<TenantUserOccupationTypeInfo> tenantUsers) {
        // Only the organization id becomes the payload; the area code and candidate list are
        // reachable only through this class's getters.
        super(organizationId);
        this.areaCode = areaCode;
        this.organizationId = organizationId;
        // A null collection becomes an empty ArrayList, so getTenantUsers never returns null and
        // handlers can iterate without a check. A non-null collection is kept as the same
        // reference, so later changes made by the caller show through.
        this.tenantUsers = tenantUsers == null ? new ArrayList<>() : tenantUsers;
    }

    public static EmployeeBeforeEntryValidationEvent create(final String areaCode, final String organizationId,
                                                            final Collection<TenantUserOccupationTypeInfo> tenantUsers) {
        return new EmployeeBeforeEntryValidationEvent(areaCode, organizationId, tenantUsers);
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    /**
     * Returns the stored collection itself, not a copy, so changes made through it are seen by
     * anyone else holding this event.
     */
    public Collection<TenantUserOccupationTypeInfo> getTenantUsers() {
        return tenantUsers;
    }

    /**
     * 待入职人员及其岗位类型
     */
    public static class TenantUserOccupationTypeInfo {
        private final String tenantUserId;
        private final String name;
        private final OccupationType occupationType;
        private final CredentialType credentialType;
        private final String credentialNumber;
        private final String telephone;
        /**
         * 是否复职
         */
        private final boolean back;

        /**
         * Stores all seven values as given, with no validation, so null identifiers pass through
         * to handlers unchanged.
         */
        public TenantUserOccupationTypeInfo(final String tenantUserId, final String name, final OccupationType occupationType,
                                            final CredentialType credentialType, final String credentialNumber,
                                            final String telephone, final boolean back) {
            this.tenantUserId = tenantUserId;
            this.name = name;
            this.occupationType = occupationType;
            this.credentialType = credentialType;
            this.credentialNumber = credentialNumber;
            this.telephone = telephone;
            this.back = back;
        }

        /**
         * Static factory taking the same parameter order as the constructor.
         */
        public static TenantUserOccupationTypeInfo create(final String tenantUserId, final String name,
                                                          final OccupationType occupationType,
                                                          final CredentialType credentialType,
                                                          final String credentialNumber,
                                                          final String telephone, final boolean back) {
            return new TenantUserOccupationTypeInfo(tenantUserId, name, occupationType, credentialType,
                    credentialNumber, telephone, back);
        }

        public String getTenantUserId() {
            return tenantUserId;
        }

        public String getName() {
            return name;
        }

        public OccupationType getOccupationType() {
            return occupationType;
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

        public boolean isBack() {
            return back;
        }
    }
}
