/*
 * Stores project team member entities and runs a paged member search. search always restricts rows
 * to the criteria's project id. It adds company name and id card number filters and a person type
 * match only for non-empty criteria values. It pages with the given index and size and wraps the
 * records with the page size and total.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.open.domains.criterias.ProjectTeamMemberCriteria;
import com.synefen.tenant.open.domains.entities.RdProjectTeamMemberEntity;
import com.synefen.tenant.open.domains.mappers.RdProjectTeamMemberMapper;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

import org.springframework.stereotype.Repository;

@Repository
public class RdProjectTeamMemberRepositoryImpl implements RdProjectTeamMemberRepository {

    /**
     * Holds the team member mapper; every query in this class goes through it.
     */
    private final RdProjectTeamMemberMapper projectTeamGroupMapper;

    public RdProjectTeamMemberRepositoryImpl(RdProjectTeamMemberMapper projectTeamGroupMapper) {
        this.projectTeamGroupMapper = projectTeamGroupMapper;
    }

    @Override
    public RdProjectTeamMemberEntity getById(Object id) {

        // The id must be a Long; other types throw ClassCastException.
        return projectTeamGroupMapper.selectById((Long) id);
    }

    @Override
    public void insert(RdProjectTeamMemberEntity data) {

        projectTeamGroupMapper.insert(data);
    }

    @Override
    public void update(RdProjectTeamMemberEntity data) {
        projectTeamGroupMapper.updateById(data);
    }

    @Override
    public EntityCollection<RdProjectTeamMemberEntity> search(ProjectTeamMemberCriteria criteria) {

        LambdaQueryWrapper<RdProjectTeamMemberEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();

        // The project filter is added on every call, so results never span projects.
        lambdaQueryWrapper = lambdaQueryWrapper.eq(RdProjectTeamMemberEntity::getProjectId, criteria.getProjectId());

        // Empty company name, person type or id card number values add no condition.
        if (!StringUtil.isEmpty(criteria.getCompanyName())) {

            lambdaQueryWrapper = lambdaQueryWrapper.like(RdProjectTeamMemberEntity::getCompanyName, criteria.getCompanyName().concat("%"));
        }

        if (!StringUtil.isEmpty(criteria.getPersonType())) {

            lambdaQueryWrapper = lambdaQueryWrapper.eq(RdProjectTeamMemberEntity::getPersonType, criteria.getPersonType());
        }

        if (!StringUtil.isEmpty(criteria.getIdCardNo())) {

            lambdaQueryWrapper = lambdaQueryWrapper.like(RdProjectTeamMemberEntity::getIdCardNo, criteria.getIdCardNo().concat("%"));
        }

        // The page index is used as the criteria give it.
        IPage<RdProjectTeamMemberEntity> page = new Page<>(criteria.getPageIndex(), criteria.getPageSize());

        IPage<RdProjectTeamMemberEntity> result = projectTeamGroupMapper.selectPage(page, lambdaQueryWrapper);

        // The size passed on is the page size reported by the result page, and the total is the
        // count of all matching rows.
        return EntityCollection.create(result.getRecords(), (int) result.getSize(), result.getTotal());
    }
}
