/*
 * Answers cross-table reads through MyBatis-Plus mappers: desk service scopes and supervised
 * stations by bound employees, a user account by id, project roadmap pages, and head counts of
 * security men and active stations per organization or station. Batch methods return an empty list
 * for a null or empty id collection without querying. Grouped counts are built with
 * select/groupBy, and the rows are read back as maps through organizationId and total. Both
 * station counts go through activityStations, so only stations without a passed end date are
 * counted.
 */
package com.synefen.tenant.open.domains.readers;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.document.domains.dtos.RdCompanyCountOfSecurityManDTO;
import com.synefen.tenant.open.document.domains.dtos.RdCompanyCountOfStationDTO;
import com.synefen.tenant.open.domains.criterias.ProjectRoadmapCriteria;
import com.synefen.tenant.open.domains.dtos.ProjectRoadmapDTO;
import com.synefen.tenant.open.domains.dtos.SecurityStationCountDTO;
import com.synefen.tenant.open.domains.dtos.SecurityStationSuperviseDTO;
import com.synefen.tenant.open.domains.entities.RdEmployeeEntity;
import com.synefen.tenant.open.domains.entities.RdSecurityStationEntity;
import com.synefen.tenant.open.domains.mappers.RdDeviceDeskServiceScopeViewMapper;
import com.synefen.tenant.open.domains.mappers.RdEmployeeMapper;
import com.synefen.tenant.open.domains.mappers.RdProjectRoadmapMapper;
import com.synefen.tenant.open.domains.mappers.RdSecurityStationMapper;
import com.synefen.tenant.open.domains.mappers.RdSecurityStationPersonMapper;
import com.synefen.tenant.open.domains.mappers.RdTenantUserAccountViewMapper;
import com.synefen.tenant.open.domains.views.RdDeviceDeskServiceScopeView;
import com.synefen.tenant.open.domains.views.RdTenantUserAccountView;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 跨表的读取: 设备桌面授权、职员账号及单位/岗点的人数统计
 */
@Component
public class RdCompositedReaderImpl implements RdCompositedReader {
    private final RdDeviceDeskServiceScopeViewMapper deskServiceScopeViewMapper;
    private final RdTenantUserAccountViewMapper tenantUserAccountViewMapper;
    private final RdSecurityStationPersonMapper securityStationPersonMapper;
    private final RdSecurityStationMapper securityStationMapper;
    private final RdEmployeeMapper employeeMapper;
    private final RdProjectRoadmapMapper projectRoadmapMapper;

    public RdCompositedReaderImpl(RdDeviceDeskServiceScopeViewMapper deskServiceScopeViewMapper,
                                  RdTenantUserAccountViewMapper tenantUserAccountViewMapper,
                                  RdSecurityStationPersonMapper securityStationPersonMapper,
                                  RdSecurityStationMapper securityStationMapper,
                                  RdEmployeeMapper employeeMapper,
                                  RdProjectRoadmapMapper projectRoadmapMapper) {
        this.deskServiceScopeViewMapper = deskServiceScopeViewMapper;
        this.tenantUserAccountViewMapper = tenantUserAccountViewMapper;
        this.securityStationPersonMapper = securityStationPersonMapper;
        this.securityStationMapper = securityStationMapper;
        this.employeeMapper = employeeMapper;
        this.projectRoadmapMapper = projectRoadmapMapper;
    }

    @Override
    public Collection<RdDeviceDeskServiceScopeView> getByEmployeeIds(Collection<String> employeeIds) {
        // Empty input returns at once, so no query runs. Collections.emptyList() is immutable, so
        // callers must not add to the result.
        if (CollectionUtils.isEmpty(employeeIds)) {
            return Collections.emptyList();
        }
        return deskServiceScopeViewMapper.getByBoundEmployeeIds(employeeIds);
    }

    @Override
    public RdTenantUserAccountView getUserById(String id) {
        return tenantUserAccountViewMapper.getUserById(id);
    }

    @Override
    public Collection<SecurityStationSuperviseDTO> getValidSecurityStationSupervisesByEmployeeIds(Collection<String> employeeIds) {
        if (CollectionUtils.isEmpty(employeeIds)) {
            return Collections.emptyList();
        }
        return securityStationPersonMapper.getAllValidSecurityStationsByEmployeeIds(employeeIds);
    }

