/*
 * Manages modules with soft deletion: each row carries a deleted flag, and search shows only rows
 * where it is false. batchMarkAsDeleted sets the flag rather than removing rows. Search combines
 * optional id, id-list, project and name filters with AND and sorts newest first. getByIds reads
 * rows by primary key.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.bcx.domains.entities.MetaModuleEntity;
import com.synefen.tenant.bcx.domains.mappers.MetaModuleMapper;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaModuleSearchCriteria;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class MetaModuleRepositoryImpl
        extends RepositoryAbstract<MetaModuleEntity>
        implements MetaModuleRepository {

    /**
     * Shadows the inherited mapper with the MetaModuleMapper type; both fields hold the same
     * object.
     */
    private final MetaModuleMapper mapper;

    protected MetaModuleRepositoryImpl(MetaModuleMapper mapper) {
        super(mapper);
        this.mapper = mapper;
    }

    @Override
    public EntityCollection<MetaModuleEntity> search(MetaModuleSearchCriteria criteria) {
        Page<MetaModuleEntity> page = new Page<>(criteria.getPageIndex(), criteria.getPageSize());
        LambdaQueryWrapper<MetaModuleEntity> queryWrapper = new LambdaQueryWrapper<>();
        // Soft-deleted modules never appear in search results.
        queryWrapper.eq(MetaModuleEntity::isDeleted, false);
        if (!StringUtil.isEmpty(criteria.getId())) {
            queryWrapper.eq(MetaModuleEntity::getId, criteria.getId());
        }
        List<String> ids = criteria.getIds();
        // When both a single id and an id list are given, both conditions apply, so a row must
        // satisfy each.
        if (ids != null && !ids.isEmpty()) {
            queryWrapper.in(MetaModuleEntity::getId, ids);
        }
        if (!StringUtil.isEmpty(criteria.getProjectId())) {
            queryWrapper.eq(MetaModuleEntity::getProjectId, criteria.getProjectId());
        }
        if (!StringUtil.isEmpty(criteria.getName())) {
            queryWrapper.like(MetaModuleEntity::getName, criteria.getName());
        }
        queryWrapper.orderByDesc(MetaModuleEntity::getCreatedTime);
        IPage<MetaModuleEntity> result = this.mapper.selectPage(page, queryWrapper);
        return EntityCollection.create(result.getRecords(), criteria.getPageSize(), result.getTotal());
    }

    @Override
    public List<MetaModuleEntity> getByIds(List<String> ids) {
        // Null or empty input returns an empty list without a query. The lookup does not check the
        // deleted flag, so soft-deleted modules are returned too.
        if (ids == null || ids.isEmpty()) {
            return Collections.emptyList();
        }
        return this.mapper.selectBatchIds(ids);
    }

    @Override
    public void batchMarkAsDeleted(List<String> ids, Timestamp updateTime) {
        if (ids == null || ids.isEmpty()) {
            return;
        }
        LambdaUpdateWrapper<MetaModuleEntity> updateWrapper = new LambdaUpdateWrapper<>();
        // Only rows not yet deleted are touched, so a module that is already deleted keeps its
        // earlier last-updated time.
        updateWrapper.in(MetaModuleEntity::getId, ids)
                .eq(MetaModuleEntity::isDeleted, false)
                .set(MetaModuleEntity::isDeleted, true)
                .set(MetaModuleEntity::getLastUpdatedTime, updateTime);
        // Passing null as the entity means only the wrapper's set clauses are written.
        this.mapper.update(null, updateWrapper);
    }
}
