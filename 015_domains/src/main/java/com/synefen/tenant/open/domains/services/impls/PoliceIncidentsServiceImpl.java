/*
 * Handles police incidents through their life: reports by the logged-in employee, batch SOS
 * alarms, back-office processing, status steps, SOS completion, info edits and deletion. Each
 * write builds or loads a PoliceIncidentsEntity, applies the change and persists it through the
 * repository inside unitWork.executeTran. Every write except the info edit then calls
 * refreshPendingSet, which keeps a Redis set per (level, supervising department) in line with the
 * entity's pending state. The Redis step runs only after the transaction call returns, so an
 * exception from the write leaves the sets untouched.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.bcx.infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;
import com.synefen.tenant.open.domains.dtos.PoliceIncidentsSosUpdateDTO;
import com.synefen.tenant.open.domains.entities.PoliceIncidentsEntity;
import com.synefen.tenant.open.domains.entities.RdEmployeeEntity;
import com.synefen.tenant.open.domains.entities.RdSecurityStationEntity;
import com.synefen.tenant.open.domains.repositories.PoliceIncidentsRepository;
import com.synefen.tenant.open.domains.repositories.RdEmployeeRepository;
import com.synefen.tenant.open.domains.repositories.RdSecurityStationRepository;
import com.synefen.tenant.open.domains.services.PoliceIncidentsService;
import com.synefen.tenant.open.domains.services.commands.CreatePoliceIncidentsCommand;
import com.synefen.tenant.open.domains.services.commands.CreateSsoPoliceIncidentsCommand;
import com.synefen.tenant.open.domains.services.commands.UpdatePoliceIncidentStatusCommand;
import com.synefen.tenant.open.domains.services.commands.UpdatePoliceIncidentsCommand;
import com.synefen.tenant.open.domains.services.commands.UpdatePoliceIncidentsInfoCommand;
import com.synefen.tenant.open.domains.services.commands.UpdateSosPoliceIncidentStatusCommand;
import com.synefen.tenant.open.domains.utils.RedisConstantUtils;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventCategory;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventStatus;
import com.synefen.tenant.open.infrastructures.exceptions.UnAuthorizedTenantException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 警情: 上报、处理及删除; 待处理的警情按(级别, 监管部门)记在Redis的集合中
 */
@Service
public class PoliceIncidentsServiceImpl implements PoliceIncidentsService {
    private final UnitWork unitWork;
    private final IdWorker idWorker;
    private final JsonProvider jsonProvider;
    private final PoliceIncidentsRepository policeIncidentsRepository;
    private final RdEmployeeRepository employeeRepository;
    private final RdSecurityStationRepository securityStationRepository;
    /**
     * Used only for the pending-incident sets, whose members are incident ids as decimal strings.
     */
    private final StringRedisTemplate redisTemplate;

    public PoliceIncidentsServiceImpl(UnitWork unitWork, IdWorker idWorker, JsonProvider jsonProvider,
                                      PoliceIncidentsRepository policeIncidentsRepository,
                                      RdEmployeeRepository employeeRepository,
                                      RdSecurityStationRepository securityStationRepository,
                                      StringRedisTemplate redisTemplate) {
        this.unitWork = unitWork;
        this.idWorker = idWorker;
        this.jsonProvider = jsonProvider;
        this.policeIncidentsRepository = policeIncidentsRepository;
        this.employeeRepository = employeeRepository;
        this.securityStationRepository = securityStationRepository;
        this.redisTemplate = redisTemplate;
    }

