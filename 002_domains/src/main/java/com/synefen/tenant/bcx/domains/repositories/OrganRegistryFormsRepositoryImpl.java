/*
 * Stores and looks up registry form records keyed by institutional type, industry type and region
 * codes, each carrying a page id and reference fields. search builds an AND-ed filter from the
 * criteria on top of a not-deleted condition and returns one page, newest first. findByCondition
 * resolves a single record by the exact code triple, and batchMarkAsDeleted soft-deletes a list of
 * ids. Single-row reads and physical delete come from the generic repository base.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.bcx.domains.entities.BusOrganRegistryFormsEntity;
import com.synefen.tenant.bcx.domains.mappers.BusOrganRegistryFormsMapper;
import com.synefen.tenant.bcx.domains.repositories.criterias.OrganRegistryFormsSearchCriteria;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class OrganRegistryFormsRepositoryImpl extends RepositoryAbstract<BusOrganRegistryFormsEntity> implements OrganRegistryFormsRepository {

    /**
     * This is a concrete-typed copy of the base mapper, and it hides the inherited field.
     */
    private final BusOrganRegistryFormsMapper mapper;

    protected OrganRegistryFormsRepositoryImpl(BusOrganRegistryFormsMapper mapper) {
        super(mapper);
        this.mapper = mapper;
    }

    @Override
    public EntityCollection<BusOrganRegistryFormsEntity> search(OrganRegistryFormsSearchCriteria criteria) {
        Page<BusOrganRegistryFormsEntity> page = new Page<>(criteria.getPageIndex(), criteria.getPageSize());
        LambdaQueryWrapper<BusOrganRegistryFormsEntity> queryWrapper = new LambdaQueryWrapper<>();

        // 默认不查询已删除的记录
        queryWrapper.eq(BusOrganRegistryFormsEntity::isDeleted, false);
        // 按ID查询
        if (!StringUtil.isEmpty(criteria.getId())) {
            queryWrapper.eq(BusOrganRegistryFormsEntity::getId, criteria.getId());
        }
        // 按ID列表查询
        List<String> ids = criteria.getIds();
        // All conditions are AND-ed, so a single id that lies outside the id list yields no rows.
        if (ids != null && !ids.isEmpty()) {
            queryWrapper.in(BusOrganRegistryFormsEntity::getId, ids);
        }
        // 按机构类型代码模糊查询
        if (!StringUtil.isEmpty(criteria.getInstitutionalTypeCode())) {
            // The three code filters use LIKE with wildcards on both sides, so "11" also matches
            // "110" or "2113"; findByCondition below compares the same fields exactly.
            queryWrapper.like(BusOrganRegistryFormsEntity::getInstitutionalTypeCode, criteria.getInstitutionalTypeCode());
        }
        // 按行业类型代码模糊查询
        if (!StringUtil.isEmpty(criteria.getIndustryTypeCode())) {
            queryWrapper.like(BusOrganRegistryFormsEntity::getIndustryTypeCode, criteria.getIndustryTypeCode());
        }
        // 按区域代码模糊查询
        if (!StringUtil.isEmpty(criteria.getRegionCode())) {
            queryWrapper.like(BusOrganRegistryFormsEntity::getRegionCode, criteria.getRegionCode());
        }
        // 按页面ID查询
        if (!StringUtil.isEmpty(criteria.getPageId())) {
            queryWrapper.eq(BusOrganRegistryFormsEntity::getPageId, criteria.getPageId());
        }
        // 按引用类型查询
        if (criteria.getReferenceType() != null) {
            // Any non-null reference type is added as an exact match, and null skips the filter.
            queryWrapper.eq(BusOrganRegistryFormsEntity::getReferenceType, criteria.getReferenceType());
        }
        // 按引用编号查询
        if (!StringUtil.isEmpty(criteria.getReferenceNumber())) {
            queryWrapper.eq(BusOrganRegistryFormsEntity::getReferenceNumber, criteria.getReferenceNumber());
        }
        // 按创建者ID查询
        if (!StringUtil.isEmpty(criteria.getCreatorId())) {
            queryWrapper.eq(BusOrganRegistryFormsEntity::getCreatorId, criteria.getCreatorId());
        }
        // 默认按创建时间降序排列
        queryWrapper.orderByDesc(BusOrganRegistryFormsEntity::getCreatedTime);

        IPage<BusOrganRegistryFormsEntity> result = mapper.selectPage(page, queryWrapper);
        return EntityCollection.create(result.getRecords(), criteria.getPageSize(), result.getTotal());
    }

    @Override
    public BusOrganRegistryFormsEntity findByCondition(String institutionalTypeCode, String industryTypeCode, String regionCode) {
        LambdaQueryWrapper<BusOrganRegistryFormsEntity> queryWrapper = new LambdaQueryWrapper<>();
        // The query requires exact matches on all three codes among non-deleted rows.
        queryWrapper.eq(BusOrganRegistryFormsEntity::isDeleted, false);
        queryWrapper.eq(BusOrganRegistryFormsEntity::getInstitutionalTypeCode, institutionalTypeCode);
        queryWrapper.eq(BusOrganRegistryFormsEntity::getIndustryTypeCode, industryTypeCode);
        queryWrapper.eq(BusOrganRegistryFormsEntity::getRegionCode, regionCode);
        // LIMIT 1 keeps selectOne from failing when several rows share the triple; with no
        // ordering, the database decides which of those rows comes back.
        queryWrapper.last("LIMIT 1");
        return mapper.selectOne(queryWrapper);
    }

    @Override
    public List<BusOrganRegistryFormsEntity> getByIds(List<String> ids) {
        // Null or empty input returns an empty list without querying, and this lookup adds no
        // deleted-flag condition.
        if (ids == null || ids.isEmpty()) {
            return Collections.emptyList();
        }
        return mapper.selectBatchIds(ids);
    }

    @Override
    public void batchMarkAsDeleted(List<String> ids, Timestamp updateTime) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        LambdaUpdateWrapper<BusOrganRegistryFormsEntity> updateWrapper = new LambdaUpdateWrapper<>();
        // Only rows not yet flagged are updated, so ids already deleted keep their earlier
        // timestamp; the null entity passed to update means only these set clauses are written.
        updateWrapper.in(BusOrganRegistryFormsEntity::getId, ids)
                     .eq(BusOrganRegistryFormsEntity::isDeleted, false)
                     .set(BusOrganRegistryFormsEntity::isDeleted, true)
                     .set(BusOrganRegistryFormsEntity::getLastUpdatedTime, updateTime);
        mapper.update(null, updateWrapper);
    }
}
