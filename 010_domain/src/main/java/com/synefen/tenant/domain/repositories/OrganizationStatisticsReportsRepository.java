package com.synefen.tenant.domain.repositories;

import com.synefen.Infrastructures.EntityRepository;
import com.synefen.tenant.domain.entities.OrganizationStatisticsReportEntity;
import com.synefen.tenant.domain.repositories.dtos.OrganizationStatisticsDto;

import java.util.Collection;
import java.util.List;

/**
 * 组织统计报表仓库
 *
 */
public interface OrganizationStatisticsReportsRepository extends EntityRepository<OrganizationStatisticsReportEntity, String> {
    /**
     * 获取组织统计信息
     * @param organizationIds 组织id集合
     * @return 统计信息集合
     */
    Collection<OrganizationStatisticsDto> getOrganizationStatisticsInfo(Collection<String> organizationIds);

    /**
     * 保存集合数据
     * @param entities 实体集合
     * @param <S> 类型
     * @return 扩展列表
     */
    <S extends OrganizationStatisticsReportEntity> List<S> saveAll(Iterable<S> entities);

    /**
     * 获取全部数据
     * @return 统计实体列表
     */
    List<OrganizationStatisticsReportEntity> findAll();

    /**
     * 通过id列表获取统计实体列表
     * @param ids id列表
     * @return  统计实体列表
     */
    List<OrganizationStatisticsReportEntity> findAllById(Iterable<String> ids);
}
