/*
 * Pages through community user rows with MyBatis-Plus, optionally restricted to a set of ids,
 * using the injected mapper.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.open.domains.entities.RdCommunityUserEntity;
import com.synefen.tenant.open.domains.mappers.RdCommunityUserMapper;

import java.util.Collection;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;

/**
 * 社区用户(rd_community_user_summary)
 */
@Repository
public class RdCommunityUserRepositoryImpl extends RdQueryEntityRepositoryAbstract<RdCommunityUserEntity> implements RdCommunityUserRepository {
    private final RdCommunityUserMapper communityUserMapper;

    public RdCommunityUserRepositoryImpl(RdCommunityUserMapper communityUserMapper) {
        this.communityUserMapper = communityUserMapper;
    }

    @Override
    public Collection<RdCommunityUserEntity> getByPage(Collection<String> ids, int pageIndex, int pageSize) {
        // The IN condition is applied only when ids is non-empty, so a null or empty collection
        // pages through all rows. A pageIndex below 1 is clamped to the first page, so 0 reads
        // page 1.
        var wrapper = new LambdaQueryWrapper<RdCommunityUserEntity>().in(!CollectionUtils.isEmpty(ids), RdCommunityUserEntity::getId, ids);
        return communityUserMapper.selectPage(new Page<>(Math.max(pageIndex, 1), pageSize), wrapper).getRecords();
    }
}