    @Override
    public Long getCountOfSecurityManByOrganizationId(String organizationId) {
        // Counts every employee row of the organization. No date or activity filter applies here,
        // unlike the station counts.
        return employeeMapper.selectCount(new LambdaQueryWrapper<RdEmployeeEntity>().eq(RdEmployeeEntity::getOrganizationId, organizationId));
    }

    @Override
    public Long getCountOfSecurityManByStationId(String stationId) {
        // The mapper returns count rows for the given stations, and summing them gives 0 when the
        // station has no row. If more than one row comes back, their counts are added together.
        return securityStationPersonMapper.countByStationIds(Collections.singletonList(stationId)).stream()
                .mapToLong(SecurityStationCountDTO::getCountOfSecurityMan).sum();
    }

    /**
     * 有效(未到结束日期)的岗点数
     */
    @Override
    public Long getCountOfActivityStationByOrganizationId(String organizationId) {
        // Counts stations of the given organization whose end date is null or later than now.
        return securityStationMapper.selectCount(activityStations().eq("organization_id", organizationId));
    }

    @Override
    public Collection<RdCompanyCountOfSecurityManDTO> getCountOfSecurityManByOrganizationIds(Collection<String> organizationIds) {
        if (CollectionUtils.isEmpty(organizationIds)) {
            return Collections.emptyList();
        }
        // Groups employee rows by organization_id with the count aliased as total, so each result
        // row is a map with those two keys. Organizations without employees produce no row and are
        // absent from the result rather than reported as zero.
        var wrapper = new QueryWrapper<RdEmployeeEntity>().select("organization_id", "COUNT(*) AS total")
                .in("organization_id", organizationIds).groupBy("organization_id");
        return employeeMapper.selectMaps(wrapper).stream().map(row -> {
            var dto = new RdCompanyCountOfSecurityManDTO();
            dto.setOrganizationId(organizationId(row));
            dto.setCountOfSecurityMan(total(row));
            return dto;
        }).collect(Collectors.toList());
    }

    @Override
    public Collection<RdCompanyCountOfStationDTO> getCountOfStationByOrganizationIds(Collection<String> organizationIds) {
        if (CollectionUtils.isEmpty(organizationIds)) {
            return Collections.emptyList();
        }
        // Uses the same grouping as the employee count, but over active stations only. Because
        // activityStations wraps its OR inside and(...), the IN and GROUP BY conditions apply to
        // both branches of the end-date test.
        var wrapper = activityStations().select("organization_id", "COUNT(*) AS total")
                .in("organization_id", organizationIds).groupBy("organization_id");
        return securityStationMapper.selectMaps(wrapper).stream().map(row -> {
            var dto = new RdCompanyCountOfStationDTO();
            dto.setOrganizationId(organizationId(row));
            dto.setCountOfStation(total(row));
            return dto;
        }).collect(Collectors.toList());
    }

    @Override
    public EntityCollection<ProjectRoadmapDTO> search(ProjectRoadmapCriteria criteria) {
        // The page rows and the total come from two separate mapper calls with the same criteria.
        // The page size is passed through to EntityCollection.
        return EntityCollection.create(projectRoadmapMapper.search(criteria), criteria.getPageSize(), projectRoadmapMapper.getTotalCount(criteria));
    }

    @Override
    public Collection<RdDeviceDeskServiceScopeView> getSuperiorDeskByBoundEmployeeIds(Collection<String> employeeIds) {
        if (CollectionUtils.isEmpty(employeeIds)) {
            return Collections.emptyList();
        }
        return deskServiceScopeViewMapper.getSuperiorDeskByBoundEmployeeIds(employeeIds);
    }

    /**
     * now is taken on each call, and the test is gt rather than ge, so a station whose end_date
     * equals that instant already counts as inactive. Nesting the OR in and(...) keeps it
     * parenthesised; a bare or() would let a later eq or in bind only to the right-hand condition.
     */
    private static QueryWrapper<RdSecurityStationEntity> activityStations() {
        var now = Timestamp.from(Instant.now());
        return new QueryWrapper<RdSecurityStationEntity>().and(w -> w.isNull("end_date").or().gt("end_date", now));
    }

    private static String organizationId(Map<String, Object> row) {
        // The map key matches the alias in the grouped select. The cast assumes organization_id is
        // read back as a string.
        return (String) row.get("organization_id");
    }

    private static long total(Map<String, Object> row) {
        // COUNT(*) can come back as Long, BigInteger or BigDecimal depending on the JDBC driver,
        // so the value is read through Number. A missing total key would throw
        // NullPointerException.
        return ((Number) row.get("total")).longValue();
    }
}
