/*
 * Reads exam sites one page at a time. getByPage builds a MyBatis-Plus query that filters by id
 * only when ids are given. It raises the page number to at least 1 and returns the records of that
 * page from the injected mapper.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.open.domains.entities.RdExamSiteEntity;
import com.synefen.tenant.open.domains.mappers.RdExamSiteMapper;

import java.util.Collection;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class RdExamSiteRepositoryImpl extends RdQueryEntityRepositoryAbstract<RdExamSiteEntity> implements RdExamSiteRepository {

    private final RdExamSiteMapper rdExamSiteMapper;

    public RdExamSiteRepositoryImpl(
            RdExamSiteMapper rdExamSiteMapper) {
        this.rdExamSiteMapper = rdExamSiteMapper;
    }

    @Override
    public Collection<RdExamSiteEntity> getByPage(Collection<String> ids, int pageIndex, int pageSize) {

        LambdaQueryWrapper<RdExamSiteEntity> wrapper = new LambdaQueryWrapper<>();

        // A null or empty id collection leaves the query unfiltered, so every site is paged.
        if(!CollectionUtils.isEmpty(ids)){
            wrapper = wrapper.in(RdExamSiteEntity::getId, ids);
        }

        // Page numbers start at 1; 0 or -2 both become 1.
        if (pageIndex <= 0) {
            pageIndex = 1;
        }

        IPage<RdExamSiteEntity> page = new Page<>(pageIndex, pageSize);

        IPage<RdExamSiteEntity> examSiteEntityIPage = rdExamSiteMapper.selectPage(page, wrapper);

        return examSiteEntityIPage.getRecords();
    }

}
