/*
 * Pages through exam info records with MyBatis-Plus, optionally narrowed to a set of ids.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.open.domains.entities.RdSystemExamInfoEntity;
import com.synefen.tenant.open.domains.mappers.RdSystemExamInfoMapper;

import java.util.Collection;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

@Repository
public class RdSystemExamInfoRepositoryImpl extends RdQueryEntityRepositoryAbstract<RdSystemExamInfoEntity> implements RdSystemExamInfoRepository {
    private final RdSystemExamInfoMapper rdSystemExamInfoMapper;

    public RdSystemExamInfoRepositoryImpl(RdSystemExamInfoMapper rdSystemExamInfoMapper) {
        this.rdSystemExamInfoMapper = rdSystemExamInfoMapper;
    }

    /**
     * 按编号分页查询考试信息; 编号为空时不过滤
     */
    @Override
    public Collection<RdSystemExamInfoEntity> getByPage(Collection<String> ids, int pageIndex, int pageSize) {
        LambdaQueryWrapper<RdSystemExamInfoEntity> wrapper = new LambdaQueryWrapper<>();
        // Null or empty ids add no condition, so the page spans all records.
        if (!CollectionUtils.isEmpty(ids)) {
            wrapper.in(RdSystemExamInfoEntity::getId, ids);
        }
        // MyBatis-Plus page numbers start at 1, so zero or negative values become 1. For example,
        // pageIndex 0 with pageSize 20 returns the first 20 rows. pageSize itself is not adjusted.
        if (pageIndex <= 0) pageIndex = 1;

        IPage<RdSystemExamInfoEntity> page = new Page<>(pageIndex, pageSize);
        IPage<RdSystemExamInfoEntity> examInfoPage = rdSystemExamInfoMapper.selectPage(page, wrapper);
        // Only the records of this page are returned, and the total count carried by the page
        // object is dropped.
        return examInfoPage.getRecords();
    }
}
