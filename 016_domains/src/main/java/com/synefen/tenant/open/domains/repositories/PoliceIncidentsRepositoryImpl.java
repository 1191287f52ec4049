/*
 * Stores and queries police incidents with MyBatis-Plus. Both search overloads start from
 * undeleted, which keeps rows not flagged deleted and optionally restricts them to the given
 * supervising departments. Each overload adds its own filters and hands the wrapper to page for
 * ordering and paging. Status and level are matched by enum ordinal, so the stored integers follow
 * the declaration order of those enums. delete writes through updateById, and updateSsoStatus,
 * getPendingTotal and getReport go straight to custom mapper methods.
 */
package com.synefen.tenant.open.domains.repositories;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.domains.criterias.PoliceIncidentRegionReportCriteria;
import com.synefen.tenant.open.domains.criterias.PoliceIncidentSearchCriteria;
import com.synefen.tenant.open.domains.criterias.PoliceIncidentsSearchCriteria;
import com.synefen.tenant.open.domains.dtos.PoliceIncidentPendingStatisticsDTO;
import com.synefen.tenant.open.domains.dtos.PoliceIncidentRegionReportDTO;
import com.synefen.tenant.open.domains.dtos.PoliceIncidentsSosUpdateDTO;
import com.synefen.tenant.open.domains.entities.PoliceIncidentsEntity;
import com.synefen.tenant.open.domains.mappers.PoliceIncidentsMapper;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventStatus;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;

import org.springframework.stereotype.Repository;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Repository
public class PoliceIncidentsRepositoryImpl implements PoliceIncidentsRepository {
    private final PoliceIncidentsMapper policeIncidentsMapper;

    public PoliceIncidentsRepositoryImpl(PoliceIncidentsMapper policeIncidentsMapper) {
        this.policeIncidentsMapper = policeIncidentsMapper;
    }

    @Override
    public PoliceIncidentsEntity getById(Object id) {
        // The id is cast to Serializable for selectById, so an id of a non-serializable type fails
        // with ClassCastException.
        return policeIncidentsMapper.selectById((Serializable) id);
    }

    @Override
    public void insert(PoliceIncidentsEntity data) {
        policeIncidentsMapper.insert(data);
    }

    @Override
    public void update(PoliceIncidentsEntity data) {
        policeIncidentsMapper.updateById(data);
    }

    @Override
    public EntityCollection<PoliceIncidentsEntity> search(PoliceIncidentsSearchCriteria criteria) {
        // Each filter below is added only when its criterion is set, and text criteria must be
        // non-empty.
        LambdaQueryWrapper<PoliceIncidentsEntity> wrapper = undeleted(criteria.getSuperviseDepartIds());
        if (StringUtils.hasLength(criteria.getName())) {
            // like matches the name anywhere in the column (%value%). The likeRight filters below
            // match prefixes only (value%).
            wrapper = wrapper.like(PoliceIncidentsEntity::getName, criteria.getName());
        }
        if (criteria.getPoliceEventStatus() != null) {
            // The status is compared by ordinal, so reordering the PoliceEventStatus constants
            // changes which stored rows match.
            wrapper = wrapper.eq(PoliceIncidentsEntity::getPoliceEventStatus, criteria.getPoliceEventStatus().ordinal());
        }
        if (StringUtils.hasLength(criteria.getReason())) {
            wrapper = wrapper.like(PoliceIncidentsEntity::getReason, criteria.getReason());
        }
        if (criteria.getPoliceEventType() != null) {
            // The event type is bound as given, not by ordinal, unlike status and level.
            wrapper = wrapper.eq(PoliceIncidentsEntity::getPoliceEventType, criteria.getPoliceEventType());
        }
        if (criteria.getPoliceEventLevel() != null) {
            wrapper = wrapper.eq(PoliceIncidentsEntity::getPoliceEventLevel, criteria.getPoliceEventLevel().ordinal());
        }
        if (StringUtils.hasLength(criteria.getProcessedUserName())) {
            wrapper = wrapper.likeRight(PoliceIncidentsEntity::getProcessedUserName, criteria.getProcessedUserName());
        }
        if (StringUtils.hasLength(criteria.getEmpName())) {
            wrapper = wrapper.likeRight(PoliceIncidentsEntity::getTenantUserName, criteria.getEmpName());
        }
        if (criteria.getProcessedStartTime() != null) {
            // Start and end bounds are both inclusive (ge/le). Either one can be used alone,
            // giving an open-ended range.
            wrapper = wrapper.ge(PoliceIncidentsEntity::getProcessedTime, criteria.getProcessedStartTime());
        }
        if (criteria.getProcessedEndTime() != null) {
            wrapper = wrapper.le(PoliceIncidentsEntity::getProcessedTime, criteria.getProcessedEndTime());
        }
        if (criteria.getCreatedStartTime() != null) {
            wrapper = wrapper.ge(PoliceIncidentsEntity::getCreatedTime, criteria.getCreatedStartTime());
        }
        if (criteria.getCreatedEndTime() != null) {
            wrapper = wrapper.le(PoliceIncidentsEntity::getCreatedTime, criteria.getCreatedEndTime());
        }
        return page(wrapper, criteria.ignorePage(), criteria.getPageIndex(), criteria.getPageSize());
    }

