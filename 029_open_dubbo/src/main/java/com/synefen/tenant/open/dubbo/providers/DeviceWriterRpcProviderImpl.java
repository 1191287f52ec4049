/*
 * Write side for devices. Relational entities from RdDeviceRepository are the source, and flush
 * copies them into Redis documents, reusing an existing document by id or creating a new one, then
 * saves them together; flush2Redis, batchSync and batchUpdate each end in that step. batch records
 * reported positions into location history and moves the matching device documents.
 * getDeviceNosByIds and getTrackLocations are reads over the repositories.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.open.document.domains.documents.RdDeviceDocument;
import com.synefen.tenant.open.document.domains.documents.RdDeviceDocument$;
import com.synefen.tenant.open.document.domains.repositories.RdDeviceDocumentRepository;
import com.synefen.tenant.open.domains.dtos.DeviceBatchUpdateDTO;
import com.synefen.tenant.open.domains.entities.RdDeviceEntity;
import com.synefen.tenant.open.domains.repositories.RdDeviceLocationHistoryRepository;
import com.synefen.tenant.open.domains.repositories.RdDeviceRepository;
import com.synefen.tenant.open.domains.services.DeviceLocationHistoryService;
import com.synefen.tenant.open.domains.services.commands.BatchDeviceLocationHistoryCommand;
import com.synefen.tenant.open.infrastructures.valueTypes.GeoLocationValueType;
import com.synefen.tenant.open.jdks.DeviceWriterRpcProvider;
import com.synefen.tenant.open.jdks.requests.BatchDeviceLocationRequest;
import com.synefen.tenant.open.jdks.requests.DeviceSyncRequest;
import com.synefen.tenant.open.jdks.requests.DeviceTrackRequest;
import com.synefen.tenant.open.jdks.responses.DeviceTrackResponse;
import com.redis.om.spring.search.stream.EntityStream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.data.geo.Point;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@DubboService
public class DeviceWriterRpcProviderImpl implements DeviceWriterRpcProvider {
    private final RdDeviceRepository deviceRepository;
    private final RdDeviceDocumentRepository deviceDocumentRepository;
    private final RdDeviceLocationHistoryRepository locationHistoryRepository;
    private final DeviceLocationHistoryService locationHistoryService;
    private final EntityStream entityStream;

    public DeviceWriterRpcProviderImpl(RdDeviceRepository deviceRepository, RdDeviceDocumentRepository deviceDocumentRepository,
                                       RdDeviceLocationHistoryRepository locationHistoryRepository, DeviceLocationHistoryService locationHistoryService,
                                       EntityStream entityStream) {
        this.deviceRepository = deviceRepository;
        this.deviceDocumentRepository = deviceDocumentRepository;
        this.locationHistoryRepository = locationHistoryRepository;
        this.locationHistoryService = locationHistoryService;
        this.entityStream = entityStream;
    }

    @Override
    public int flush2Redis(Collection<String> ids) {
        Collection<String> deviceIds = MasterDataMappings.requireIds(ids);
        // Loads all requested devices as one page by using their count as the page size. The
        // returned count equals the number of devices the repository returned, not the number of
        // ids requested.
        return flush(deviceRepository.getByPage(deviceIds, 1, deviceIds.size())).size();
    }

    /**
     * 设备上报的位置: 记入位置历史(设备Id为上报方的标识), 并更新该调度号的设备文档的位置
     */
    @Override
    public void batch(BatchDeviceLocationRequest batch) {
        // A null batch or an empty location list ends the call before any history or document is
        // written.
        if (batch == null || CollectionUtils.isEmpty(batch.getLocations())) {
            return;
        }
        // Points that fail GeoLocationValueType.isValidLocation are dropped up front, so they
        // reach neither the history nor the documents.
        List<BatchDeviceLocationRequest.DeviceLocationRequest> locations = batch.getLocations().stream()
                .filter(location -> GeoLocationValueType.isValidLocation(location.getLat(), location.getLon())).collect(Collectors.toList());
        // History is written first and covers every valid location, including those without a
        // dispatch number.
        locationHistoryService.batch(BatchDeviceLocationHistoryCommand.create(locations.stream()
                .map(location -> BatchDeviceLocationHistoryCommand.DeviceLocationHistoryItemCommand.create(location.getSenderUUId(),
                        location.getDispatchNo(), location.getLon(), location.getLat()))
                .collect(Collectors.toList())));

        // Only distinct, non-empty dispatch numbers select documents. If none remain, the method
        // returns after writing history and touches no document.
        String[] dispatchNos = locations.stream().map(BatchDeviceLocationRequest.DeviceLocationRequest::getDispatchNo)
                .filter(StringUtils::hasLength).distinct().toArray(String[]::new);
        if (dispatchNos.length == 0) {
            return;
        }
        List<RdDeviceDocument> documents = entityStream.of(RdDeviceDocument.class).filter(RdDeviceDocument$.DISPATCH_NO.in(dispatchNos))
                .collect(Collectors.toList());
        for (RdDeviceDocument document : documents) {
            // When one dispatch number reports several locations, reduce keeps the last one in
            // list order. For example, [A at (1,1), A at (2,2)] moves A's document to (2,2).
            locations.stream().filter(location -> Objects.equals(location.getDispatchNo(), document.getDispatchNo()))
                    .reduce((first, second) -> second)
                    .ifPresent(location -> document.changeLonLat(new Point(location.getLon(), location.getLat())));
        }
        deviceDocumentRepository.saveAll(documents);
    }

    /**
     * 把这些设备写入Redis
     *
     * @return 其中尚未就绪的设备Id
     */
    @Override
    public Collection<String> batchSync(Collection<String> requests) {
        // The returned ids come from getNoReadyDevices over all requested ids, which is separate
        // from what flush wrote.
        Collection<String> deviceIds = MasterDataMappings.requireIds(requests);
        flush(deviceRepository.getByPage(deviceIds, 1, deviceIds.size()));
        return deviceRepository.getNoReadyDevices(deviceIds).stream().map(RdDeviceEntity::getId).collect(Collectors.toList());
    }

    /**
     * 按设备编号更新设备的唯一标识, 并刷新这些设备的文档
     */
    @Override
    public void batchUpdate(Collection<DeviceSyncRequest> requests) {
        if (CollectionUtils.isEmpty(requests)) {
            return;
        }
        var batchUpdate = new DeviceBatchUpdateDTO();
        // Each request becomes one device number and uid pair; duplicates and null fields go to
        // the repository unchanged.
        batchUpdate.setItems(requests.stream().map(request -> {
            var item = new DeviceBatchUpdateDTO.DeviceUidItem();
            item.setDeviceNo(request.getDeviceNo());
            item.setDeviceUid(request.getDeviceUid());
            return item;
        }).collect(Collectors.toList()));
        Collection<String> ids = deviceRepository.batchUpdate(batchUpdate);
        // Only the ids the repository reports back from batchUpdate are re-flushed, and an empty
        // result skips the Redis write entirely.
        if (!ids.isEmpty()) {
            flush(deviceRepository.getByPage(ids, 1, ids.size()));
        }
    }

    /**
     * 设备编号, 按给出的设备Id的顺序
     */
    @Override
    public Collection<String> getDeviceNosByIds(Collection<String> ids) {
        if (CollectionUtils.isEmpty(ids)) {
            return new ArrayList<>();
        }
        Map<String, RdDeviceEntity> devices = deviceRepository.getByPage(ids, 1, ids.size()).stream()
                .collect(Collectors.toMap(RdDeviceEntity::getId, Function.identity(), (first, second) -> first));
        // Walking the input ids keeps the caller's order and repeats duplicates, while unknown ids
        // are dropped. For example, [b, x, a] with x unknown gives the numbers of b and a, in that
        // order.
        return ids.stream().map(devices::get).filter(Objects::nonNull).map(RdDeviceEntity::getDeviceNo).collect(Collectors.toList());
    }

    @Override
    public Collection<DeviceTrackResponse> getTrackLocations(DeviceTrackRequest request) {
        // Only the device number is required; the begin and end times go to the repository as
        // given, including null.
        if (request == null || !StringUtils.hasLength(request.getDeviceNo())) {
            throw new ArgumentTenantException("设备编号不能为空");
        }
        // History rows without coordinates are skipped. Each track point is built from latitude,
        // then longitude, then creation time.
        return locationHistoryRepository.getLocations(request.getDeviceNo(), request.getBeginTime(), request.getEndTime()).stream()
                .filter(history -> history.getLonLat() != null)
                .map(history -> DeviceTrackResponse.create(history.getLonLat().getLat(), history.getLonLat().getLon(), history.getCreatedTime()))
                .collect(Collectors.toList());
    }

    private Collection<RdDeviceDocument> flush(Collection<RdDeviceEntity> devices) {
        List<RdDeviceDocument> documents = devices.stream()
                .map(device -> MasterDataMappings.toDocument(device, deviceDocumentRepository.findById(device.getId())
                        .orElseGet(() -> RdDeviceDocument.create(device.getId()))))
                .collect(Collectors.toList());
        deviceDocumentRepository.saveAll(documents);
        return documents;
    }
}
