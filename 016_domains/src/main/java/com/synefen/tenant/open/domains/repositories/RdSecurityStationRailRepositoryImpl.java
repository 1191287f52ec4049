/*
 * Reads and writes security station rails through the mapper. search first limits rows to what the
 * current tenant user may see, then adds filters chosen by the criteria's search model, and
 * returns every match ordered by last update. getValidRails returns the undeleted station rails
 * whose date range covers today.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.synefen.tenant.open.domains.criterias.RdSecurityStationRailCriteria;
import com.synefen.tenant.open.domains.entities.RdSecurityStationRailEntity;
import com.synefen.tenant.open.domains.mappers.RdSecurityStationRailMapper;
import com.synefen.tenant.bcx.infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.open.infrastructures.enums.RailBusinessType;
import com.synefen.tenant.open.infrastructures.exceptions.UnAuthorizedTenantException;
import com.synefen.tenant.open.infrastructures.utils.DateUtils;

import java.util.Collection;
import java.util.List;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Repository
public class RdSecurityStationRailRepositoryImpl implements RdSecurityStationRailRepository {

    private final RdSecurityStationRailMapper securityStationRailMapper;


    public RdSecurityStationRailRepositoryImpl(RdSecurityStationRailMapper securityStationRailMapper) {
        this.securityStationRailMapper = securityStationRailMapper;
    }

    @Override
    public RdSecurityStationRailEntity getById(Object pkId) {
        // Casting Object to long unboxes a Long, so a null key throws NullPointerException and any
        // other key type throws ClassCastException.
        return this.securityStationRailMapper.selectById((long) pkId);
    }

    @Override
    public void insert(RdSecurityStationRailEntity data) {
        this.securityStationRailMapper.insert(data);
    }

    @Override
    public void update(RdSecurityStationRailEntity data) {
        this.securityStationRailMapper.updateById(data);
    }

    @Override
    public Collection<RdSecurityStationRailEntity> search(RdSecurityStationRailCriteria criteria) {
        LambdaQueryWrapper<RdSecurityStationRailEntity> queryWrapper = new LambdaQueryWrapper<>();

        // With no user in the tenant context, search fails with UnAuthorizedTenantException before
        // any query is built.
        TenantEmployeeContext.TenantUserModel userModel = TenantContext.getInstance().getUserContext().get();

        if (userModel == null) throw new UnAuthorizedTenantException();

        // Deleted rows are excluded in every search model.
        queryWrapper = queryWrapper.eq(RdSecurityStationRailEntity::isDeleted, false);

        //单位安全管理员
        if (!userModel.isSuperviseDepartRole()) {
            // Users without the supervise-depart role see only rows from the organizations in
            // their no-supervise scope permissions. Supervise-depart users are limited to their
            // assigned departs in every mode except SecurityResource, where the switch below sets
            // the depart scope.
            queryWrapper =
                    queryWrapper.in(RdSecurityStationRailEntity::getOrganizationId, userModel.getNoSuperviseScopePermissions());
        } else {
            //监管部门安全管理员可以查看所有的监管范围内的资源
            if (criteria.getSearchModel() != RdSecurityStationRailCriteria.SearchModel.SecurityResource) {
                queryWrapper = queryWrapper.in(RdSecurityStationRailEntity::getSuperviseDepartId, userModel.getAssignedSuperviseDepartIds());
            }
        }


        // A null search model throws NullPointerException here, because switching on a null enum
        // does.
        switch (criteria.getSearchModel()) {

            case Station:

                // With no station id given, Station mode adds no filter and returns everything in
                // the user's scope. The business type is compared by its ordinal.
                if (StringUtils.hasLength(criteria.getStationId())) {
                    queryWrapper = queryWrapper.eq(RdSecurityStationRailEntity::getReferenceNumber, criteria.getStationId());
                    queryWrapper = queryWrapper.eq(RdSecurityStationRailEntity::getBusinessType, RailBusinessType.Station.ordinal());
                }

                break;
            case Search:
                if (StringUtils.hasLength(criteria.getKeyWord())) {
                    // The keyword is a prefix match on the rail name.
                    queryWrapper = queryWrapper.likeRight(RdSecurityStationRailEntity::getName, criteria.getKeyWord());
                }

                break;
            case SecurityResource:
                // The user model narrows the requested depart ids to its matched set. If that set
                // is empty, no depart condition is added in this mode at all.
                Collection<String> selectedDepartIds = userModel.getMatchedSuperviseDepartIds(criteria.getSuperviseDepartIds());
                if (!CollectionUtils.isEmpty(selectedDepartIds)) {
                    queryWrapper = queryWrapper.in(RdSecurityStationRailEntity::getSuperviseDepartId, selectedDepartIds);
                }
                break;
        }

        // There is no paging, so every matching row is loaded, newest update first.
        queryWrapper = queryWrapper.orderByDesc(RdSecurityStationRailEntity::getLastUpdatedTime);
        List<RdSecurityStationRailEntity> data = this.securityStationRailMapper.selectList(queryWrapper);
        return data;
    }

    @Override
    public Collection<RdSecurityStationRailEntity> getValidRails(Collection<String> stationIds) {
        LambdaQueryWrapper<RdSecurityStationRailEntity> lambdaQueryWrapper =
                new LambdaQueryWrapper<>();

        // Both date bounds are inclusive: a rail whose begin and end are both today counts as
        // valid.
        lambdaQueryWrapper = lambdaQueryWrapper.in(RdSecurityStationRailEntity::getReferenceNumber, stationIds);
        lambdaQueryWrapper = lambdaQueryWrapper.eq(RdSecurityStationRailEntity::getBusinessType, RailBusinessType.Station);
        lambdaQueryWrapper = lambdaQueryWrapper.eq(RdSecurityStationRailEntity::isDeleted, false);
        lambdaQueryWrapper = lambdaQueryWrapper.le(RdSecurityStationRailEntity::getBeginTime, DateUtils.getToday());
        lambdaQueryWrapper = lambdaQueryWrapper.ge(RdSecurityStationRailEntity::getEndTime, DateUtils.getToday());
        return this.securityStationRailMapper.selectList(lambdaQueryWrapper);
    }
}