    /**
     * 当前职员上报的警情
     */
    @Override
    public void dispatch(CreatePoliceIncidentsCommand command) {
        // Validation runs before the user lookup, so an invalid command fails even when no user is
        // logged in.
        command.validate();
        var userModel = currentUser();
        // The reporter is the employee record matching the logged-in user's employee id. Without
        // such a record nothing is created.
        var employee = employeeRepository.getByNoPkId(userModel.getEmployeeId());
        if (employee == null) {
            throw new NoFoundTenantException(String.format("找不到上报警情的职员(%s)", userModel.getEmployeeId()));
        }

        // Items are stored as JSON text, or as null when the command has none.
        var incident = PoliceIncidentsEntity.create(idWorker.getNextId(), command.getCategory(), command.getName(), command.getPoliceEventType(),
                command.getPoliceEventLevel(), command.getContact(), command.getReason(), command.getActionTaken(), command.getActionTendency(),
                command.getDescription(), command.getAddress(), command.getLocation(), command.getLatitude(), command.getLongitude(),
                command.getSceneUrl(), command.getItems() == null ? null : jsonProvider.getJson(command.getItems()));
        // Attaches the reporter and the address of the reporter's security station, which may be
        // null.
        incident.assignReporter(employee, getStationAddress(employee));

        unitWork.executeTran(() -> policeIncidentsRepository.insert(incident));
        // A new incident is added to its set only if the entity reports it as pending.
        refreshPendingSet(incident);
    }

    /**
     * 后台处理警情(处理意见及状态)
     */
    @Override
    public void dispatch(UpdatePoliceIncidentsCommand command) {
        command.validate();
        var userModel = currentUser();
        var incident = getIncident(command.getId());
        // The processor's employee id and name come from the logged-in user, not from the command.
        incident.process(command.getPoliceEventStatus(), command.getActionTaken(), command.getActionTendency(), command.getProcessedSuggestion(),
                command.getProcessedLocaleGuidance(), userModel.getEmployeeId(), userModel.getName());

        unitWork.executeTran(() -> policeIncidentsRepository.update(incident));
        refreshPendingSet(incident);
    }

    /**
     * Moves an incident to the given status only when advance accepts it. A false result means no
     * database write and no Redis change. No command validation is done here.
     */
    @Override
    public void dispatch(UpdatePoliceIncidentStatusCommand command) {
        var incident = getIncident(command.getId());
        if (!incident.advance(command.getStatus())) {
            return;
        }

        unitWork.executeTran(() -> policeIncidentsRepository.update(incident));
        refreshPendingSet(incident);
    }

    /**
     * 特殊任务警报: 按报警职员生成紧急警情(一键报警)
     */
    @Override
    public void dispatch(Collection<CreateSsoPoliceIncidentsCommand> commands) {
        if (CollectionUtils.isEmpty(commands)) {
            return;
        }
        // Loads all reporting employees in one query. Duplicate employee ids in the commands are
        // collapsed, and if the repository returns the same id twice, the first entity is kept.
        Map<String, RdEmployeeEntity> employees = employeeRepository.getAllByNoPkIds(commands.stream()
                        .map(CreateSsoPoliceIncidentsCommand::getEmployeeId).distinct().collect(Collectors.toList()))
                .stream().collect(Collectors.toMap(RdEmployeeEntity::getId, Function.identity(), (first, second) -> first));

        Collection<PoliceIncidentsEntity> incidents = new ArrayList<>();
        // Every incident is built before anything is written, so one unknown employee throws and
        // none of the batch is inserted.
        for (var command : commands) {
            var employee = employees.get(command.getEmployeeId());
            if (employee == null) {
                throw new NoFoundTenantException(String.format("找不到报警的职员(%s)", command.getEmployeeId()));
            }
            // SOS incidents use the Sos category and its type name, event type 0 and the fixed SOS
            // level. Only the description and location fields come from the command.
            var incident = PoliceIncidentsEntity.create(idWorker.getNextId(), PoliceEventCategory.Sos, PoliceEventCategory.Sos.getTypeName(), 0,
                    PoliceIncidentsEntity.SOS_LEVEL, null, null, null, null, command.getDescription(), null, command.getLocation(),
                    command.getLatitude(), command.getLongitude(), null, null);
            incident.assignReporter(employee, getStationAddress(employee));
            incidents.add(incident);
        }

        // All inserts share one transaction. The Redis sets are updated afterwards, one incident
        // at a time.
        unitWork.executeTran(() -> incidents.forEach(policeIncidentsRepository::insert));
        incidents.forEach(this::refreshPendingSet);
    }

