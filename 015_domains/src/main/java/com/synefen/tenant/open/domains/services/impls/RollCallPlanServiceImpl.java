/*
 * Handles create, update and delete commands for roll call plans. Each command runs inside a
 * UnitWork transaction, which is committed on success or rolled back and rethrown on any
 * exception. Create and update take the current user from TenantContext and throw
 * UnAuthorizedTenantException when there is none. Update and delete first load the plan by id and
 * throw NoFoundTenantException if it is absent. Timers and station types are serialized to JSON
 * strings through JsonProvider before they reach the entity. Delete only marks the entity deleted
 * and saves it with update, so the row stays in place.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.open.domains.entities.RollCallPlanEntity;
import com.synefen.tenant.open.domains.pojo.RollCallPlanTimerPoJo;
import com.synefen.tenant.open.domains.repositories.RollCallPlanRepository;
import com.synefen.tenant.open.domains.services.RollCallPlanService;
import com.synefen.tenant.open.domains.services.commands.CreateRollCallPlanCommand;
import com.synefen.tenant.open.domains.services.commands.DeleteRollCallPlanCommand;
import com.synefen.tenant.open.domains.services.commands.UpdateRollCallPlanCommand;
import com.synefen.tenant.bcx.infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.infrastructures.exceptions.UnAuthorizedTenantException;

import java.util.Collection;
import java.util.HashSet;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 点名计划
 */
@Service
public class RollCallPlanServiceImpl implements RollCallPlanService {

    /**
     * Begins, commits and rolls back transactions; the id returned by beginTransaction must be
     * passed back to commit or rollback.
     */
    private final UnitWork unitWork;
    private final RollCallPlanRepository rollCallPlanRepository;
    private final JsonProvider jsonProvider;
    /**
     * Supplies the id of each newly created plan.
     */
    private final IdWorker idWorker;

    public RollCallPlanServiceImpl(UnitWork unitWork,
                                   RollCallPlanRepository rollCallPlanRepository,
                                   JsonProvider jsonProvider,
                                   IdWorker idWorker) {
        this.unitWork = unitWork;
        this.rollCallPlanRepository = rollCallPlanRepository;
        this.jsonProvider = jsonProvider;
        this.idWorker = idWorker;
    }

    /**
     * <p>模块：添加点名计划</p>
     */
    @Override
    public void dispatch(CreateRollCallPlanCommand command) {
        TenantEmployeeContext.TenantUserModel userModel = TenantContext.getInstance().getUserContext().get();

        // The user check runs before any transaction is opened, so a rejected call has nothing to
        // roll back.
        if (userModel == null) throw new UnAuthorizedTenantException();

        String tranId = unitWork.beginTransaction();

        try {

            long id = idWorker.getNextId();

            // Starts as an empty set so that a command with null or empty timers still serializes
            // an empty collection. When timers are present, this is replaced by a List, which
            // keeps the command's order and duplicates.
            Collection<RollCallPlanTimerPoJo> timerPoJos = new HashSet<>();

            if (!CollectionUtils.isEmpty(command.getTimers())) {
                timerPoJos
                        = command
                        .getTimers()
                        .stream()
                        .map(ii -> RollCallPlanTimerPoJo.create(ii))
                        .collect(Collectors.toList());
            }

            String timerJson = jsonProvider.getJson(timerPoJos);

            // Unlike timers, station types get no empty default and are passed to getJson exactly
            // as the command holds them.
            String stationTypeJson = jsonProvider.getJson(command.getStationTypes());

            // The organization and creator fields come from the signed-in user, not from the
            // command.
            RollCallPlanEntity rollCallPlanEntity
                    = RollCallPlanEntity.create(
                    id,
                    command.getName(),
                    command.getBeginDate(),
                    command.getEndDate(),
                    command.getRepetitiveRules(),
                    command.getSuperviseDepartId(),
                    command.getSuperviseDepartName(),
                    stationTypeJson,
                    timerJson,
                    userModel.getOrganizationId(),
                    userModel.getOrgInstitutional(),
                    userModel.getOrgName(),
                    userModel.getEmployeeId(),
                    userModel.getName());

            rollCallPlanRepository.insert(rollCallPlanEntity);

            unitWork.commit(tranId);

        } catch (Exception ex) {
            // Undoes the insert, then rethrows the original exception so callers still see the
            // failure.
            unitWork.rollback(tranId);
            throw ex;
        }
    }

    /**
     * <p>模块：修改点名计划</p>
     */
    @Override
    public void dispatch(UpdateRollCallPlanCommand command) {

        TenantEmployeeContext.TenantUserModel userModel = TenantContext.getInstance().getUserContext().get();

        if (userModel == null) throw new UnAuthorizedTenantException();

        // The plan is read before the transaction begins, so this lookup is not part of the unit
        // of work.
        RollCallPlanEntity rollCallPlan
                = rollCallPlanRepository.getById(command.getId());

        if (rollCallPlan == null) throw new NoFoundTenantException();

        // A plan that was already soft-deleted is reported the same way as one that does not
        // exist.
        if (rollCallPlan.isDeleted()) throw new NoFoundTenantException();

        String tranId = unitWork.beginTransaction();

        try {

            String stationTypeJson = jsonProvider.getJson(command.getStationTypes());

            Collection<RollCallPlanTimerPoJo> timerPoJos = new HashSet<>();

            if (!CollectionUtils.isEmpty(command.getTimers())) {
                timerPoJos
                        = command
                        .getTimers()
                        .stream()
                        .map(ii -> RollCallPlanTimerPoJo.create(ii))
                        .collect(Collectors.toList());
            }

            String timerJson = jsonProvider.getJson(timerPoJos);

            // Only the modifier's employee id and name come from the user. The organization fields
            // set at creation are not passed here.
            rollCallPlan.change(
                    command.getName(),
                    command.getBeginDate(),
                    command.getEndDate(),
                    command.getRepetitiveRules(),
                    command.getSuperviseDepartId(),
                    command.getSuperviseDepartName(),
                    stationTypeJson,
                    timerJson,
                    userModel.getEmployeeId(),
                    userModel.getName());

            rollCallPlanRepository.update(rollCallPlan);

            unitWork.commit(tranId);

        } catch (Exception ex) {
            unitWork.rollback(tranId);
            throw ex;
        }
    }

    /**
     * <p>模块：删除点名计划</p>
     */
    @Override
    public void dispatch(DeleteRollCallPlanCommand command) {

        // No user context is read on this path, and only a missing plan is rejected; an already
        // deleted plan is not rejected.
        RollCallPlanEntity rollCallPlan
                = rollCallPlanRepository.getById(command.getId());

        if (rollCallPlan == null) throw new NoFoundTenantException();

        String tranId = unitWork.beginTransaction();

        try {

            // Soft delete: the flag is set on the loaded entity and then saved through update.
            rollCallPlan.markDeleted();

            rollCallPlanRepository.update(rollCallPlan);

            unitWork.commit(tranId);

        } catch (Exception ex) {
            // Rollback comes before the rethrow, so a failed update leaves the stored plan
            // unchanged.
            unitWork.rollback(tranId);
            throw ex;
        }

    }
}
