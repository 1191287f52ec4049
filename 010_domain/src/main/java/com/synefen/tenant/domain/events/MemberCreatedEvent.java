/*
 * Immutable domain event announcing a new member, keyed by the member's id. It carries the owning
 * organization's id and name, the member type, the member's name and telephone, a collection of
 * admin ids and the ignoreTUser flag. The static create factory takes the same arguments in the
 * same order as the constructor. Every field is final and exposed through a plain getter.
 */
package com.synefen.tenant.domain.events;

import com.synefen.Infrastructures.enums.MemberType;
import com.synefen.Infrastructures.events.DomainEventAbstract;

import java.util.Collection;

public class MemberCreatedEvent extends DomainEventAbstract<String> {

    private final String id;
    private final String organizationId;
    private final MemberType memberType;
    private final String name;
    private final String telephone;
    private final String organizationName;
    private final Collection<String> adminIds;
    private final boolean ignoreTUser;

    public MemberCreatedEvent(String id, String organizationId, MemberType memberType, String name, String telephone,
                              String organizationName, Collection<String> adminIds, boolean ignoreTUser) {
        // The member id also serves as the payload given to DomainEventAbstract.
        super(id);
        this.id = id;
        this.organizationId = organizationId;
        this.memberType = memberType;
        this.name = name;
        this.telephone = telephone;
        this.organizationName = organizationName;
        // adminIds is kept by reference, not copied, so later changes the caller makes show
        // through getAdminIds.
        this.adminIds = adminIds;
        this.ignoreTUser=ignoreTUser;
    }


    /**
     * Argument order matters: name, telephone and organizationName are all strings, so swapping
     * them still compiles.
     */
    public static MemberCreatedEvent create(String id, String organizationId, MemberType memberType, String name,
                                            String telephone,
                                            String organizationName,
                                            Collection<String> adminIds, boolean ignoreTUser) {
        return new MemberCreatedEvent(id, organizationId, memberType, name, telephone, organizationName,adminIds, ignoreTUser);
    }


    public String getId() {
        return id;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public MemberType getMemberType() {
        return memberType;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public Collection<String> getAdminIds() {
        return adminIds;
    }

    public boolean isIgnoreTUser() {
        return ignoreTUser;
    }
}
