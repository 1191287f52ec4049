/*
 * Dubbo service with two roll-call searches: a paged one over roll-call groups and a list one over
 * single called-employee records. Both read the current user from SearchSupport and narrow the
 * criteria by role. Supervise-department users are filtered by supervise departments from
 * SearchSupport instead of an organization, while other users are kept to their own organization.
 * Group rows are bean-copied into responses. Employee rows have their station and department JSON
 * parsed by JsonProvider before each response is built.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.open.domains.criterias.RollCallEmployeeCriteria;
import com.synefen.tenant.open.domains.criterias.RollCallEmployeeGroupCriteria;
import com.synefen.tenant.open.domains.pojo.SecurityDepartPoJo;
import com.synefen.tenant.open.domains.pojo.SecurityStationPoJo;
import com.synefen.tenant.open.domains.repositories.RollCallEmployeeRepository;
import com.synefen.tenant.open.jdks.RollCallEmployeeReaderRpcProvider;
import com.synefen.tenant.open.jdks.requests.RollCallEmployeeGroupSearchRequest;
import com.synefen.tenant.open.jdks.requests.RollCallEmployeeSearchRequest;
import com.synefen.tenant.open.jdks.responses.RollCallEmployeeGroupSearchResponse;
import com.synefen.tenant.open.jdks.responses.RollCallEmployeeSearchResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.BeanUtils;

/**
 * 点名记录的查询; 数据范围: 监管部门的人员看其授权的监管部门, 其他人员看本单位发起的点名
 */
@DubboService
public class RollCallEmployeeReaderRpcProviderImpl implements RollCallEmployeeReaderRpcProvider {
    /**
     * Both dependencies come in through the constructor.
     */
    private final RollCallEmployeeRepository rollCallEmployeeRepository;
    private final JsonProvider jsonProvider;

    public RollCallEmployeeReaderRpcProviderImpl(RollCallEmployeeRepository rollCallEmployeeRepository, JsonProvider jsonProvider) {
        this.rollCallEmployeeRepository = rollCallEmployeeRepository;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public EntityCollection<RollCallEmployeeGroupSearchResponse> search(RollCallEmployeeGroupSearchRequest request) {
        var user = SearchSupport.currentUser();
        // The organization filter is null for supervise-department users, so they are bounded only
        // by the supervise department ids.
        var groups = rollCallEmployeeRepository.search(RollCallEmployeeGroupCriteria.create(request.getPageIndex(), request.getPageSize(),
                request.getRollCallPlanId(), request.getStationName(), SearchSupport.superviseDepartIdsOrSelected(user, request.getSuperviseDepartIds()),
                request.getStationTypes(), request.getActionEmployeeName(), user.isSuperviseDepartRole() ? null : user.getOrganizationId(),
                request.getBeginDate(), request.getEndDate(), request.getCallTypes()));
        return CollectionMappings.map(groups, group -> {
            var response = new RollCallEmployeeGroupSearchResponse();
            // stationTypes is skipped by the bean copy and set apart. The response gets a new
            // ArrayList built from the group's collection, and null stays null.
            BeanUtils.copyProperties(group, response, "stationTypes");
            response.setStationTypes(group.getStationTypes() == null ? null : new ArrayList<>(group.getStationTypes()));
            return response;
        });
    }

    /**
     * 只看被点名的记录时为当前职员被点名的记录
     */
    @Override
    public Collection<RollCallEmployeeSearchResponse> search(RollCallEmployeeSearchRequest request) {
        var user = SearchSupport.currentUser();
        String calledEmployeeId = request.isOnlyForBeingCalledRecord() ? user.getEmployeeId() : null;
        String actionOrganizationId = request.isOnlyForBeingCalledRecord() || user.isSuperviseDepartRole() ? null : user.getOrganizationId();
        // No selection is passed here, so the department scope is whatever SearchSupport derives
        // from the user alone.
        Collection<String> superviseDepartIds = request.isOnlyForBeingCalledRecord() ? null : SearchSupport.superviseDepartIdsOrSelected(user, null);
        return rollCallEmployeeRepository.search(RollCallEmployeeCriteria.create(request.getPageIndex(), request.getPageSize(), request.getRollCallId(),
                calledEmployeeId, actionOrganizationId, superviseDepartIds, request.getSecurityStationId(), request.getBeginDate(), request.getEndDate(), request.getCallTypes(),
                request.getCallStatuses())).stream().map(employee -> {
            // Either JSON field may parse to null. Station id, name and the responsible flag then
            // fall back to null or false, and the department id to null.
            var station = jsonProvider.toObject(SecurityStationPoJo.class, employee.getSecurityStationJson());
            var depart = jsonProvider.toObject(SecurityDepartPoJo.class, employee.getSecurityDepartJson());
            return RollCallEmployeeSearchResponse.create(employee.getRollCallId(), employee.getCreatedTime(), employee.getCallType(), employee.getStatus(),
                    employee.getActionOrganizationName(), station == null ? null : station.getId(), station == null ? null : station.getName(),
                    depart == null ? null : depart.getId(), employee.getCalledEmployeeId(), employee.getCalledEmployeeName(),
                    employee.getCalledTenantUserId(), employee.getCalledTencentUserId(), employee.getCalledOrganizationId(),
                    employee.getCalledOrganizationName(), station != null && station.isResponsible());
        }).collect(Collectors.toCollection(ArrayList::new));
    }

}
