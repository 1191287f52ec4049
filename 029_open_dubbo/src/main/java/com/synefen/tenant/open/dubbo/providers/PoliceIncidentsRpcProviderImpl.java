/*
 * Dubbo entry point for police incidents. Writes (create, update, status, SOS, delete) become
 * commands or calls on PoliceIncidentsService, and reads go to PoliceIncidentsRepository and are
 * mapped by the static toResponse. Reads that depend on the caller use SearchSupport.currentUser
 * to scope results by supervise department or organisation. Pending counts come either from
 * per-level, per-department Redis sets or from the database. getIncident is the shared lookup that
 * treats deleted rows as missing.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.ForbidTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.domains.criterias.PoliceIncidentRegionReportCriteria;
import com.synefen.tenant.open.domains.criterias.PoliceIncidentSearchCriteria;
import com.synefen.tenant.open.domains.criterias.PoliceIncidentsSearchCriteria;
import com.synefen.tenant.open.domains.entities.PoliceIncidentsEntity;
import com.synefen.tenant.open.domains.repositories.PoliceIncidentsRepository;
import com.synefen.tenant.open.domains.services.PoliceIncidentsService;
import com.synefen.tenant.open.domains.services.commands.CreatePoliceIncidentsCommand;
import com.synefen.tenant.open.domains.services.commands.CreateSsoPoliceIncidentsCommand;
import com.synefen.tenant.open.domains.services.commands.UpdatePoliceIncidentStatusCommand;
import com.synefen.tenant.open.domains.services.commands.UpdatePoliceIncidentsCommand;
import com.synefen.tenant.open.domains.services.commands.UpdatePoliceIncidentsInfoCommand;
import com.synefen.tenant.open.domains.services.commands.UpdateSosPoliceIncidentStatusCommand;
import com.synefen.tenant.open.domains.utils.RedisConstantUtils;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventCategory;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventLevel;
import com.synefen.tenant.open.infrastructures.enums.PoliceEventStatus;
import com.synefen.tenant.open.infrastructures.utils.PoliceEventCategoryUtils;
import com.synefen.tenant.open.jdks.PoliceIncidentsRpcProvider;
import com.synefen.tenant.open.jdks.requests.CreatePoliceIncidentsRequest;
import com.synefen.tenant.open.jdks.requests.CreateSosRequest;
import com.synefen.tenant.open.jdks.requests.CreateSpecialSosRequest;
import com.synefen.tenant.open.jdks.requests.PoliceIncidentGetPendingRequest;
import com.synefen.tenant.open.jdks.requests.PoliceIncidentRegionReportRequest;
import com.synefen.tenant.open.jdks.requests.PoliceIncidentStatisticsRequest;
import com.synefen.tenant.open.jdks.requests.PoliceIncidentsSearchRequest;
import com.synefen.tenant.open.jdks.requests.UpdatePoliceIncidentsInfoRequest;
import com.synefen.tenant.open.jdks.requests.UpdatePoliceIncidentsRequest;
import com.synefen.tenant.open.jdks.requests.UpdateSosPoliceIncidentStatusRequest;
import com.synefen.tenant.open.jdks.responses.PoliceIncidentOverviewResponse;
import com.synefen.tenant.open.jdks.responses.PoliceIncidentRegionReportResponse;
import com.synefen.tenant.open.jdks.responses.PoliceIncidentsLevelCountResponse;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.util.CollectionUtils;

@DubboService
public class PoliceIncidentsRpcProviderImpl implements PoliceIncidentsRpcProvider {
    /**
     * Handles every write, as a dispatched command or a delete; no read method uses it.
     */
    private final PoliceIncidentsService policeIncidentsService;
    private final PoliceIncidentsRepository policeIncidentsRepository;
    /**
     * Used only to read the sizes of the pending-incident Redis sets.
     */
    private final StringRedisTemplate redisTemplate;

    public PoliceIncidentsRpcProviderImpl(PoliceIncidentsService policeIncidentsService, PoliceIncidentsRepository policeIncidentsRepository,
                                          StringRedisTemplate redisTemplate) {
        this.policeIncidentsService = policeIncidentsService;
        this.policeIncidentsRepository = policeIncidentsRepository;
        this.redisTemplate = redisTemplate;
    }

    @Override
    public void create(CreatePoliceIncidentsRequest request) {
        // Only the category is validated here; every other field, null or not, is forwarded to the
        // command in the order shown.
        if (request.getCategory() == null) {
            throw new ArgumentTenantException("事件类别不能为空");
        }
        policeIncidentsService.dispatch(CreatePoliceIncidentsCommand.create(request.getCategory(), request.getName(), request.getSceneUrl(),
                request.getContact(), request.getPoliceEventLevel(), request.getAddress(), request.getReason(), request.getActionTaken(),
                request.getActionTendency(), request.getPoliceEventType(), request.getLatitude(), request.getLongitude(), request.getDescription(),
                request.getLocation(), request.getItems()));
    }

    @Override
    public void update(UpdatePoliceIncidentsRequest request) {
        // The status comes from the request, unlike updateStatus, which always sets Pending.
        policeIncidentsService.dispatch(UpdatePoliceIncidentsCommand.create(request.getId(), request.getPoliceEventStatus(), request.getActionTaken(),
                request.getActionTendency(), request.getProcessedSuggestion(), request.getProcessedLocaleGuidance(), request.getPoints()));
    }

    @Override
    public void updateInfo(UpdatePoliceIncidentsInfoRequest request) {
        policeIncidentsService.dispatch(UpdatePoliceIncidentsInfoCommand.create(request.getId(), request.getSceneUrl(), request.getDescription()));
    }

    /**
     * 待处理的警情开始处理
     */
    @Override
    public void updateStatus(Long id) {
        // The id is not checked here and goes into the command as given, null included.
        policeIncidentsService.dispatch(UpdatePoliceIncidentStatusCommand.create(id, PoliceEventStatus.Pending));
    }

    /**
     * 当前职员的一键报警
     */
    @Override
    public void create(CreateSosRequest request) {
        // The SOS form fixes category Sos, SOS_LEVEL and event type 0, and passes name, reason,
        // action taken, action tendency and items as null.
        policeIncidentsService.dispatch(CreatePoliceIncidentsCommand.create(PoliceEventCategory.Sos, null, request.getSceneUrl(), request.getContact(),
                PoliceIncidentsEntity.SOS_LEVEL, request.getAddress(), null, null, null, 0, request.getLatitude(), request.getLongitude(),
                request.getDescription(), request.getLocation(), null));
    }

    @Override
    public void create(Collection<CreateSpecialSosRequest> requests) {
        // A null or empty batch returns without calling the service.
        if (CollectionUtils.isEmpty(requests)) {
            return;
        }
        // One command is built per request, and all of them are sent in a single dispatch call as
        // one list.
        policeIncidentsService.dispatch(requests.stream()
                .map(request -> CreateSsoPoliceIncidentsCommand.create(request.getEmployeeId(), request.getLocation(), request.getDescription(),
                        request.getLatitude(), request.getLongitude()))
                .collect(Collectors.toList()));
    }

    @Override
    public void update(UpdateSosPoliceIncidentStatusRequest request) {
        policeIncidentsService.dispatch(UpdateSosPoliceIncidentStatusCommand.create(request.getId(), request.getProcessorId(), request.getProcessedUserName()));
    }

    @Override
    public PoliceIncidentOverviewResponse get(Long id) {
        // Looks up by id alone; a missing, deleted or null-id incident throws through getIncident.
        return toResponse(getIncident(id));
    }

    /**
     * 当前用户的数据范围内的警情: 监管部门的用户为其授权的监管部门的警情, 其余为本单位(及下属单位)的警情
     */
    @Override
    public PoliceIncidentOverviewResponse layerGet(Long id) {
        // A missing or deleted incident raises NoFoundTenantException before any visibility check.
        var userModel = SearchSupport.currentUser();
        var incident = getIncident(id);
        // Supervise-department users are matched on the incident's supervise depart id, and all
        // others on its organisation id. Example: a supervise user assigned D1 and D2 gets
        // ForbidTenantException for an incident under D3.
        boolean visible = userModel.isSuperviseDepartRole()
                ? Arrays.asList(userModel.getAssignedSuperviseDepartIds()).contains(incident.getSuperviseDepartId())
                : Arrays.asList(userModel.getNoSuperviseScopePermissions()).contains(incident.getOrganizationId());
        if (!visible) {
            throw new ForbidTenantException(String.format("无权查看警情(%s)", id));
        }
        return toResponse(incident);
    }

    /**
     * 当前用户授权的(所选的)监管部门的警情
     */
    @Override
    public EntityCollection<PoliceIncidentOverviewResponse> search(PoliceIncidentsSearchRequest request) {
        // The requested department ids pass through the current user's
        // getMatchedSuperviseDepartIds before they are used.
        var superviseDepartIds = SearchSupport.currentUser().getMatchedSuperviseDepartIds(request.getSuperviseDepartIds());
        // An empty match returns an empty page with total 0 and the requested page size, without
        // querying the repository.
        if (CollectionUtils.isEmpty(superviseDepartIds)) {
            return EntityCollection.create(new ArrayList<>(), request.getPageSize(), 0L);
        }
        var criteria = PoliceIncidentsSearchCriteria.create(request.getPageIndex(), request.getPageSize(), request.getName(), superviseDepartIds,
                request.getPoliceEventStatus(), request.getReason(), request.getPoliceEventType(), request.getPoliceEventLevel(),
                request.getProcessedUserName(), request.getEmpName(), request.getProcessedStartTime(), request.getProcessedEndTime(),
                request.getCreatedStartTime(), request.getCreatedEndTime());
        criteria.setForExport(request.isForExport());
        // Each entity in the page is mapped with toResponse.
        return CollectionMappings.map(policeIncidentsRepository.search(criteria), PoliceIncidentsRpcProviderImpl::toResponse);
    }

    @Override
    public EntityCollection<PoliceIncidentOverviewResponse> getPendingByLevel(PoliceIncidentGetPendingRequest request) {
        var superviseDepartIds = SearchSupport.currentUser().getMatchedSuperviseDepartIds(request.getSuperviseDepartIds());
        if (CollectionUtils.isEmpty(superviseDepartIds)) {
            return EntityCollection.create(new ArrayList<>(), request.getPageSize(), 0L);
        }
        // This criteria filters by level and departments only; the other search fields of search
        // are not part of it.
        var criteria = PoliceIncidentSearchCriteria.create(request.getPageIndex(), request.getPageSize(), request.getPoliceEventLevel(), superviseDepartIds);
        criteria.setForExport(request.isForExport());
        return CollectionMappings.map(policeIncidentsRepository.search(criteria), PoliceIncidentsRpcProviderImpl::toResponse);
    }

    /**
     * 待处理警情按级别的数量: 取自Redis中各(级别, 监管部门)的集合, 或数据库.
     * 前端Socket的请求按其所选的监管部门, 其余按当前用户授权的(所选的)监管部门
     */
    @Override
    public PoliceIncidentsLevelCountResponse getPendingTotal(PoliceIncidentStatisticsRequest request) {
        // Socket requests use the department ids as sent, skipping the current-user lookup; a null
        // list there leaves every count at 0.
        Collection<String> superviseDepartIds = request.isFromSocketRequest()
                ? request.getSuperviseDepartIds() : SearchSupport.currentUser().getMatchedSuperviseDepartIds(request.getSuperviseDepartIds());

        // Any level left without an entry is read as 0 at the end.
        Map<PoliceEventLevel, Integer> amounts = new EnumMap<>(PoliceEventLevel.class);
        // With no departments, neither Redis nor the database is read.
        if (!CollectionUtils.isEmpty(superviseDepartIds)) {
            if (request.isFromRedis()) {
                for (PoliceEventLevel level : PoliceEventLevel.values()) {
                    long amount = 0;
                    // There is one key per level and department, and the set sizes are summed over
                    // the departments. Example: for More with two departments whose sets hold 3
                    // and 4 ids, More is 7.
                    for (String key : RedisConstantUtils.getPoliceIncidentsSuperviseDepartSetKeys(level, superviseDepartIds)) {
                        // A null size is counted as 0.
                        Long size = redisTemplate.opsForSet().size(key);
                        amount += size == null ? 0 : size;
                    }
                    amounts.put(level, (int) amount);
                }
            } else {
                // Levels missing from the query result get no entry and so report 0; a level
                // returned twice keeps the last amount.
                policeIncidentsRepository.getPendingTotal(superviseDepartIds).forEach(ii -> amounts.put(ii.getPoliceEventLevel(), ii.getAmount()));
            }
        }
        // The four levels are passed in a fixed order, and fromRedis is echoed back in the
        // response.
        return PoliceIncidentsLevelCountResponse.create(amounts.getOrDefault(PoliceEventLevel.Comon, 0), amounts.getOrDefault(PoliceEventLevel.More, 0),
                amounts.getOrDefault(PoliceEventLevel.Great, 0), amounts.getOrDefault(PoliceEventLevel.Greats, 0), request.isFromRedis());
    }

    @Override
    public void delete(Long id) {
        // Delete calls the service method directly instead of dispatching a command.
        policeIncidentsService.delete(id);
    }

    @Override
    public Collection<PoliceIncidentRegionReportResponse> getReport(PoliceIncidentRegionReportRequest request) {
        // Each report row maps to its amount and year-month, in the order the repository returns
        // them.
        return policeIncidentsRepository.getReport(PoliceIncidentRegionReportCriteria.create(request.getRegionName())).stream()
                .map(ii -> PoliceIncidentRegionReportResponse.create(ii.getAmount(), ii.getYearMonth()))
                .collect(Collectors.toCollection(ArrayList::new));
    }


    private PoliceIncidentsEntity getIncident(Long id) {
        // A null id skips the repository call and fails the same way as a missing row.
        var incident = id == null ? null : policeIncidentsRepository.getById(id);
        // Soft-deleted incidents are reported as not found, so get and layerGet never return them.
        if (incident == null || incident.isDeleted()) {
            throw new NoFoundTenantException(String.format("找不到警情(%s)", id));
        }
        return incident;
    }

    /**
     * 事件类型为其类别下的类型名称(PoliceEventCategoryUtils)
     */
    static PoliceIncidentOverviewResponse toResponse(PoliceIncidentsEntity incident) {
        var response = new PoliceIncidentOverviewResponse();
        // The numeric id is sent as a string.
        response.setId(String.valueOf(incident.getId()));
        response.setName(incident.getName());
        response.setTenantUserName(incident.getTenantUserName());
        response.setIdNumber(incident.getIdNumber());
        response.setOrganizationName(incident.getOrganizationName());
        response.setSecurityStationName(incident.getSecurityStationName());
        response.setSecurityStationAddress(incident.getSecurityStationAddress());
        response.setSuperviseDepartName(incident.getSuperviseDepartName());
        // A null event type is looked up as 0 within the incident's category.
        response.setPoliceEventType(PoliceEventCategoryUtils.getEventTypeName(incident.getCategory(),
                incident.getPoliceEventType() == null ? 0 : incident.getPoliceEventType()));
        // Level and status are sent as enum names, and a null stays null.
        response.setPoliceEventLevel(incident.getPoliceEventLevel() == null ? null : incident.getPoliceEventLevel().name());
        response.setPoliceEventStatus(incident.getPoliceEventStatus() == null ? null : incident.getPoliceEventStatus().name());
        response.setReason(incident.getReason());
        response.setActionTaken(incident.getActionTaken());
        response.setActionTendency(incident.getActionTendency());
        response.setAddress(incident.getAddress());
        response.setLocation(incident.getLocation());
        response.setSceneUrl(incident.getSceneUrl());
        // Both times go through format, so a null timestamp stays null.
        response.setCreatedTime(format(incident.getCreatedTime()));
        response.setProcessedTime(format(incident.getProcessedTime()));
        response.setProcessedUserName(incident.getProcessedUserName());
        response.setProcessedSuggestion(incident.getProcessedSuggestion());
        response.setProcessedLocaleGuidance(incident.getProcessedLocaleGuidance());
        return response;
    }

    private static String format(Timestamp time) {
        // A new SimpleDateFormat is created on each call because instances are not thread-safe and
        // this static path can run concurrently. It uses 24-hour hours and the JVM's default time
        // zone.
        return time == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
    }
}
