/*
 * Stores security station rail messages and searches them. Single rows and batches are written
 * through the mapper, and search turns a criteria object into one LambdaQueryWrapper. The wrapper
 * starts with a scope condition, adds one condition for each filter that is set, and orders by
 * newest. The query then runs either as a counted page or as a raw limited list with no total.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.open.domains.criterias.RdSecurityStationRailMessageCriteria;
import com.synefen.tenant.open.domains.entities.RdSecurityStationRailMessageEntity;
import com.synefen.tenant.open.domains.mappers.RdSecurityStationRailMessageMapper;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.infrastructures.enums.ResourceType;
import com.synefen.tenant.open.infrastructures.utils.DateUtils;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Collection;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class RdSecurityStationRailMessageRepositoryImpl implements RdSecurityStationRailMessageRepository {

    private final RdSecurityStationRailMessageMapper rdSecurityStationRailMessageMapper;

    public RdSecurityStationRailMessageRepositoryImpl(RdSecurityStationRailMessageMapper rdSecurityStationRailMessageMapper) {
        this.rdSecurityStationRailMessageMapper = rdSecurityStationRailMessageMapper;
    }

    @Override
    public RdSecurityStationRailMessageEntity getById(Object pkId) {
        // The key is cast to Serializable, which is the type selectById accepts, so any
        // serializable key type reaches the mapper.
        RdSecurityStationRailMessageEntity message = this.rdSecurityStationRailMessageMapper.selectById((Serializable) pkId);
        return message;
    }

    @Override
    public void insert(RdSecurityStationRailMessageEntity data) {
        rdSecurityStationRailMessageMapper.insert(data);
    }

    @Override
    public void update(RdSecurityStationRailMessageEntity data) {
        rdSecurityStationRailMessageMapper.updateById(data);
    }

    @Override
    public void insertAll(Collection<RdSecurityStationRailMessageEntity> messages) {

        // A null or empty collection returns without touching the database.
        if (CollectionUtils.isEmpty(messages))
            return;

        // Each message is a separate insert call, made in the collection's iteration order.
        messages.forEach(mg -> rdSecurityStationRailMessageMapper.insert(mg));
    }

    @Override
    public EntityCollection<RdSecurityStationRailMessageEntity> search(RdSecurityStationRailMessageCriteria criteria) {

        LambdaQueryWrapper<RdSecurityStationRailMessageEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();

        // Only one scope applies: current supervise depart ids, when present, replace the
        // organization-id scope entirely.
        if (!CollectionUtils.isEmpty(criteria.getCurrentSuperviseDepartIds())) {
            lambdaQueryWrapper = lambdaQueryWrapper.in(RdSecurityStationRailMessageEntity::getRailReferenceSuperviseDepartId, criteria.getCurrentSuperviseDepartIds());
        } else {
            lambdaQueryWrapper = lambdaQueryWrapper.in(RdSecurityStationRailMessageEntity::getOrganizationId, criteria.getOrganizationIds());
        }

        // likeRight is a prefix match, so a name filter "ab" becomes LIKE 'ab%' and matches "abc"
        // but not "cab".
        if (StringUtils.hasLength(criteria.getEmployeeName())) {
            lambdaQueryWrapper = lambdaQueryWrapper.likeRight(RdSecurityStationRailMessageEntity::getEmployeeName, criteria.getEmployeeName());
        }

        if (StringUtils.hasLength(criteria.getCompanyName())) {
            lambdaQueryWrapper = lambdaQueryWrapper.likeRight(RdSecurityStationRailMessageEntity::getCompanyName, criteria.getCompanyName());
        }

        if (StringUtils.hasLength(criteria.getRailReferenceName())) {
            lambdaQueryWrapper = lambdaQueryWrapper.likeRight(RdSecurityStationRailMessageEntity::getRailReferenceName, criteria.getRailReferenceName());
        }


        // This is a second IN on the same column as the current-depart scope, ANDed with it, so
        // when both lists are set only ids found in both lists match.
        if (!CollectionUtils.isEmpty(criteria.getSuperviseDepartIds())) {
            lambdaQueryWrapper = lambdaQueryWrapper.in(RdSecurityStationRailMessageEntity::getRailReferenceSuperviseDepartId, criteria.getSuperviseDepartIds());
        }

        if (criteria.getEventStartDate() != null) {
            // The start bound is inclusive.
            lambdaQueryWrapper = lambdaQueryWrapper.ge(RdSecurityStationRailMessageEntity::getEventTime, criteria.getEventStartDate());
        }

        if (criteria.getEventEndDate() != null) {
            // The end date is turned into a timestamp by DateUtils, and that timestamp is used as
            // an inclusive upper bound on event time.
            Timestamp endTime = DateUtils.getSpecialDayEndTimestamp(criteria.getEventEndDate());
            lambdaQueryWrapper = lambdaQueryWrapper.le(RdSecurityStationRailMessageEntity::getEventTime, endTime);
        }

        if (StringUtils.hasLength(criteria.getEmployeeIdCardNo())) {
            lambdaQueryWrapper = lambdaQueryWrapper.likeRight(RdSecurityStationRailMessageEntity::getEmployeeIdCardNo, criteria.getEmployeeIdCardNo());
        }

        if (criteria.getDeskTypes() != null) {
            // The desk types are folded into one integer mask. A row matches when its stored type
            // shares any bit with the mask: mask 5 matches stored 4 (5&4=4) but not stored 2
            // (5&2=0).
            int calculatedResourceTypeValue = ResourceType.getCalculatedResourceValueByDeskTypes(criteria.getDeskTypes());
            // 按位匹配资源类型
            lambdaQueryWrapper = lambdaQueryWrapper.apply("calculated_resource_type&" + calculatedResourceTypeValue + ">0");
        }

        if (StringUtils.hasLength(criteria.getEmployeeName())) {
            lambdaQueryWrapper = lambdaQueryWrapper.likeRight(RdSecurityStationRailMessageEntity::getEmployeeName, criteria.getEmployeeName());
        }

        // Newest created first, and this order applies to both the paged and the unpaged branch.
        lambdaQueryWrapper = lambdaQueryWrapper.orderByDesc(RdSecurityStationRailMessageEntity::getCreatedTime);

        if (!criteria.ignorePage()) {
            // Page takes a one-based page index and a size; selectPage fills in both the records
            // and the total count.
            IPage page = new Page(criteria.getPageIndex(), criteria.getPageSize());
            IPage<RdSecurityStationRailMessageEntity> securityStationRailMessageEntityIPage = rdSecurityStationRailMessageMapper.selectPage(page, lambdaQueryWrapper);
            return EntityCollection.create(securityStationRailMessageEntityIPage.getRecords(), criteria.getPageSize(), securityStationRailMessageEntityIPage.getTotal());
        } else {
            // last() appends raw SQL to the end of the query. For skip 20 and size 10 it yields
            // "limit 20, 10 ", which returns rows 21 to 30 with no count query, so no total is
            // reported.
            lambdaQueryWrapper = lambdaQueryWrapper.last(String.format("limit %s, %s ", criteria.getSkip(), criteria.getPageSize()));
            Collection<RdSecurityStationRailMessageEntity> securityStationRailMessageEntityIPage = rdSecurityStationRailMessageMapper.selectList(lambdaQueryWrapper);
            return EntityCollection.createForNoTotalCount(securityStationRailMessageEntityIPage, criteria.getPageSize());
        }
    }
}
