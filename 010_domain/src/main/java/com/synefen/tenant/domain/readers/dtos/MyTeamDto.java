/*
 * Describes one team membership as read for a user: the organization's id, name, codes and level,
 * plus the member id, tenant user id, member type and creation time. Each getter returns its field
 * unchanged.
 */
package com.synefen.tenant.domain.readers.dtos;

import com.synefen.Infrastructures.enums.MemberType;

import java.util.Date;

public class MyTeamDto {
    private final String id;
    private final String name;
    private final String industryCode;
    private final String institutionalCode;
    private final String areaCode;
    /**
     * Primitive int, so it always holds a value; a caller that unboxes a null Integer into the
     * constructor fails with a NullPointerException before any instance exists.
     */
    private final int organizationLevel;
    private final String memberId;
    private final String tenantUserId;
    private final Date createdTime;
    private final MemberType memberType;

    /**
     * tenantUserId comes before memberId here, the reverse of the field and getter order; both are
     * Strings, so a swapped call compiles. createdTime also sits between areaCode and
     * organizationLevel.
     */
    public MyTeamDto(final String id,
                     final String name,
                     final String industryCode,
                     final String institutionalCode,
                     final String areaCode,
                     final Date createdTime,
                     final int organizationLevel,
                     final String tenantUserId,
                     final String memberId,
                     final MemberType memberType) {
        this.id = id;
        this.name = name;
        this.industryCode = industryCode;
        this.institutionalCode = institutionalCode;
        this.areaCode = areaCode;
        this.createdTime = createdTime;
        this.organizationLevel = organizationLevel;
        this.tenantUserId = tenantUserId;
        this.memberId = memberId;
        this.memberType = memberType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public String getInstitutionalCode() {
        return institutionalCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public int getOrganizationLevel() {
        return organizationLevel;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getTenantUserId() {
        return tenantUserId;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public MemberType getMemberType() {
        return memberType;
    }
}
