/*
 * Lists dynamic station types for one organization together with the types that belong to no
 * organization, sorted by code. It works through an injected mapper and extends
 * RdQueryEntityRepositoryAbstract.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.synefen.tenant.open.domains.entities.RdDynamicStationTypeEntity;
import com.synefen.tenant.open.domains.mappers.RdDynamicStationTypeMapper;

import java.util.Collection;

import org.springframework.stereotype.Repository;

/**
 * 动态岗位类型(rd_dynamic_station_type_summary): 没有组织的类型为所有组织共用
 */
@Repository
public class RdDynamicStationTypeRepositoryImpl extends RdQueryEntityRepositoryAbstract<RdDynamicStationTypeEntity> implements RdDynamicStationTypeRepository {
    private final RdDynamicStationTypeMapper dynamicStationTypeMapper;

    public RdDynamicStationTypeRepositoryImpl(RdDynamicStationTypeMapper dynamicStationTypeMapper) {
        this.dynamicStationTypeMapper = dynamicStationTypeMapper;
    }

    /**
     * 组织的及共用的岗位类型, 按编码排序
     */
    @Override
    public Collection<RdDynamicStationTypeEntity> getAll(String organizationId) {
        // A row counts as shared when its organization id is null or the empty string. A null
        // organizationId is turned into the empty string so no null enters the in-list; in that
        // case only shared types are returned.
        return dynamicStationTypeMapper.selectList(new LambdaQueryWrapper<RdDynamicStationTypeEntity>()
                .and(w -> w.isNull(RdDynamicStationTypeEntity::getOrganizationId).or()
                        .in(RdDynamicStationTypeEntity::getOrganizationId, "", organizationId == null ? "" : organizationId))
                .orderByAsc(RdDynamicStationTypeEntity::getCode));
    }
}