    @Override
    public void updateSsoStatus(PoliceIncidentsSosUpdateDTO dto) {
        policeIncidentsMapper.updateSsoStatus(dto);
    }

    /**
     * 待处理的警情(可按级别)
     */
    @Override
    public EntityCollection<PoliceIncidentsEntity> search(PoliceIncidentSearchCriteria criteria) {
        // Always restricted to status None, whatever the criteria hold. The level is the only
        // optional filter.
        LambdaQueryWrapper<PoliceIncidentsEntity> wrapper = undeleted(criteria.getSuperviseDepartIds())
                .eq(PoliceIncidentsEntity::getPoliceEventStatus, PoliceEventStatus.None.ordinal());
        if (criteria.getPoliceEventLevel() != null) {
            wrapper = wrapper.eq(PoliceIncidentsEntity::getPoliceEventLevel, criteria.getPoliceEventLevel().ordinal());
        }
        return page(wrapper, criteria.ignorePage(), criteria.getPageIndex(), criteria.getPageSize());
    }

    /**
     * 所给监管部门的待处理警情按级别的数量
     */
    @Override
    public Collection<PoliceIncidentPendingStatisticsDTO> getPendingTotal(Collection<String> superviseDepartIds) {
        // An empty department list returns an empty result instead of counting across all
        // departments. In the search methods, by contrast, an empty list removes the department
        // filter.
        if (CollectionUtils.isEmpty(superviseDepartIds)) {
            return Collections.emptyList();
        }
        return policeIncidentsMapper.getPendingTotal(superviseDepartIds);
    }

    /**
     * 删除(标记为已删除)
     */
    @Override
    public void delete(PoliceIncidentsEntity m) {
        // Writes the given entity by its id and changes no field itself. The caller must set the
        // deleted flag first; rows so flagged are then excluded by undeleted.
        policeIncidentsMapper.updateById(m);
    }

    @Override
    public Collection<PoliceIncidentRegionReportDTO> getReport(PoliceIncidentRegionReportCriteria criteria) {
        return policeIncidentsMapper.getReport(criteria);
    }

    private static LambdaQueryWrapper<PoliceIncidentsEntity> undeleted(Collection<String> superviseDepartIds) {
        // deleted = false is always applied. A null or empty department collection leaves the
        // department filter off, so every department is searched.
        var wrapper = new LambdaQueryWrapper<PoliceIncidentsEntity>().eq(PoliceIncidentsEntity::isDeleted, false);
        if (!CollectionUtils.isEmpty(superviseDepartIds)) {
            wrapper = wrapper.in(PoliceIncidentsEntity::getSuperviseDepartId, superviseDepartIds);
        }
        return wrapper;
    }

    /**
     * 最新上报的在前; 导出时不分页
     */
    private EntityCollection<PoliceIncidentsEntity> page(LambdaQueryWrapper<PoliceIncidentsEntity> wrapper, boolean ignorePage, int pageIndex, int pageSize) {
        // Newest created rows come first, with id descending as a tie-breaker, so rows with equal
        // creation times keep a stable order across pages.
        wrapper = wrapper.orderByDesc(PoliceIncidentsEntity::getCreatedTime).orderByDesc(PoliceIncidentsEntity::getId);
        if (ignorePage) {
            var data = policeIncidentsMapper.selectList(wrapper);
            // Without paging, every matching row is loaded and the total is their count. pageSize
            // is passed through unchanged.
            return EntityCollection.create(data, pageSize, (long) data.size());
        }
        // MyBatis-Plus pages are 1-based, and pageIndex is used as given. The total is the one
        // reported by selectPage.
        IPage<PoliceIncidentsEntity> page = policeIncidentsMapper.selectPage(new Page<>(pageIndex, pageSize), wrapper);
        return EntityCollection.create(page.getRecords(), pageSize, page.getTotal());
    }
}
