package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.BatchDeviceLocationRequest;
import com.synefen.tenant.open.jdks.requests.DeviceSyncRequest;
import com.synefen.tenant.open.jdks.requests.DeviceTrackRequest;
import com.synefen.tenant.open.jdks.responses.DeviceTrackResponse;

import java.util.Collection;

/**
 * Device write side: Redis refresh, location batches and sync. flush2Redis returns how many
 * devices were refreshed. batchSync takes bare device IDs and returns strings, while batchUpdate
 * takes full DeviceSyncRequest objects. Track lookups are declared here as well.
 */
public interface DeviceWriterRpcProvider {

    /**
     * 设备刷新到Redis
     *
     * @param ids 设备id集合
     * @return 刷新数目
     */
    int flush2Redis(final Collection<String> ids);

    /**
     * 批量更新设备地理位置信息
     *
     * @param batch 位置信息
     */
    void batch(BatchDeviceLocationRequest batch);

    /**
     * 批量同步设备
     *
     * @param requests 批量设备id
     * @return 结果集合
     */
    Collection<String> batchSync(Collection<String> requests);

    /**
     * 批量更新设备
     *
     * @param requests {@link DeviceSyncRequest}s
     */
    void batchUpdate(Collection<DeviceSyncRequest> requests);

    /**
     * 通过设备id集合获取设备编号集合
     *
     * @param ids 设备id
     * @return 设备编号集合
     */
    Collection<String> getDeviceNosByIds(Collection<String> ids);

    /**
     * 获取设备的轨迹信息
     *
     * @param request {@link DeviceTrackRequest}
     * @return {@link DeviceTrackResponse}s
     */
    Collection<DeviceTrackResponse> getTrackLocations(final DeviceTrackRequest request);

}
