/*
 * Organization queries. It reads one organization as a DTO merged with its company credit-code
 * data, batch-loads organizations by id, and lists the tenant users (id and telephone) of
 * employees selected by admin flag and by the organization's approval status.
 */
package com.synefen.tenant.domain.repository.impls;

import com.synefen.Infrastructures.enums.ApprovedStatus;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.repositories.OrganizationRepository;
import com.synefen.tenant.domain.repositories.dtos.OrganizationDto;
import com.synefen.tenant.domain.repositories.dtos.TenantUserRepositoryDto;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * 组织仓储
 */
public interface OrganizationJpaRepository extends OrganizationRepository, JpaRepository<OrganizationEntity, String> {

    /**
     * The left join on the shared id means organizations without a CompanyEntity row are still
     * returned, with unifySocialCreditCode and its file set to null. An unknown id returns null.
     */
    @Query("select new com.synefen.tenant.domain.repositories.dtos.OrganizationDto(o.id, o.code, o.name, o.placeOfRegister, " +
            "o.placeOfBusiness, o.industryCode, o.institutionalCode, o.logoPath, o.sysName, o.description, o.longitude, o.latitude, " +
            "o.createdTime, o.lastUpdatedTime, c.unifySocialCreditCode, c.unifySocialCreditCodeFile, o.lonLatJson) " +
            "from OrganizationEntity o left join CompanyEntity c on c.id = o.id where o.id=?1")
    OrganizationDto getDtoById(String id);

    /**
     * 审批结果为 approvedStatus 的组织中, 管理员标记(domainAdmin)为 isDeleted 的职员所对应的用户(审批结果的短信通知对象)
     */
    @Query("select new com.synefen.tenant.domain.repositories.dtos.TenantUserRepositoryDto(t.id, t.telephone) " +
            "from EmployeeEntity e join e.tenantUser t join e.organization o " +
            "where o.id=?1 and e.domainAdmin=?2 and o.approvedInformationValueType.status=?3")
    Collection<TenantUserRepositoryDto> getOrganization(String organizationId, TrueFalseStatus isDeleted, ApprovedStatus approvedStatus);

    /**
     * Batch lookup by primary key. Ids that have no organization are simply absent from the
     * result.
     */
    @Query("select o from OrganizationEntity o where o.id in (?1)")
    Collection<OrganizationEntity> getByIds(Collection<String> ids);
}
