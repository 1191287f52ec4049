/*
 * Inserts security station rail query records by passing each entity straight to the injected
 * mapper's insert.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.SecurityStationRailQueryEntity;
import com.synefen.tenant.open.domains.mappers.SecurityStationRailQuerysMapper;

import org.springframework.stereotype.Repository;

@Repository
public class SecurityStationRailQueryRepositoryImpl implements SecurityStationRailQueryRepository {
    private final SecurityStationRailQuerysMapper mapper;

    public SecurityStationRailQueryRepositoryImpl(SecurityStationRailQuerysMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public SecurityStationRailQueryEntity getById(Object id) {
        return null;
    }

    @Override
    public void insert(SecurityStationRailQueryEntity data) {
        mapper.insert(data);
    }

    @Override
    public void update(SecurityStationRailQueryEntity data) {

    }
}
