/*
 * Reads and writes company rows with MyBatis-Plus. pkId is the primary key, while getId holds the
 * company id that update and getByNoPkId match on. Lists of companies and of organization ids are
 * ordered by pkId ascending, so successive pages neither overlap nor skip rows. Paged reads clamp
 * the page index to at least 1. The station-based search takes its rows and its total from two
 * custom mapper queries.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.domains.criterias.CompanyAdvanceCriteria;
import com.synefen.tenant.open.domains.criterias.RdCompanyCriteria;
import com.synefen.tenant.open.domains.dtos.CompanyAdvanceDTO;
import com.synefen.tenant.open.domains.entities.RdCompanyEntity;
import com.synefen.tenant.open.domains.mappers.RdCompanyMapper;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 单位(rd_company_summary); 单位以组织Id(organization_id)标识
 */
@Repository
public class RdCompanyRepositoryImpl implements RdCompanyRepository {
    private final RdCompanyMapper companyMapper;

    public RdCompanyRepositoryImpl(RdCompanyMapper companyMapper) {
        this.companyMapper = companyMapper;
    }

    @Override
    public RdCompanyEntity getById(Object pkId) {
        // Looks up by the pkId primary key, not by getId.
        return companyMapper.selectById((Serializable) pkId);
    }

    @Override
    public void insert(RdCompanyEntity entity) {
        companyMapper.insert(entity);
    }

    /**
     * 按单位Id更新(同步数据不带主键)
     */
    @Override
    public void update(RdCompanyEntity entity) {
        // Matches on the id column rather than the primary key, so an entity without pkId can
        // still be updated. Every row sharing that id is updated.
        companyMapper.update(entity, new LambdaUpdateWrapper<RdCompanyEntity>().eq(RdCompanyEntity::getId, entity.getId()));
    }

    @Override
    public Collection<RdCompanyEntity> find(RdCompanyCriteria criteria) {
        // The name filter is a contains match, added only for a non-empty name. Ordering by pkId
        // keeps pages stable.
        var wrapper = new LambdaQueryWrapper<RdCompanyEntity>()
                .like(StringUtils.hasLength(criteria.getName()), RdCompanyEntity::getName, criteria.getName())
                .orderByAsc(RdCompanyEntity::getPkId);
        if (criteria.ignorePage()) {
            return companyMapper.selectList(wrapper);
        }
        return companyMapper.selectPage(new Page<>(Math.max(criteria.getPageIndex(), 1), criteria.getPageSize()), wrapper).getRecords();
    }

    @Override
    public Collection<RdCompanyEntity> getByPage(Collection<String> v5Ids, int pageIndex, int pageSize) {
        // Without ids, every company is paged. A pageIndex of 0 or less reads page 1.
        var wrapper = new LambdaQueryWrapper<RdCompanyEntity>()
                .in(!CollectionUtils.isEmpty(v5Ids), RdCompanyEntity::getId, v5Ids);
        IPage<RdCompanyEntity> page = new Page<>(Math.max(pageIndex, 1), pageSize);
        return companyMapper.selectPage(page, wrapper).getRecords();
    }

    @Override
    public RdCompanyEntity getByNoPkId(String noPkId) {
        // last appends "limit 1" to the SQL verbatim, so at most one row is fetched. null is
        // returned when no row matches.
        return companyMapper.selectList(new LambdaQueryWrapper<RdCompanyEntity>().eq(RdCompanyEntity::getId, noPkId).last("limit 1"))
                .stream().findFirst().orElse(null);
    }

    @Override
    public Collection<String> getCompanyIds(int pageIndex, int pageSize) {
        // Only organization_id is selected, so the returned entities carry just that field. Rows
        // with a null organization id are excluded before paging, and ordering by pkId keeps pages
        // consistent.
        var wrapper = new LambdaQueryWrapper<RdCompanyEntity>().select(RdCompanyEntity::getOrganizationId)
                .isNotNull(RdCompanyEntity::getOrganizationId).orderByAsc(RdCompanyEntity::getPkId);
        return companyMapper.selectPage(new Page<>(Math.max(pageIndex, 1), pageSize), wrapper).getRecords().stream()
                .map(RdCompanyEntity::getOrganizationId).collect(Collectors.toList());
    }

    @Override
    public EntityCollection<CompanyAdvanceDTO> findByStations(CompanyAdvanceCriteria criteria) {
        return EntityCollection.create(companyMapper.find(criteria), criteria.getPageSize(), companyMapper.count(criteria));
    }

    /**
     * 所有单位的组织Id(账单按组织生成)
     */
    @Override
    public List<String> selectAllCompanyIds() {
        var wrapper = new LambdaQueryWrapper<RdCompanyEntity>().select(RdCompanyEntity::getOrganizationId)
                .isNotNull(RdCompanyEntity::getOrganizationId).orderByAsc(RdCompanyEntity::getPkId);
        // Null values are filtered again and duplicates removed, keeping first-seen pkId order.
        return companyMapper.selectList(wrapper).stream().map(RdCompanyEntity::getOrganizationId)
                .filter(Objects::nonNull).distinct().collect(Collectors.toList());
    }
}
