/*
 * Handles roll-call plans over RPC. Create, update and delete become commands dispatched to
 * RollCallPlanService, while paged search, single detail and scheduled-plan lookup read straight
 * from RollCallPlanRepository. Plan entities store station types and timers as JSON strings and
 * the repetitive rule as a bit mask. The private helpers stationTypes and timers decode that JSON
 * into new lists, never null, and get expands the mask into RepetitiveRule values. Search
 * responses always carry an instance count of 0.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.domains.criterias.RollCallPlanSearchCriteria;
import com.synefen.tenant.open.domains.entities.RollCallPlanEntity;
import com.synefen.tenant.open.domains.pojo.RollCallPlanTimerPoJo;
import com.synefen.tenant.open.domains.repositories.RollCallPlanRepository;
import com.synefen.tenant.open.domains.services.RollCallPlanService;
import com.synefen.tenant.open.domains.services.commands.CreateRollCallPlanCommand;
import com.synefen.tenant.open.domains.services.commands.DeleteRollCallPlanCommand;
import com.synefen.tenant.open.domains.services.commands.UpdateRollCallPlanCommand;
import com.synefen.tenant.open.infrastructures.enums.RepetitiveRule;
import com.synefen.tenant.open.jdks.RollCallPlanRpcProvider;
import com.synefen.tenant.open.jdks.requests.RollCallPlanRequest;
import com.synefen.tenant.open.jdks.requests.RollCallPlanSearchRequest;
import com.synefen.tenant.open.jdks.requests.ScheduledRollCallPlanSearchRequest;
import com.synefen.tenant.open.jdks.responses.RollCallPlanDetailResponse;
import com.synefen.tenant.open.jdks.responses.RollCallPlanResponse;
import com.synefen.tenant.open.jdks.responses.RollCallPlanScheduledResponse;

import java.sql.Time;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;

/**
 * 点名计划; 计划的实例数不在计划数据中, 为0
 */
@DubboService
public class RollCallPlanRpcProviderImpl implements RollCallPlanRpcProvider {
    private final RollCallPlanService rollCallPlanService;
    private final RollCallPlanRepository rollCallPlanRepository;
    private final JsonProvider jsonProvider;

