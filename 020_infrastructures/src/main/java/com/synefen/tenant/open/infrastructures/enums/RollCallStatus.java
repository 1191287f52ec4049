/*
 * Roll-call statuses, each tied to a RollCallType group and mapped to one bit by ordinal, from
 * RollCallInit 1 to DispatchFailed 32. calculate and getSelectedRollCallStatuses convert between
 * lists and masks. calculateRollCallStatus moves one group to a new status and keeps the other
 * group's status.
 */
package com.synefen.tenant.open.infrastructures.enums;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 点名状态; 点名与督导各占一组, 多个状态按位组合存储(status)
 */
public enum RollCallStatus {
    /** 点名中 */
    RollCallInit(RollCallType.RollCall),
    /** 点名成功 */
    RollCallSuccess(RollCallType.RollCall),
    /** 点名失败 */
    RollCallFailed(RollCallType.RollCall),
    /** 督导中 */
    DispatchInit(RollCallType.Dispatch),
    /** 督导成功 */
    DispatchSuccess(RollCallType.Dispatch),
    /** 督导失败 */
    DispatchFailed(RollCallType.Dispatch);

    private final RollCallType callType;

    RollCallStatus(RollCallType callType) {
        this.callType = callType;
    }

    public int getValue() {
        return 1 << this.ordinal();
    }

    /**
     * 多个点名状态的位组合值
     */
    public static int calculate(Collection<RollCallStatus> statuses) {
        int value = 0;
        if (statuses != null) {
            for (RollCallStatus status : statuses) {
                if (status != null) value |= status.getValue();
            }
        }
        return value;
    }

    /**
     * 位组合值中包含的点名状态
     */
    public static Collection<RollCallStatus> getSelectedRollCallStatuses(int value) {
        Collection<RollCallStatus> selected = new ArrayList<>();
        for (RollCallStatus status : values()) {
            // For example, value 10 (2|8) selects RollCallSuccess and DispatchInit. Bits above 32
            // match no status and are ignored.
            if ((value & status.getValue()) > 0) selected.add(status);
        }
        return selected;
    }

    /**
     * 切换到新状态: 去掉与新状态同组(点名/督导)的原状态, 保留另一组的状态, 再加上新状态
     */
    public static Collection<RollCallStatus> calculateRollCallStatus(Collection<RollCallStatus> currentStatuses, RollCallStatus expectedStatus) {
        Collection<RollCallStatus> remains = new ArrayList<>();
        if (currentStatuses != null) {
            for (RollCallStatus status : currentStatuses) {
                // For example, current {RollCallSuccess, DispatchInit} with expected
                // DispatchSuccess keeps RollCallSuccess, drops DispatchInit, and then adds
                // DispatchSuccess. Null and duplicate entries are dropped as well.
                if (status != null && status.callType != expectedStatus.callType && !remains.contains(status)) {
                    remains.add(status);
                }
            }
        }
        remains.add(expectedStatus);
        return remains;
    }
}
