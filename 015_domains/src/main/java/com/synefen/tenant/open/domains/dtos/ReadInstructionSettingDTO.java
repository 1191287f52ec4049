/*
 * Immutable holder naming a device, by number and dispatch account type, and an operator, by id
 * and name, for a read-instruction setting.
 */
package com.synefen.tenant.open.domains.dtos;

import com.synefen.tenant.open.infrastructures.enums.DispatchAccountType;

public class ReadInstructionSettingDTO {
    private final String deviceNo;
    private final DispatchAccountType deviceType;
    private final String operatorId;
    private final String operatorName;

    public ReadInstructionSettingDTO(String deviceNo, DispatchAccountType deviceType, String operatorId, String operatorName) {
        this.deviceNo = deviceNo;
        this.deviceType = deviceType;
        this.operatorId = operatorId;
        this.operatorName = operatorName;
    }

    /**
     * Static factory that only passes its four arguments to the constructor in the same order.
     */
    public static ReadInstructionSettingDTO create(String deviceNo, DispatchAccountType deviceType, String operatorId, String operatorName) {
        return new ReadInstructionSettingDTO(deviceNo, deviceType, operatorId, operatorName);
    }
}
