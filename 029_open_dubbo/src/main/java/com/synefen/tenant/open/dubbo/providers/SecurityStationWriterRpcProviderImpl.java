/*
 * Pushes security stations through the station service's sync command. flush2Redis loads stations
 * by id, serializes each to JSON and dispatches one command per station. flush2DbRedis dispatches
 * JSON supplied by the caller directly. getInvalidStationIds delegates to the repository.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.open.domains.entities.RdSecurityStationEntity;
import com.synefen.tenant.open.domains.repositories.RdSecurityStationRepository;
import com.synefen.tenant.open.domains.services.SecurityStationService;
import com.synefen.tenant.open.domains.services.commands.CreateSyncStationCommand;
import com.synefen.tenant.open.jdks.SecurityStationWriterRpcProvider;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class SecurityStationWriterRpcProviderImpl implements SecurityStationWriterRpcProvider {
    private final SecurityStationService stationService;
    private final RdSecurityStationRepository stationRepository;
    private final JsonProvider jsonProvider;

    public SecurityStationWriterRpcProviderImpl(SecurityStationService stationService, RdSecurityStationRepository stationRepository, JsonProvider jsonProvider) {
        this.stationService = stationService;
        this.stationRepository = stationRepository;
        this.jsonProvider = jsonProvider;
    }

    /**
     * 驻勤点写入Redis(并按汇总数据重写数据库中的驻勤点)
     */
    @Override
    public int flush2Redis(Collection<String> ids) {
        // The ids first go through MasterDataMappings.requireIds; page 1 with a page size equal to
        // their count then loads them all, for example 3 ids on page 1 of size 3.
        Collection<String> stationIds = MasterDataMappings.requireIds(ids);
        Collection<RdSecurityStationEntity> stations = stationRepository.getByPage(stationIds, 1, stationIds.size());
        stations.forEach(station -> stationService.dispatch(CreateSyncStationCommand.create(jsonProvider.getJson(station))));
        // Returns the number of stations loaded and dispatched, not the number of ids requested.
        return stations.size();
    }

    /**
     * @param id 驻勤点数据(JSON)
     */
    @Override
    public void flush2DbRedis(String id) {
        // The argument is the station JSON itself, passed unchanged to the sync command.
        stationService.dispatch(CreateSyncStationCommand.create(id));
    }

    /**
     * 无效的驻勤点: 状态不是"已完善"/"生效"且明天之前结束的驻勤点
     *
     * @param id 至多取的数目
     */
    @Override
    public Collection<String> getInvalidStationIds(int id) {
        // The limit is passed straight through, and the repository result is copied into a new
        // ArrayList.
        return new ArrayList<>(stationRepository.getInvalidStationIds(id));
    }
}
