/*
 * Carries a batch of device-number-to-device-Uid pairs for a bulk update. Lombok @Data gives both
 * classes getters, setters, equals and hashCode.
 */
package com.synefen.tenant.open.domains.dtos;

import lombok.Data;

import java.io.Serializable;
import java.util.Collection;

/**
 * 批量更新设备的唯一标识(设备编号 -> 设备Uid)
 */
@Data
public class DeviceBatchUpdateDTO implements Serializable {
    private Collection<DeviceUidItem> items;

    @Data
    public static class DeviceUidItem implements Serializable {
        private String deviceNo;
        private String deviceUid;
    }
}
