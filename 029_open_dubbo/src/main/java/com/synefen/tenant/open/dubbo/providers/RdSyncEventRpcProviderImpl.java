/*
 * Drains pending sync events in batches. process fetches up to EVENTS_PER_PROCESS pending events
 * and handles each one in turn. For each event it reloads the summary data of the referenced
 * employee, company or station, reads the refreshed entity, and sends its JSON to the matching
 * service as a sync command. Each event's outcome is collected as Done, or as Error with the
 * exception message, and all outcomes are written back to the event repository in one call at the
 * end. A runtime failure in one event does not stop the rest of the batch.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.domains.dtos.RdSyncEventWrapperDTO;
import com.synefen.tenant.open.domains.dtos.SyncDataWrapperDTO;
import com.synefen.tenant.open.domains.entities.RdSyncEventEntity;
import com.synefen.tenant.open.domains.repositories.RdCompanyRepository;
import com.synefen.tenant.open.domains.repositories.RdEmployeeRepository;
import com.synefen.tenant.open.domains.repositories.RdSecurityStationRepository;
import com.synefen.tenant.open.domains.repositories.RdSyncDataRepository;
import com.synefen.tenant.open.domains.repositories.RdSyncEventRepository;
import com.synefen.tenant.open.domains.services.RdCompanyService;
import com.synefen.tenant.open.domains.services.RdEmployeeService;
import com.synefen.tenant.open.domains.services.SecurityStationService;
import com.synefen.tenant.open.domains.services.commands.CreateSyncCompanyCommand;
import com.synefen.tenant.open.domains.services.commands.CreateSyncEmployeeCommand;
import com.synefen.tenant.open.domains.services.commands.CreateSyncStationCommand;
import com.synefen.tenant.open.infrastructures.enums.DispatchDataType;
import com.synefen.tenant.open.infrastructures.enums.ProcessedStatus;
import com.synefen.tenant.open.jdks.RdSyncEventRpcProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class RdSyncEventRpcProviderImpl implements RdSyncEventRpcProvider {
    /**
     * 每次处理的事件数
     */
    static final int EVENTS_PER_PROCESS = 100;

    private final RdSyncEventRepository syncEventRepository;
    private final RdSyncDataRepository syncDataRepository;
    private final RdEmployeeRepository employeeRepository;
    private final RdCompanyRepository companyRepository;
    private final RdSecurityStationRepository stationRepository;
    private final RdEmployeeService employeeService;
    private final RdCompanyService companyService;
    private final SecurityStationService stationService;
    private final JsonProvider jsonProvider;

    public RdSyncEventRpcProviderImpl(RdSyncEventRepository syncEventRepository, RdSyncDataRepository syncDataRepository,
                                      RdEmployeeRepository employeeRepository, RdCompanyRepository companyRepository,
                                      RdSecurityStationRepository stationRepository, RdEmployeeService employeeService,
                                      RdCompanyService companyService, SecurityStationService stationService, JsonProvider jsonProvider) {
        this.syncEventRepository = syncEventRepository;
        this.syncDataRepository = syncDataRepository;
        this.employeeRepository = employeeRepository;
        this.companyRepository = companyRepository;
        this.stationRepository = stationRepository;
        this.employeeService = employeeService;
        this.companyService = companyService;
        this.stationService = stationService;
        this.jsonProvider = jsonProvider;
    }

    /**
     * 处理待处理的同步事件(最早的在先): 重新加载该职员/企业/驻勤点的汇总数据并刷新其文档; 事件记为完成, 失败的记为异常及其原因
     *
     * @return 处理的事件数
     */
    @Override
    public int process() {
        // At most 100 pending events are handled per call. A caller draining a backlog has to call
        // again until 0 is returned.
        Collection<RdSyncEventEntity> events = syncEventRepository.getAllPending(EVENTS_PER_PROCESS);
        if (events.isEmpty()) {
            // When nothing is pending, no write-back call is made.
            return 0;
        }
        List<RdSyncEventWrapperDTO.RdSyncEventItemDTO> items = new ArrayList<>();
        for (RdSyncEventEntity event : events) {
            // Only RuntimeException is caught, so a failing event is recorded as Error and the
            // loop moves on. String.valueOf turns a null message into the text "null".
            try {
                process(event);
                items.add(RdSyncEventWrapperDTO.RdSyncEventItemDTO.create(event.getPkId(), ProcessedStatus.Done, null));
            } catch (RuntimeException ex) {
                items.add(RdSyncEventWrapperDTO.RdSyncEventItemDTO.create(event.getPkId(), ProcessedStatus.Error, String.valueOf(ex.getMessage())));
            }
        }
        // Statuses are saved only after every event has been tried, all in one call. If this call
        // throws, none of the batch's outcomes are stored.
        syncEventRepository.process(RdSyncEventWrapperDTO.create(items));
        // Returns the number of events handled, failed ones included.
        return items.size();
    }

    private void process(RdSyncEventEntity event) {
        // A missing source type throws, and the batch loop then records this event as Error.
        if (event.getSourceType() == null) {
            throw new BadTenantException(String.format("同步事件(%s)没有数据来源", event.getPkId()));
        }
        String id = event.getId();
        // A source type with no case below does nothing, and the event is then marked Done.
        switch (event.getSourceType()) {
            case Employee -> {
                // The summary data is reloaded before the entity is read, so the JSON sent to the
                // service reflects the latest business data. The company and station cases keep
                // the same order. Reversing it would dispatch the values from before the reload.
                reload(id, DispatchDataType.Employee);
                var employee = employeeRepository.getByNoPkId(id);
                // An employee still missing after the reload fails the event with a not-found
                // error naming the id.
                if (employee == null) {
                    throw new NoFoundTenantException(String.format("找不到职员(%s)", id));
                }
                employeeService.dispatch(CreateSyncEmployeeCommand.create(jsonProvider.getJson(employee)));
            }
            case Company -> {
                reload(id, DispatchDataType.Company);
                var company = companyRepository.getByNoPkId(id);
                if (company == null) {
                    throw new NoFoundTenantException(String.format("找不到企业(%s)", id));
                }
                companyService.dispatch(CreateSyncCompanyCommand.create(jsonProvider.getJson(company)));
            }
            case Station -> {
                reload(id, DispatchDataType.Station);
                var station = stationRepository.getByNoPkId(id);
                if (station == null) {
                    throw new NoFoundTenantException(String.format("找不到驻勤点(%s)", id));
                }
                stationService.dispatch(CreateSyncStationCommand.create(jsonProvider.getJson(station)));
            }
        }
    }

    private void reload(String id, DispatchDataType dataType) {
        // Reloads just this one id for the given type, with no additional parameter.
        syncDataRepository.reloadSyncData(SyncDataWrapperDTO.create(Collections.singletonList(id), dataType, null));
    }
}
