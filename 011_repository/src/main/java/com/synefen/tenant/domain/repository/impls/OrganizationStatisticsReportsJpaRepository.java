package com.synefen.tenant.domain.repository.impls;

import com.synefen.tenant.domain.entities.OrganizationStatisticsReportEntity;
import com.synefen.tenant.domain.repositories.OrganizationStatisticsReportsRepository;
import com.synefen.tenant.domain.repositories.dtos.OrganizationStatisticsDto;

import java.util.Collection;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

/**
 * 组织统计报表仓储
 */
public interface OrganizationStatisticsReportsJpaRepository extends OrganizationStatisticsReportsRepository,
        JpaRepository<OrganizationStatisticsReportEntity, String> {

    /**
     * 组织的统一社会信用代码及在职人数
     */
    @Query("select new com.synefen.tenant.domain.repositories.dtos.OrganizationStatisticsDto(o.id, c.unifySocialCreditCode, count(e.id)) " +
            "from OrganizationEntity o left join CompanyEntity c on c.id = o.id " +
            "left join EmployeeEntity e on e.organization.id = o.id and e.status=com.synefen.Infrastructures.enums.EmploymentStatus.OnJob " +
            "where o.id in (?1) group by o.id, c.unifySocialCreditCode")
    Collection<OrganizationStatisticsDto> getOrganizationStatisticsInfo(Collection<String> organizationIds);
}
