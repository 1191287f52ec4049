/*
 * Reads exam site rooms one page at a time. getByPage filters by id only when ids are given and
 * raises the page number to at least 1. It then asks the injected mapper for that page and returns
 * its records.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.open.domains.entities.RdExamSiteRoomEntity;
import com.synefen.tenant.open.domains.mappers.RdExamSiteRoomMapper;

import java.util.Collection;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class RdExamSiteRoomRepositoryImpl extends RdQueryEntityRepositoryAbstract<RdExamSiteRoomEntity> implements RdExamSiteRoomRepository {

    private final RdExamSiteRoomMapper rdExamSiteRoomMapper;

    public RdExamSiteRoomRepositoryImpl(
            RdExamSiteRoomMapper rdExamSiteRoomMapper) {
        this.rdExamSiteRoomMapper = rdExamSiteRoomMapper;
    }

    @Override
    public Collection<RdExamSiteRoomEntity> getByPage(Collection<String> ids, int pageIndex, int pageSize) {

        LambdaQueryWrapper<RdExamSiteRoomEntity> wrapper = new LambdaQueryWrapper<>();

        // A null or empty id collection adds no filter, so all rooms are paged.
        if(!CollectionUtils.isEmpty(ids)){
            wrapper = wrapper.in(RdExamSiteRoomEntity::getId, ids);
        }

        // Page numbers start at 1; a zero or negative index becomes the first page.
        if (pageIndex <= 0) {
            pageIndex = 1;
        }

        IPage<RdExamSiteRoomEntity> page = new Page<>(pageIndex, pageSize);

        IPage<RdExamSiteRoomEntity> examSiteEntityIPage = rdExamSiteRoomMapper.selectPage(page, wrapper);

        return examSiteEntityIPage.getRecords();
    }

}
