/*
 * Loads a page's table mapping as a snapshot through the cache provider, keyed either by page id
 * or by mapping id. On a miss, the loader reads the database. The same mapping can sit under both
 * keys, so refreshCache deletes the page key and every mapping key of that page, then reloads the
 * page snapshot. Lookups never hand back null: blank ids and absent mappings give an empty
 * snapshot.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.synefen.tenant.bcx.domains.components.CacheProvider;
import com.synefen.tenant.bcx.domains.entities.MetaPageTableMappingEntity;
import com.synefen.tenant.bcx.domains.mappers.MetaPageTableMappingMapper;
import com.synefen.tenant.bcx.domains.snapshots.DynamicPageTableMappingDataSnapshot;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

import org.springframework.stereotype.Repository;

/**
 * 页面与业务表的映射; 映射快照缓存在Redis中(按页面Id及映射Id), 没有映射的页面不缓存
 */
@Repository
public class MetaPageTableMappingRepositoryImpl
        extends RepositoryAbstract<MetaPageTableMappingEntity>
        implements MetaPageTableMappingRepository {
    /**
     * The page key takes a page id and the mapping key takes a mapping id. The different prefixes
     * keep the two kinds of entry apart.
     */
    private static final String PAGE_CACHE_KEY = "bcx:page_table_mapping:page:%s";
    private static final String MAPPING_CACHE_KEY = "bcx:page_table_mapping:mapping:%s";

    private final CacheProvider cacheProvider;

    protected MetaPageTableMappingRepositoryImpl(MetaPageTableMappingMapper mapper, CacheProvider cacheProvider) {
        super(mapper);
        this.cacheProvider = cacheProvider;
    }

    @Override
    public DynamicPageTableMappingDataSnapshot getSnapshot(String pageId) {
        if (StringUtil.isEmpty(pageId)) {
            return DynamicPageTableMappingDataSnapshot.empty();
        }
        // The loader runs only when the key is not cached. toSnapshot gives null for a page with
        // no mapping, and that null is replaced by an empty snapshot below.
        var snapshot = cacheProvider.get(String.format(PAGE_CACHE_KEY, pageId),
                () -> toSnapshot(getByPageId(pageId)), DynamicPageTableMappingDataSnapshot.class);
        return snapshot == null ? DynamicPageTableMappingDataSnapshot.empty() : snapshot;
    }

    @Override
    public DynamicPageTableMappingDataSnapshot getSnapshotByMappingId(String mappingId) {
        if (StringUtil.isEmpty(mappingId)) {
            return DynamicPageTableMappingDataSnapshot.empty();
        }
        var snapshot = cacheProvider.get(String.format(MAPPING_CACHE_KEY, mappingId),
                () -> toSnapshot(this.mapper.selectById(mappingId)), DynamicPageTableMappingDataSnapshot.class);
        return snapshot == null ? DynamicPageTableMappingDataSnapshot.empty() : snapshot;
    }

    /**
     * 清除页面(及其各映射)的缓存后重新加载
     */
    @Override
    public void refreshCache(String pageId) {
        // Mapping keys come from every row with this page id, not only the newest one that
        // getSnapshot picks. Entries for older mappings of the page are cleared too.
        cacheProvider.delete(String.format(PAGE_CACHE_KEY, pageId));
        var queryWrapper = new LambdaQueryWrapper<MetaPageTableMappingEntity>()
                .eq(MetaPageTableMappingEntity::getPageId, pageId);
        for (var mapping : this.mapper.selectList(queryWrapper)) {
            cacheProvider.delete(String.format(MAPPING_CACHE_KEY, mapping.getId()));
        }
        // Only the page key is filled again here. Mapping keys are filled on their next lookup.
        getSnapshot(pageId);
    }

    /**
     * 页面的映射(有多个时取最近修改的)
     */
    private MetaPageTableMappingEntity getByPageId(String pageId) {
        // LIMIT 1 is appended as raw SQL, so selectOne gets at most one row even when several
        // mappings share a page. MyBatis-Plus selectOne fails on more than one row. The row with
        // the newest lastUpdatedTime is the one kept.
        var queryWrapper = new LambdaQueryWrapper<MetaPageTableMappingEntity>()
                .eq(MetaPageTableMappingEntity::getPageId, pageId)
                .orderByDesc(MetaPageTableMappingEntity::getLastUpdatedTime)
                .last("LIMIT 1");
        return this.mapper.selectOne(queryWrapper);
    }

    /**
     * Copies only the fields the snapshot carries. The entity's id and timestamps are not copied.
     */
    private static DynamicPageTableMappingDataSnapshot toSnapshot(MetaPageTableMappingEntity entity) {
        if (entity == null) {
            return null;
        }
        var snapshot = new DynamicPageTableMappingDataSnapshot();
        snapshot.setName(entity.getName());
        snapshot.setTableName(entity.getTableName());
        snapshot.setMappingType(entity.getMappingType());
        snapshot.setDsl(entity.getDsl());
        snapshot.setColumnMaps(entity.getColumnMaps());
        snapshot.setValidationRules(entity.getValidationRules());
        return snapshot;
    }
}
