/*
 * Handles employee writes over Dubbo: syncing database employees into Redis, updating locations,
 * clearing unused employees, and reading station ids and attendance tracks. Each write operation
 * turns its input into a command dispatched to RdEmployeeService. The flush methods serialize each
 * employee entity with JsonProvider and dispatch one sync command per employee. update also writes
 * the new point straight onto the Redis document. getTrackLocations records a query row for the
 * caller on every call.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.open.document.domains.repositories.RdEmployeeDocumentRepository;
import com.synefen.tenant.open.domains.entities.EmployeeLocationQuerysEntity;
import com.synefen.tenant.open.domains.entities.RdEmployeeEntity;
import com.synefen.tenant.open.domains.entities.TenantEmployeeAttendanceEntity;
import com.synefen.tenant.open.domains.repositories.AttendanceRepository;
import com.synefen.tenant.open.domains.repositories.EmployeeLocationQuerysRepository;
import com.synefen.tenant.open.domains.repositories.RdEmployeeRepository;
import com.synefen.tenant.open.domains.services.RdEmployeeService;
import com.synefen.tenant.open.domains.services.commands.BatchUpdateEmployeeLocationCommand;
import com.synefen.tenant.open.domains.services.commands.CleanNonUsedEmployeeCommand;
import com.synefen.tenant.open.domains.services.commands.CreateSyncEmployeeCommand;
import com.synefen.tenant.open.domains.services.commands.RefreshEmployeeStationCommand;
import com.synefen.tenant.open.jdks.EmployeeWriterRpcProvider;
import com.synefen.tenant.open.jdks.requests.EmployeeTrackRequest;
import com.synefen.tenant.open.jdks.requests.UpdateEmployeeLocationRequest;
import com.synefen.tenant.open.jdks.requests.UpdateGeoEmployeeRequest;
import com.synefen.tenant.open.jdks.responses.EmployeeTrackResponse;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.data.geo.Point;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@DubboService
public class EmployeeWriterRpcProviderImpl implements EmployeeWriterRpcProvider {
    private final RdEmployeeService employeeService;
    private final RdEmployeeRepository employeeRepository;
    private final RdEmployeeDocumentRepository employeeDocumentRepository;
    private final AttendanceRepository attendanceRepository;
    private final EmployeeLocationQuerysRepository locationQuerysRepository;
    private final JsonProvider jsonProvider;

    public EmployeeWriterRpcProviderImpl(RdEmployeeService employeeService, RdEmployeeRepository employeeRepository,
                                         RdEmployeeDocumentRepository employeeDocumentRepository, AttendanceRepository attendanceRepository,
                                         EmployeeLocationQuerysRepository locationQuerysRepository, JsonProvider jsonProvider) {
        this.employeeService = employeeService;
        this.employeeRepository = employeeRepository;
        this.employeeDocumentRepository = employeeDocumentRepository;
        this.attendanceRepository = attendanceRepository;
        this.locationQuerysRepository = locationQuerysRepository;
        this.jsonProvider = jsonProvider;
    }

    /**
     * 职员写入Redis(并按汇总数据重写数据库中的职员); 需要驻勤信息时先按驻勤点人员刷新职员的驻勤点
     *
     * @param organizationIds 职员Id
     */
    @Override
    public int flush2Redis(Collection<String> organizationIds, boolean isWithStation) {
        // The incoming ids go through MasterDataMappings.requireIds before any command or read.
        Collection<String> ids = MasterDataMappings.requireIds(organizationIds);
        if (isWithStation) {
            // The station refresh is dispatched before the employees are read, so with
            // isWithStation the read follows the refresh.
            employeeService.dispatch(RefreshEmployeeStationCommand.create(ids));
        }
        // Asking for page 1 with a page size equal to the id count fetches all requested ids in
        // one page. For example, 3 ids means page 1 with size 3.
        return flush(employeeRepository.getByPage(ids, 1, ids.size()));
    }

    /**
     * @param ids 租户系统的职员Id
     */
    @Override
    public int flush2RedisByTenantUserIds(Collection<String> ids) {
        // Each id is looked up on its own. Ids with no employee yield null and are dropped, so the
        // returned count covers only the employees found.
        return flush(MasterDataMappings.requireIds(ids).stream().map(employeeRepository::getByTenantEmployeeId)
                .filter(employee -> employee != null).collect(Collectors.toList()));
    }

    @Override
    public int flushStation2Redis(Collection<String> ids) {
        // This is the same as flush2Redis with the station refresh switched on.
        return flush2Redis(ids, true);
    }

    /**
     * 职员的位置: 数据库及职员文档
     */
    @Override
    public void update(UpdateGeoEmployeeRequest request) {
        // A null request or an empty employee id is rejected before anything is written.
        if (request == null || !StringUtils.hasLength(request.getEmployeeId())) {
            throw new ArgumentTenantException("职员Id不能为空");
        }
        // The single update is sent as a one-item batch with a null sign-in type.
        employeeService.dispatch(BatchUpdateEmployeeLocationCommand.create(Collections.singletonList(BatchUpdateEmployeeLocationCommand.EmployeeLocationItem
                .create(request.getEmployeeId(), null, request.getLatitude(), request.getLongitude()))));
        // The Redis document is updated only if it already exists. Point takes longitude first,
        // then latitude.
        employeeDocumentRepository.findById(request.getEmployeeId()).ifPresent(document -> {
            document.changeLonLat(new Point(request.getLongitude(), request.getLatitude()));
            employeeDocumentRepository.save(document);
        });
    }

    /**
     * @param organizationIds 职员数据(JSON)
     */
    @Override
    public void flush2DbRedis(String organizationIds) {
        // The string is handed unchanged to the sync command. This is the same command that flush
        // builds from serialized entities.
        employeeService.dispatch(CreateSyncEmployeeCommand.create(organizationIds));
    }

    /**
     * 职员所在的驻勤点(不含空值)
     */
    @Override
    public Collection<String> getStationIdsByEmployeeIds(Collection<String> employeeIds) {
        if (CollectionUtils.isEmpty(employeeIds)) {
            // Empty or null input returns a new mutable list without querying.
            return new ArrayList<>();
        }
        return employeeRepository.getAllByNoPkIds(employeeIds).stream().map(RdEmployeeEntity::getSecurityStationId)
                .filter(id -> StringUtils.hasLength(id) && !"#1".equals(id)).distinct().collect(Collectors.toList());
    }

    /**
     * 职员在时间段内签到记录的位置(按时间先后); 每次查询记入查询方单位的轨迹查询记录(轨迹账单)
     */
    @Override
    public Collection<EmployeeTrackResponse> getTrackLocations(EmployeeTrackRequest request) {
        // A null request or an empty employee id is rejected before either query or insert runs.
        if (request == null || !StringUtils.hasLength(request.getEmployeeId())) {
            throw new ArgumentTenantException("职员Id不能为空");
        }
        // Attendance rows without a location are skipped. The rest are sorted by created time in
        // ascending order, with null times first.
        Collection<EmployeeTrackResponse> tracks = attendanceRepository.getEmployeeAttendances(request.getEmployeeId(), request.getBeginTime(), request.getEndTime())
                .stream().filter(attendance -> attendance.getLonLat() != null)
                .sorted(Comparator.comparing(TenantEmployeeAttendanceEntity::getCreatedTime, Comparator.nullsFirst(Comparator.naturalOrder())))
                .map(attendance -> {
                    var track = new EmployeeTrackResponse();
                    track.setLatitude(attendance.getLonLat().getLat());
                    track.setLongitude(attendance.getLonLat().getLon());
                    track.setCreatedTime(attendance.getCreatedTime());
                    return track;
                }).collect(Collectors.toList());

        // With no user in the tenant context, the query record is still inserted, with null
        // organization and creator.
        var user = TenantContext.getInstance().getUserContext().get();
        var query = new EmployeeLocationQuerysEntity();
        query.setOrganizationId(user == null ? null : user.getOrganizationId());
        query.setEmployeeId(request.getEmployeeId());
        query.setCreatorId(user == null ? null : user.getEmployeeId());
        query.setCreatedTime(Timestamp.from(Instant.now()));
        // The record is inserted only after the tracks are built, so a failing attendance query
        // writes nothing. An empty result is still recorded.
        locationQuerysRepository.insert(query);
        return tracks;
    }

    @Override
    public Collection<String> getCheckingEmployeeIds(int pageIndex, int pageSize) {
        // The repository result is copied into a new ArrayList.
        return new ArrayList<>(employeeRepository.getCheckingEmployeeIds(pageIndex, pageSize));
    }

    /**
     * 清除无效(驻勤点为 #1)的职员, 每次至多 expireDays 个
     */
    @Override
    public int clearNonUsedEmployees(int expireDays) {
        Collection<String> ids = employeeRepository.getNonUsedRecords(expireDays);
        // When no records are found, 0 is returned and no command is dispatched.
        return ids.isEmpty() ? 0 : employeeService.dispatch(CleanNonUsedEmployeeCommand.create(ids));
    }

    @Override
    public int clearNonUsedEmployees(Collection<String> ids) {
        // The ids go through requireIds before the clean command is built.
        return employeeService.dispatch(CleanNonUsedEmployeeCommand.create(MasterDataMappings.requireIds(ids)));
    }

    @Override
    public void batchUpdateLocations(UpdateEmployeeLocationRequest request) {
        // A null request or an empty location list is rejected.
        if (request == null || CollectionUtils.isEmpty(request.getLocations())) {
            throw new ArgumentTenantException("职员定位不能为空");
        }
        employeeService.dispatch(BatchUpdateEmployeeLocationCommand.create(request.getLocations().stream()
                .map(location -> BatchUpdateEmployeeLocationCommand.EmployeeLocationItem.create(location.getEmployeeId(), location.getSignInType(),
                        location.getLatitude(), location.getLongitude()))
                .collect(Collectors.toList())));
    }

    private int flush(Collection<RdEmployeeEntity> employees) {
        // One sync command is dispatched per entity, in iteration order. The return value is the
        // number of entities passed in.
        employees.forEach(employee -> employeeService.dispatch(CreateSyncEmployeeCommand.create(jsonProvider.getJson(employee))));
        return employees.size();
    }
}
