/*
 * Keeps station headcounts and employee station data in step between the database and Redis
 * documents. flush2RedisByStationIds refreshes the stations of the given employees and re-syncs
 * each one as JSON, then recounts the given stations. flush2DbRedis stores one station-person JSON
 * and recounts its station. Both recounts go through refreshCountOfSecurityMen, which dispatches
 * the database recount, reads the per-station person counts, and writes them into the station
 * documents.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument;
import com.synefen.tenant.open.document.domains.repositories.RdSecurityStationDocumentRepository;
import com.synefen.tenant.open.domains.dtos.SecurityStationCountDTO;
import com.synefen.tenant.open.domains.entities.RdEmployeeEntity;
import com.synefen.tenant.open.domains.entities.RdSecurityStationPersonEntity;
import com.synefen.tenant.open.domains.repositories.RdEmployeeRepository;
import com.synefen.tenant.open.domains.repositories.RdSecurityStationPersonRepository;
import com.synefen.tenant.open.domains.services.RdEmployeeService;
import com.synefen.tenant.open.domains.services.SecurityStationPersonService;
import com.synefen.tenant.open.domains.services.SecurityStationService;
import com.synefen.tenant.open.domains.services.commands.CreateSecurityStationPersonCommand;
import com.synefen.tenant.open.domains.services.commands.CreateSyncEmployeeCommand;
import com.synefen.tenant.open.domains.services.commands.RefreshEmployeeStationCommand;
import com.synefen.tenant.open.domains.services.commands.RefreshStationCountOfSecurityManCommand;
import com.synefen.tenant.open.jdks.SecurityStationPersonWriterRpcProvider;
import com.synefen.tenant.open.jdks.requests.FlushStationPersonRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@DubboService
public class SecurityStationPersonWriterRpcProviderImpl implements SecurityStationPersonWriterRpcProvider {
    private final SecurityStationPersonService stationPersonService;
    private final SecurityStationService stationService;
    private final RdEmployeeService employeeService;
    private final RdSecurityStationPersonRepository stationPersonRepository;
    private final RdEmployeeRepository employeeRepository;
    private final RdSecurityStationDocumentRepository stationDocumentRepository;
    private final JsonProvider jsonProvider;

    public SecurityStationPersonWriterRpcProviderImpl(SecurityStationPersonService stationPersonService, SecurityStationService stationService,
                                                      RdEmployeeService employeeService, RdSecurityStationPersonRepository stationPersonRepository,
                                                      RdEmployeeRepository employeeRepository, RdSecurityStationDocumentRepository stationDocumentRepository,
                                                      JsonProvider jsonProvider) {
        this.stationPersonService = stationPersonService;
        this.stationService = stationService;
        this.employeeService = employeeService;
        this.stationPersonRepository = stationPersonRepository;
        this.employeeRepository = employeeRepository;
        this.stationDocumentRepository = stationDocumentRepository;
        this.jsonProvider = jsonProvider;
    }

    /**
     * 驻勤点的人数(数据库及驻勤点文档)按驻勤点人员重新计算; 给出的职员按驻勤点人员刷新其驻勤点后写入Redis
     *
     * @return 刷新了人数的驻勤点文档数
     */
    @Override
    public int flush2RedisByStationIds(FlushStationPersonRequest request) {
        // At least one of the station or employee lists must be non-empty. A null request is
        // rejected with the same ArgumentTenantException.
        if (request == null || (CollectionUtils.isEmpty(request.getStationIds()) && CollectionUtils.isEmpty(request.getEmployeeIds()))) {
            throw new ArgumentTenantException("驻勤点或人员不能为空");
        }
        if (!CollectionUtils.isEmpty(request.getEmployeeIds())) {
            List<String> employeeIds = new ArrayList<>(request.getEmployeeIds());
            // The station refresh runs before the employees are read, so the JSON synced below is
            // read after the refresh.
            employeeService.dispatch(RefreshEmployeeStationCommand.create(employeeIds));
            // One sync command is dispatched per employee found. Ids with no matching entity are
            // simply skipped.
            for (RdEmployeeEntity employee : employeeRepository.getAllByNoPkIds(employeeIds)) {
                employeeService.dispatch(CreateSyncEmployeeCommand.create(jsonProvider.getJson(employee)));
            }
        }
        // When only employees are given, no station is recounted and 0 is returned.
        return CollectionUtils.isEmpty(request.getStationIds()) ? 0 : refreshCountOfSecurityMen(new ArrayList<>(request.getStationIds()));
    }

    /**
     * 驻勤点人员(JSON)写入数据库, 并重新计算其驻勤点的人数
     */
    @Override
    public void flush2DbRedis(String id) {
        // Despite its name, the parameter holds the whole person JSON. It is parsed here only to
        // validate it and to find the station, and the raw string is what goes to the command.
        RdSecurityStationPersonEntity person = jsonProvider.toObject(RdSecurityStationPersonEntity.class, id);
        // Unparseable JSON, or JSON with an empty id, is rejected before anything is written.
        if (person == null || !StringUtils.hasLength(person.getId())) {
            throw new BadTenantException(String.format("无效数据格式:%s", id));
        }
        stationPersonService.dispatch(CreateSecurityStationPersonCommand.create(id));
        // A person without a station id triggers no recount.
        if (StringUtils.hasLength(person.getSecurityStationId())) {
            refreshCountOfSecurityMen(Collections.singletonList(person.getSecurityStationId()));
        }
    }

    private int refreshCountOfSecurityMen(List<String> stationIds) {
        // The database recount is dispatched first. The counts read next are then used for the
        // documents.
        stationService.dispatch(RefreshStationCountOfSecurityManCommand.create(stationIds));
        // toMap has no merge function, so the repository must return at most one row per station
        // id, or this throws IllegalStateException.
        Map<String, Integer> counts = stationPersonRepository.getCountOfPersonByStationIds(stationIds).stream()
                .collect(Collectors.toMap(SecurityStationCountDTO::getStationId, SecurityStationCountDTO::getCountOfSecurityMan));
        List<RdSecurityStationDocument> documents = new ArrayList<>();
        // Ids without a stored document are skipped, so the returned size counts documents found,
        // not ids requested.
        stationDocumentRepository.findAllById(stationIds).forEach(document -> {
            // A station with no person rows gets 0. Example: station A with 3 people and station B
            // with none are written as 3 and 0.
            document.setCountOfSecurityMan(counts.getOrDefault(document.getId(), 0));
            documents.add(document);
        });
        stationDocumentRepository.saveAll(documents);
        return documents.size();
    }
}
