/*
 * Persists content-follow records via the mapper, with key lookups, inserts and updates by id, an
 * upset call passed unchanged to the mapper statement of that name, and a search for one record by
 * follow type, followed content id and device number.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.synefen.tenant.open.domains.entities.TenantContentFollowEntity;
import com.synefen.tenant.open.domains.mappers.TenantContentFollowMapper;
import com.synefen.tenant.open.infrastructures.enums.ContentFollowType;

import org.springframework.stereotype.Repository;

/**
 * 内容关注实现类
 */
@Repository
public class TenantContentFollowRepositoryImpl implements TenantContentFollowRepository {
    private final TenantContentFollowMapper tenantContentFollowMapper;

    public TenantContentFollowRepositoryImpl(TenantContentFollowMapper tenantContentFollowMapper) {
        this.tenantContentFollowMapper = tenantContentFollowMapper;
    }

    @Override
    public TenantContentFollowEntity getById(Object id) {
        // Ids must be Long values; other types throw ClassCastException at this cast.
        return tenantContentFollowMapper.selectById((Long) id);
    }

    @Override
    public void insert(TenantContentFollowEntity data) {
        tenantContentFollowMapper.insert(data);
    }

    @Override
    public void update(TenantContentFollowEntity data) {
        tenantContentFollowMapper.updateById(data);
    }

    public void upset(TenantContentFollowEntity data) {
        tenantContentFollowMapper.upset(data);
    }

    public TenantContentFollowEntity findByUniqueValue(ContentFollowType followType, String contentFollowId, String deviceNo) {
        LambdaQueryWrapper<TenantContentFollowEntity> queryWrapper = new LambdaQueryWrapper<>();
        // Follow type is compared by enum ordinal, so the order of the ContentFollowType constants
        // is part of the stored data.
        queryWrapper = queryWrapper.eq(TenantContentFollowEntity::getFollowType, followType.ordinal());
        queryWrapper = queryWrapper.eq(TenantContentFollowEntity::getContentFollowId, contentFollowId);
        queryWrapper = queryWrapper.eq(TenantContentFollowEntity::getDeviceNo, deviceNo);
        // The three equalities are ANDed; null is returned when nothing matches, and the triple is
        // expected to pick out at most one row.
        TenantContentFollowEntity data = tenantContentFollowMapper.selectOne(queryWrapper);
        return data;
    }
}
