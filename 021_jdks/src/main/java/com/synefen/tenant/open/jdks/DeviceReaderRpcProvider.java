package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.DeviceSearchRequest;
import com.synefen.tenant.open.jdks.responses.DeviceResponse;

import java.util.Collection;

/**
 * 设备 读
 */
public interface DeviceReaderRpcProvider {

    /**
     * 设备 查询
     *
     * @param searchRequest 查询请求 {@link DeviceSearchRequest}
     * @return 设备 集合 {@link DeviceResponse}s
     */
    Collection<DeviceResponse> search(DeviceSearchRequest searchRequest);

    /**
     * 设备 详情
     *
     * @param id 设备ID
     * @return 设备 详情 {@link DeviceResponse}
     */
    DeviceResponse get(String id);

}