    public RollCallPlanRpcProviderImpl(RollCallPlanService rollCallPlanService, RollCallPlanRepository rollCallPlanRepository, JsonProvider jsonProvider) {
        this.rollCallPlanService = rollCallPlanService;
        this.rollCallPlanRepository = rollCallPlanRepository;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public void create(RollCallPlanRequest request) {
        // Request fields are passed to the command as they are. This method does no checking of
        // its own.
        rollCallPlanService.dispatch(CreateRollCallPlanCommand.create(request.getName(), request.getBeginDate(), request.getEndDate(),
                request.getRepetitiveRules(), request.getSuperviseDepartId(), request.getSuperviseDepartName(), request.getStationTypes(), request.getTimers()));
    }

    @Override
    public void update(long id, RollCallPlanRequest request) {
        // The plan id comes from the method argument, not from the request body.
        rollCallPlanService.dispatch(UpdateRollCallPlanCommand.create(id, request.getName(), request.getBeginDate(), request.getEndDate(),
                request.getRepetitiveRules(), request.getSuperviseDepartId(), request.getSuperviseDepartName(), request.getStationTypes(), request.getTimers()));
    }

    @Override
    public void delete(long id) {
        // No existence check is made here. Deletion is left entirely to the dispatched command.
        rollCallPlanService.dispatch(DeleteRollCallPlanCommand.create(id));
    }

    /**
     * 监管部门的人员看其授权的监管部门的计划
     */
    @Override
    public EntityCollection<RollCallPlanResponse> search(RollCallPlanSearchRequest request) {
        var user = SearchSupport.currentUser();
        // Only supervise-department scoping is applied. Unlike the roll-call searches, no
        // organization id is added for non-supervise users, so their selected department ids act
        // as the only scope.
        var plans = rollCallPlanRepository.search(RollCallPlanSearchCriteria.create(request.getPageIndex(), request.getPageSize(), request.getName(),
                SearchSupport.superviseDepartIdsOrSelected(user, request.getSuperviseDepartIds()), request.getStationTypes()));
        // The trailing 0 is the instance count, which is not held in plan data.
        return CollectionMappings.map(plans, plan -> RollCallPlanResponse.create(plan.getId(), plan.getName(), plan.getSuperviseDepartName(),
                stationTypes(plan), plan.getBeginDate(), plan.getEndDate(), 0));
    }

    @Override
    public RollCallPlanDetailResponse get(Long id) {
        RollCallPlanEntity plan = rollCallPlanRepository.getById(id);
        // A soft-deleted plan is reported exactly like a missing id, with the same
        // NoFoundTenantException.
        if (plan == null || plan.isDeleted()) {
            throw new NoFoundTenantException(String.format("找不到点名计划(%s)", id));
        }
        var response = new RollCallPlanDetailResponse();
        // The numeric id is sent back as a string.
        response.setId(String.valueOf(plan.getId()));
        response.setName(plan.getName());
        response.setBeginDate(plan.getBeginDate());
        response.setEndDate(plan.getEndDate());
        // Keeps each RepetitiveRule whose value shares a set bit with the stored mask. The result
        // is in enum declaration order. Example: a mask of 5 selects rules with values 1 and 4 but
        // not 2.
        response.setRepetitiveRules(Arrays.stream(RepetitiveRule.values()).filter(rule -> (plan.getRepetitiveRule() & rule.getValue()) > 0)
                .collect(Collectors.toCollection(ArrayList::new)));
        response.setSuperviseDepartId(plan.getSuperviseDepartId());
        response.setSuperviseDepartName(plan.getSuperviseDepartName());
        response.setStationTypes(stationTypes(plan));
        response.setTimers(timers(plan));
        return response;
    }

    @Override
    public Collection<RollCallPlanScheduledResponse> getScheduledRollCallPlans(ScheduledRollCallPlanSearchRequest request) {
        // Plans are fetched by scheduled time and rule. Each plan's station types and timers are
        // then decoded through the same helpers used by get.
        return rollCallPlanRepository.getScheduledRollCallPlans(request.getScheduledTime(), request.getRepetitiveRule()).stream()
                .map(plan -> RollCallPlanScheduledResponse.create(plan.getId(), plan.getRepetitiveRule(), plan.getSuperviseDepartId(), stationTypes(plan),
                        timers(plan), plan.getActionOrganizationId(), plan.getActionOrgInstitutional(), plan.getActionOrganizationName(),
                        plan.getActionEmployeeId(), plan.getActionEmployeeName()))
                .collect(Collectors.toCollection(ArrayList::new));
    }

    private Collection<String> stationTypes(RollCallPlanEntity plan) {
        // A null column skips parsing. A null parse result also yields an empty list, so callers
        // never receive null.
        var stationTypes = plan.getStationTypes() == null ? null : jsonProvider.toObjects(String.class, plan.getStationTypes());
        return stationTypes == null ? new ArrayList<>() : new ArrayList<>(stationTypes);
    }

    /**
     * 计划的点名时间(时:分:秒)
     */
    private Collection<Time> timers(RollCallPlanEntity plan) {
        var timers = plan.getTimers() == null ? null : jsonProvider.toObjects(RollCallPlanTimerPoJo.class, plan.getTimers());
        // Each timer is converted with Time.valueOf, and a value it cannot parse makes it throw.
        // The times are sorted ascending, so stored values 18:00:00 and 08:30:00 come back as
        // 08:30:00, 18:00:00.
        return timers == null ? new ArrayList<>() : timers.stream().map(timer -> Time.valueOf(timer.getTimeValue()))
                .sorted().collect(Collectors.toCollection(ArrayList::new));
    }
}
