/*
 * Stores project team group entities and lists the groups of a project. Single-row reads, inserts
 * and updates go to the mapper by primary key. getTeams selects every group whose project id
 * equals the given value.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.synefen.tenant.open.domains.entities.RdProjectTeamGroupEntity;
import com.synefen.tenant.open.domains.mappers.RdProjectTeamGroupMapper;

import java.util.Collection;

import org.springframework.stereotype.Repository;

@Repository
public class RdProjectTeamGroupRepositoryImpl implements RdProjectTeamGroupRepository {

    private final RdProjectTeamGroupMapper projectTeamGroupMapper;

    public RdProjectTeamGroupRepositoryImpl(RdProjectTeamGroupMapper projectTeamGroupMapper) {
        this.projectTeamGroupMapper = projectTeamGroupMapper;
    }

    @Override
    public RdProjectTeamGroupEntity getById(Object id) {

        // The id must be a Long; other types throw ClassCastException.
        return projectTeamGroupMapper.selectById((Long) id);
    }

    @Override
    public void insert(RdProjectTeamGroupEntity data) {

        projectTeamGroupMapper.insert(data);
    }

    @Override
    public void update(RdProjectTeamGroupEntity data) {

        projectTeamGroupMapper.updateById(data);
    }

    @Override
    public Collection<RdProjectTeamGroupEntity> getTeams(String projectId) {

        LambdaQueryWrapper<RdProjectTeamGroupEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();

        // Returns all matching groups unpaged; a project with no groups yields an empty list.
        lambdaQueryWrapper = lambdaQueryWrapper.eq(RdProjectTeamGroupEntity::getProjectId,projectId);

        return projectTeamGroupMapper.selectList(lambdaQueryWrapper);
    }
}
