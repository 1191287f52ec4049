/*
 * Records a batch of device location points as history rows inside one unit-of-work transaction.
 * Either every item of the command is inserted, or on any exception the whole batch is rolled back
 * and the exception is rethrown to the caller.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.open.domains.entities.RdDeviceLocationHistoryEntity;
import com.synefen.tenant.open.domains.entities.valueTypes.GeoPointValueType;
import com.synefen.tenant.open.domains.repositories.RdDeviceLocationHistoryRepository;
import com.synefen.tenant.open.domains.services.DeviceLocationHistoryService;
import com.synefen.tenant.open.domains.services.commands.BatchDeviceLocationHistoryCommand;
import com.synefen.tenant.bcx.infrastructures.UnitWork;

import org.springframework.stereotype.Service;

@Service
public class DeviceLocationHistoryServiceImpl implements DeviceLocationHistoryService {

    private final UnitWork unitWork;
    private final RdDeviceLocationHistoryRepository deviceLocationHistoryRepository;

    public DeviceLocationHistoryServiceImpl(UnitWork unitWork, RdDeviceLocationHistoryRepository deviceLocationHistoryRepository) {
        this.unitWork = unitWork;
        this.deviceLocationHistoryRepository = deviceLocationHistoryRepository;
    }

    @Override
    public void batch(BatchDeviceLocationHistoryCommand command) {
        // The id returned here must be passed to both commit and rollback below.
        String tranId = this.unitWork.beginTransaction();
        try {
            for (BatchDeviceLocationHistoryCommand.DeviceLocationHistoryItemCommand item : command.getHistoryItems()) {
                // Each item becomes one entity built from its device id, its dispatch number and a
                // geo point made of latitude and longitude. An empty item list still opens and
                // commits a transaction.
                deviceLocationHistoryRepository.insert(RdDeviceLocationHistoryEntity.create(
                        item.getDeviceId(),
                        item.getDispatchNo(),
                        GeoPointValueType.create(item.getLat(), item.getLon())));
            }
            unitWork.commit(tranId);
        } catch (Exception ex) {
            unitWork.rollback(tranId);
            // Rethrown after the rollback so the caller still sees the failure.
            throw ex;
        }
    }
}
