/*
 * Reads page settings through the mapper inherited from the generic repository base, which also
 * supplies insert, update, delete and paging.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.synefen.tenant.bcx.domains.entities.MetaPageSettingEntity;
import com.synefen.tenant.bcx.domains.mappers.MetaPageSettingMapper;

import java.util.Collection;
import java.util.Collections;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class MetaPageSettingRepositoryImpl extends RepositoryAbstract<MetaPageSettingEntity> implements MetaPageSettingRepository {


    protected MetaPageSettingRepositoryImpl(MetaPageSettingMapper mapper) {
        super(mapper);
    }

    @Override
    public Collection<MetaPageSettingEntity> getMatchSettings() {
        LambdaQueryWrapper<MetaPageSettingEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        // Returns every row whose enabled flag is true, with no deleted-flag or ordering
        // condition.
        lambdaQueryWrapper.eq(MetaPageSettingEntity::isEnabled, true);
        return mapper.selectList(lambdaQueryWrapper);
    }

    @Override
    public Collection<MetaPageSettingEntity> findByIds(Collection<String> ids) {
        // Null or empty ids return an empty list at once, which also keeps an empty IN list out of
        // the query.
        if (CollectionUtils.isEmpty(ids)) {
            return Collections.emptyList();
        }
        LambdaQueryWrapper<MetaPageSettingEntity> wrapper = new LambdaQueryWrapper<>();
        wrapper.in(MetaPageSettingEntity::getId, ids);
        return mapper.selectList(wrapper);
    }


}
