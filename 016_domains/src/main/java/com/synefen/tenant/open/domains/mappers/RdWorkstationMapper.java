/*
 * Adds employee-based lookups to the generic BaseMapper CRUD on workstation entities, registered
 * as a Spring component.
 */
package com.synefen.tenant.open.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.open.domains.entities.RdWorkstationEntity;

import java.util.Collection;

import org.springframework.stereotype.Component;

@Component
public interface RdWorkstationMapper extends BaseMapper<RdWorkstationEntity> {
    Collection<RdWorkstationEntity> getByEmployeeId(String id);

    /**
     * Returns a long count, so callers can get the number of stations without loading the entities
     * that getByEmployeeId returns.
     */
    long getCountOfStationsByEmployeeId(String id);
}
