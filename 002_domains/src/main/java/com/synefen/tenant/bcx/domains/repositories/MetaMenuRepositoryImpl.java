/*
 * Pages through menu entries with the custom searchPage query, which receives the whole criteria
 * object and a page built from its index and size.
 */
package com.synefen.tenant.bcx.domains.repositories;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.bcx.domains.entities.MetaMenuEntity;
import com.synefen.tenant.bcx.domains.mappers.MetaMenuMapper;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaMenuSearchCriteria;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;

import org.springframework.stereotype.Repository;

@Repository
public class MetaMenuRepositoryImpl
        extends RepositoryAbstract<MetaMenuEntity>
        implements MetaMenuRepository {

    /**
     * Shadows the inherited mapper with the MetaMenuMapper type so searchPage can be called; both
     * fields hold the same object.
     */
    private final MetaMenuMapper mapper;

    protected MetaMenuRepositoryImpl(MetaMenuMapper mapper) {
        super(mapper);
        this.mapper = mapper;
    }

    @Override
    public EntityCollection<MetaMenuEntity> search(MetaMenuSearchCriteria criteria) {
        Page<MetaMenuEntity> page = new Page<>(criteria.getPageIndex(), criteria.getPageSize());
        IPage<MetaMenuEntity> result = this.mapper.searchPage(page, criteria);
        // The total is the one reported by the paged query; the page size repeats the request.
        return EntityCollection.create(result.getRecords(), criteria.getPageSize(), result.getTotal());
    }
}
