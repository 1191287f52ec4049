/*
 * Loads external members by a set of ids, or by tenant user, reference number and reference type
 * together, and lists the ids of an organization's Master members.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.Infrastructures.enums.ResourceReferenceType;
import com.synefen.tenant.domain.entities.ExternalMemberEntity;
import com.synefen.tenant.domain.repositories.ExternalMemberRepository;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * 外部人员(团队成员)仓储
 */
public interface ExternalMemberJpaRepository extends ExternalMemberRepository, JpaRepository<ExternalMemberEntity, String> {

    @Query("select m from ExternalMemberEntity m where m.id in (?1)")
    Collection<ExternalMemberEntity> getByIds(Collection<String> ids);

    /**
     * This is a single-result query: it expects at most one member for each user, reference number
     * and type, and no match returns null.
     */
    @Query("select m from ExternalMemberEntity m where m.tenantUser.id=?1 and m.referenceNumber=?2 and m.referenceType=?3")
    ExternalMemberEntity getByTenantUserIdAndRefNumAndRefType(String tenantUserId, String refNum, ResourceReferenceType refType);

    /**
     * 该组织(引用号)的管理员成员
     */
    @Query("select m.id from ExternalMemberEntity m where m.referenceNumber=?1 and m.memberType=com.synefen.Infrastructures.enums.MemberType.Master")
    Collection<String> getAdminIds(String refNum);
}
