/*
 * Reads page version rows through the MyBatis-Plus mapper held by the base repository, filtering
 * by page id and, for single lookups, by version number.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.synefen.tenant.bcx.domains.entities.MetaPageVersionEntity;
import com.synefen.tenant.bcx.domains.mappers.MetaPageVersionMapper;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class MetaPageVersionRepositoryImpl extends RepositoryAbstract<MetaPageVersionEntity> implements MetaPageVersionRepository {

    protected MetaPageVersionRepositoryImpl(MetaPageVersionMapper mapper) {
        super(mapper);
    }

    /**
     * 页面的所有版本(按版本号升序)
     */
    @Override
    public List<MetaPageVersionEntity> getByPageId(String pageId) {
        LambdaQueryWrapper<MetaPageVersionEntity> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(MetaPageVersionEntity::getPageId, pageId)
                .orderByAsc(MetaPageVersionEntity::getVersion);
        // An unknown page id gives an empty list.
        return mapper.selectList(wrapper);
    }

    @Override
    public MetaPageVersionEntity getByPageIdAndVersion(String pageId, long version) {
        LambdaQueryWrapper<MetaPageVersionEntity> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(MetaPageVersionEntity::getPageId, pageId)
                .eq(MetaPageVersionEntity::getVersion, version);
        // Returns null when no row matches. If one page has the same version twice, MyBatis-Plus
        // selectOne raises an error instead of picking a row.
        return mapper.selectOne(wrapper);
    }
}
