/*
 * Manages its own transaction around one save. The command content is parsed as JSON, and the
 * parsed detail is looked up by id and then either updated or inserted. The transaction id
 * returned by beginTransaction is used to commit on success, or to roll back on any exception,
 * which is then rethrown.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.open.domains.entities.DeviceCommunicatedLogDetailEntity;
import com.synefen.tenant.open.domains.repositories.DeviceCommunicatedLogDetailRepository;
import com.synefen.tenant.open.domains.services.DeviceCommunicatedLogDetailService;
import com.synefen.tenant.open.domains.services.commands.CreateSyncDeviceCommunicatedLogDetailCommand;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;

import org.springframework.stereotype.Service;

/**
 * 设备通讯日志明细的同步: 按明细Id新增或更新(与 DeviceCommunicatedLogServiceImpl 的日志同步相同)
 */
@Service
public class DeviceCommunicatedLogDetailServiceImpl implements DeviceCommunicatedLogDetailService {
    private final DeviceCommunicatedLogDetailRepository deviceCommunicatedLogDetailRepository;
    private final UnitWork unitWork;
    private final JsonProvider jsonProvider;

    public DeviceCommunicatedLogDetailServiceImpl(DeviceCommunicatedLogDetailRepository deviceCommunicatedLogDetailRepository, UnitWork unitWork,
                                                  JsonProvider jsonProvider) {
        this.deviceCommunicatedLogDetailRepository = deviceCommunicatedLogDetailRepository;
        this.unitWork = unitWork;
        this.jsonProvider = jsonProvider;
    }

    @Override
    public void dispatch(CreateSyncDeviceCommunicatedLogDetailCommand command) {
        String tranId = unitWork.beginTransaction();
        try {
            DeviceCommunicatedLogDetailEntity detail = jsonProvider.toObject(DeviceCommunicatedLogDetailEntity.class, command.getContent());
            // A payload that parses to null is reported as BadTenantException with the raw content
            // in the message. Because the check sits inside the try, it also triggers the
            // rollback.
            if (detail == null) {
                throw new BadTenantException(String.format("无效数据格式:%s", command.getContent()));
            }
            // Only whether the result is null matters. The record found is discarded, and the
            // parsed detail is what gets passed to update.
            if (deviceCommunicatedLogDetailRepository.getByNoPkId(detail.getId()) != null) {
                deviceCommunicatedLogDetailRepository.update(detail);
            } else {
                deviceCommunicatedLogDetailRepository.insert(detail);
            }
            unitWork.commit(tranId);
        } catch (Exception ex) {
            unitWork.rollback(tranId);
            throw ex;
        }
    }
}