    /**
     * 紧急警情已由(PAAS平台的)处理人处理
     */
    @Override
    public void dispatch(UpdateSosPoliceIncidentStatusCommand command) {
        // Loaded to make sure the incident exists and is not deleted, and to supply its level and
        // department for the set refresh.
        var incident = getIncident(command.getId());

        // The processor id and name are written through a dedicated update instead of saving the
        // whole entity.
        unitWork.executeTran(() -> policeIncidentsRepository.updateSsoStatus(
                PoliceIncidentsSosUpdateDTO.create(command.getId(), command.getProcessorId(), command.getProcessedUserName())));
        // The in-memory status is set to Over after the write, so the set refresh below works from
        // the new status instead of the loaded one.
        incident.setPoliceEventStatus(PoliceEventStatus.Over);
        refreshPendingSet(incident);
    }

    /**
     * Changes only the scene URL and description. Unlike the other writes, no pending-set refresh
     * follows.
     */
    @Override
    public void dispatch(UpdatePoliceIncidentsInfoCommand command) {
        var incident = getIncident(command.getId());
        incident.changeInfo(command.getSceneUrl(), command.getDescription());

        unitWork.executeTran(() -> policeIncidentsRepository.update(incident));
    }

    /**
     * The entity is marked by delete() and then passed to the repository's delete. Its set
     * membership is then recomputed from isPending.
     */
    @Override
    public void delete(Long id) {
        var incident = getIncident(id);
        incident.delete();

        unitWork.executeTran(() -> policeIncidentsRepository.delete(incident));
        refreshPendingSet(incident);
    }

    /**
     * Throws UnAuthorizedTenantException when the tenant context holds no user, so callers can use
     * the result without a null check.
     */
    private static TenantEmployeeContext.TenantUserModel currentUser() {
        var userModel = TenantContext.getInstance().getUserContext().get();
        if (userModel == null) {
            throw new UnAuthorizedTenantException();
        }
        return userModel;
    }

    /**
     * A null id fails without a query, and an incident flagged as deleted is reported as not
     * found, the same as a missing one.
     */
    private PoliceIncidentsEntity getIncident(Long id) {
        var incident = id == null ? null : policeIncidentsRepository.getById(id);
        if (incident == null || incident.isDeleted()) {
            throw new NoFoundTenantException(String.format("找不到警情(%s)", id));
        }
        return incident;
    }

    /**
     * Returns null when the employee has no station id or the station row is missing, so a report
     * never fails on the station lookup.
     */
    private String getStationAddress(RdEmployeeEntity employee) {
        if (StringUtil.isEmpty(employee.getSecurityStationId())) {
            return null;
        }
        RdSecurityStationEntity station = securityStationRepository.getByNoPkId(employee.getSecurityStationId());
        return station == null ? null : station.getAddress();
    }

    /**
     * 待处理的警情在其(级别, 监管部门)的集合中, 其余的不在
     */
    private void refreshPendingSet(PoliceIncidentsEntity incident) {
        // The key needs both the level and the supervising department, so an incident missing
        // either is never put in any set.
        if (incident.getPoliceEventLevel() == null || StringUtil.isEmpty(incident.getSuperviseDepartId())) {
            return;
        }
        String key = RedisConstantUtils.getPoliceIncidentsSuperviseDepartSetKey(incident.getPoliceEventLevel(), incident.getSuperviseDepartId());
        // SADD and SREM are idempotent, so repeating this call for the same state leaves the set
        // unchanged. Example: an incident at level 2 that stops being pending is removed from the
        // key built from 2 and its department.
        if (incident.isPending()) {
            redisTemplate.opsForSet().add(key, String.valueOf(incident.getId()));
        } else {
            redisTemplate.opsForSet().remove(key, String.valueOf(incident.getId()));
        }
    }
}
