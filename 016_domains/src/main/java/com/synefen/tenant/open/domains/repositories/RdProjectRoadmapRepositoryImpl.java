/*
 * Reads and writes project roadmap entities one row at a time, passing each call straight to the
 * injected mapper.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RdProjectRoadmapEntity;
import com.synefen.tenant.open.domains.mappers.RdProjectRoadmapMapper;

import java.io.Serializable;

import org.springframework.stereotype.Repository;

@Repository
public class RdProjectRoadmapRepositoryImpl implements ProjectRoadmapRepository {

    private final RdProjectRoadmapMapper projectRoadmapMapper;

    public RdProjectRoadmapRepositoryImpl(RdProjectRoadmapMapper projectRoadmapMapper) {
        this.projectRoadmapMapper = projectRoadmapMapper;
    }

    @Override
    public RdProjectRoadmapEntity getById(Object id) {
        // The id is cast to Serializable, so a String or a Long both pass; other types throw
        // ClassCastException.
        return projectRoadmapMapper.selectById((Serializable) id);
    }

    @Override
    public void insert(RdProjectRoadmapEntity data) {

        projectRoadmapMapper.insert(data);
    }

    @Override
    public void update(RdProjectRoadmapEntity data) {
        projectRoadmapMapper.updateById(data);
    }
}
