/*
 * Pages through project metadata rows with MyBatis-Plus, adding one AND-ed condition for each
 * filled criteria field on top of fixed filters that drop soft-deleted rows and the project whose
 * id is "1". Results come back newest first by created time, and the mapper's page records and
 * total count are wrapped into an EntityCollection along with the requested page size.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.bcx.domains.entities.MetaProjectEntity;
import com.synefen.tenant.bcx.domains.mappers.MetaProjectMapper;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaProjectSearchCriteria;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class MetaProjectRepositoryImpl extends RepositoryAbstract<MetaProjectEntity> implements MetaProjectRepository {
    /**
     * This is a concrete-typed copy of the base class's mapper, and it hides the inherited field.
     */
    private final MetaProjectMapper mapper;

    protected MetaProjectRepositoryImpl(MetaProjectMapper mapper) {
        super(mapper);
        this.mapper = mapper;
    }

    @Override
    public EntityCollection<MetaProjectEntity> search(MetaProjectSearchCriteria criteria) {
        Page<MetaProjectEntity> page = new Page<>(criteria.getPageIndex(), criteria.getPageSize());
        LambdaQueryWrapper<MetaProjectEntity> queryWrapper = new LambdaQueryWrapper<>();

        // 默认不查询已删除的记录
        queryWrapper.eq(MetaProjectEntity::isDeleted, false);
        // 排除ID为"1"的项目
        queryWrapper.ne(MetaProjectEntity::getId, "1");
        // 按ID查询
        if (!StringUtil.isEmpty(criteria.getId())) {
            // Because the id "1" exclusion stays in force, searching for that id returns no rows
            // even when it is given explicitly.
            queryWrapper.eq(MetaProjectEntity::getId, criteria.getId());
        }
        // 按ID列表查询
        List<String> ids = criteria.getIds();
        if (ids != null && !ids.isEmpty()) {
            queryWrapper.in(MetaProjectEntity::getId, ids);
        }
        // 按名称模糊查询
        if (!StringUtil.isEmpty(criteria.getName())) {
            // The name and note filters match anywhere in the text through wildcards on both
            // sides, while slug needs an exact match.
            queryWrapper.like(MetaProjectEntity::getName, criteria.getName());
        }
        // 按备注模糊查询
        if (!StringUtil.isEmpty(criteria.getNote())) {
            queryWrapper.like(MetaProjectEntity::getNote, criteria.getNote());
        }
        // 按标识精确查询
        if (!StringUtil.isEmpty(criteria.getSlug())) {
            queryWrapper.eq(MetaProjectEntity::getSlug, criteria.getSlug());
        }
        // 按启用状态查询
        if (criteria.getEnabled() != null) {
            // A null enabled criterion keeps both enabled and disabled projects in the result.
            queryWrapper.eq(MetaProjectEntity::isEnabled, criteria.getEnabled());
        }
        queryWrapper.orderByDesc(MetaProjectEntity::getCreatedTime);
        IPage<MetaProjectEntity> result = mapper.selectPage(page, queryWrapper);
        return EntityCollection.create(result.getRecords(), criteria.getPageSize(), result.getTotal());
    }
}
