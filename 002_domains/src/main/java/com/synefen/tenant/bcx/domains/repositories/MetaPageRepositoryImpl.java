/*
 * Reads and soft-deletes page metadata rows through a MyBatis-Plus mapper, building on the generic
 * repository base for insert and single-row reads. search adds one AND-ed condition for each
 * filled criteria field on top of a fixed not-deleted filter, then asks the mapper for one page
 * ordered newest first by created time. delete and batchMarkAsDeleted do not remove rows: each
 * runs an update that sets the deleted flag and the last-updated time, and only on rows not yet
 * flagged.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.bcx.domains.components.CacheProvider;
import com.synefen.tenant.bcx.domains.entities.MetaPageEntity;
import com.synefen.tenant.bcx.domains.mappers.MetaPageMapper;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaPageSearchCriteria;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Repository;

@Repository
public class MetaPageRepositoryImpl extends RepositoryAbstract<MetaPageEntity> implements MetaPageRepository {
    /**
     * This is the same mapper object the base class holds, kept here with its concrete type; it
     * hides the inherited field of the same name.
     */
    private final MetaPageMapper mapper;
    private final CacheProvider cacheProvider;

    protected MetaPageRepositoryImpl(MetaPageMapper mapper, CacheProvider cacheProvider) {
        super(mapper);
        this.mapper = mapper;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public EntityCollection<MetaPageEntity> search(MetaPageSearchCriteria criteria) {
        // Page index and size pass straight into the pager, and EntityCollection later gets the
        // requested size rather than the number of records returned.
        Page<MetaPageEntity> page = new Page<>(criteria.getPageIndex(), criteria.getPageSize());
        LambdaQueryWrapper<MetaPageEntity> queryWrapper = new LambdaQueryWrapper<>();

        // 默认不查询已删除的记录
        queryWrapper.eq(MetaPageEntity::isDeleted, false);
        // 按ID查询
        if (!StringUtil.isEmpty(criteria.getId())) {
            queryWrapper.eq(MetaPageEntity::getId, criteria.getId());
        }
        // 按ID列表查询
        List<String> ids = criteria.getIds();
        // All conditions are AND-ed, so a single id and an id list narrow each other: id "a" with
        // ids [b, c] matches nothing.
        if (ids != null && !ids.isEmpty()) {
            queryWrapper.in(MetaPageEntity::getId, ids);
        }
        // 按项目ID查询
        if (!StringUtil.isEmpty(criteria.getProjectId())) {
            queryWrapper.eq(MetaPageEntity::getProjectId, criteria.getProjectId());
        }
        // 按模块ID查询
        if (!StringUtil.isEmpty(criteria.getModuleId())) {
            queryWrapper.eq(MetaPageEntity::getModuleId, criteria.getModuleId());
        }
        // 按名称模糊查询
        if (!StringUtil.isEmpty(criteria.getName())) {
            // like wraps the value in wildcards on both sides, so "ord" matches any name that
            // contains it.
            queryWrapper.like(MetaPageEntity::getName, criteria.getName());
        }
        // 按标识精确查询
        if (!StringUtil.isEmpty(criteria.getSlug())) {
            queryWrapper.eq(MetaPageEntity::getSlug, criteria.getSlug());
        }
        // 按页面类型查询
        if (criteria.getPageTypes() != null && !criteria.getPageTypes().isEmpty()) {
            // Page types are compared by enum ordinal, so the stored column holds positions and
            // reordering the enum constants would change which rows match. A non-empty list takes
            // precedence, and the single pageType is then ignored.
            List<Integer> pageTypeOrdinals = criteria.getPageTypes().stream()
                    .map(Enum::ordinal)
                    .collect(Collectors.toList());
            queryWrapper.in(MetaPageEntity::getPageType, pageTypeOrdinals);
        } else if (criteria.getPageType() != null) {
            queryWrapper.eq(MetaPageEntity::getPageType, criteria.getPageType().ordinal());
        }
        // 按业务指向类型查询
        if (criteria.getBusinessTypes() != null && !criteria.getBusinessTypes().isEmpty()) {
            // The same ordinal rule and list-over-single precedence apply here as for page types.
            List<Integer> businessTypeOrdinals = criteria.getBusinessTypes().stream()
                    .map(Enum::ordinal)
                    .collect(Collectors.toList());
            queryWrapper.in(MetaPageEntity::getBusinessType, businessTypeOrdinals);
        } else if (criteria.getBusinessType() != null) {
            queryWrapper.eq(MetaPageEntity::getBusinessType, criteria.getBusinessType().ordinal());
        }
        // 按表名模糊查询
        if (!StringUtil.isEmpty(criteria.getTableName())) {
            queryWrapper.like(MetaPageEntity::getTableName, criteria.getTableName());
        }
        // 按是否启用流程查询
        if (criteria.getEnableBPMFlow() != null) {
            queryWrapper.eq(MetaPageEntity::isEnableBPMFlow, criteria.getEnableBPMFlow());
        }
        queryWrapper.orderByDesc(MetaPageEntity::getCreatedTime);

        IPage<MetaPageEntity> result = mapper.selectPage(page, queryWrapper);
        return EntityCollection.create(result.getRecords(), criteria.getPageSize(), result.getTotal());
    }

    @Override
    public List<MetaPageEntity> getByIds(List<String> ids) {
        // Null or empty input returns an empty list without a query; unlike search, this lookup
        // adds no deleted-flag condition of its own.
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
        LambdaUpdateWrapper<MetaPageEntity> updateWrapper = new LambdaUpdateWrapper<>();
        updateWrapper.in(MetaPageEntity::getId, ids)
                .eq(MetaPageEntity::isDeleted, false)  // 只更新未删除的
                .set(MetaPageEntity::isDeleted, true)
                .set(MetaPageEntity::getLastUpdatedTime, updateTime);
        // Passing null as the entity means only the wrapper's set clauses are written.
        mapper.update(null, updateWrapper);
    }

    @Override
    public void delete(Object id) {
        LambdaUpdateWrapper<MetaPageEntity> updateWrapper = new LambdaUpdateWrapper<>();
        // This replaces the base class's physical delete with a soft delete stamped with the
        // current time; because rows already flagged are excluded, a repeated call leaves the
        // first timestamp in place.
        updateWrapper.eq(MetaPageEntity::getId, id)
                .eq(MetaPageEntity::isDeleted, false)
                .set(MetaPageEntity::isDeleted, true)
                .set(MetaPageEntity::getLastUpdatedTime, Timestamp.from(Instant.now()));
        mapper.update(null, updateWrapper);
    }

    @Override
    public MetaPageEntity getById(Object id) {
        // Delegates unchanged to the base lookup by primary key.
        MetaPageEntity entity = super.getById(id);
        return entity;
    }

    @Override
    public void update(MetaPageEntity data) {
        super.update(data);

    }
}
