/*
 * Roll-call kinds as bits by ordinal (RollCall 1, Dispatch 2). calculate ORs a list into a mask,
 * and getSelectedRollCallTypes reads a mask back in declaration order.
 */
package com.synefen.tenant.open.infrastructures.enums;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 点名类型; 多个类型按位组合存储(call_type)
 */
public enum RollCallType {
    /** 点名轮换 */
    RollCall,
    /** 督导点名 */
    Dispatch;

    public int getValue() {
        return 1 << this.ordinal();
    }

    /**
     * 多个点名类型的位组合值
     */
    public static int calculate(Collection<RollCallType> rollCallTypes) {
        int value = 0;
        if (rollCallTypes != null) {
            for (RollCallType type : rollCallTypes) {
                // Nulls are skipped. {RollCall, Dispatch} gives 3, and a null or empty list gives
                // 0.
                if (type != null) value |= type.getValue();
            }
        }
        return value;
    }

    /**
     * 位组合值中包含的点名类型
     */
    public static Collection<RollCallType> getSelectedRollCallTypes(int value) {
        Collection<RollCallType> selected = new ArrayList<>();
        for (RollCallType type : values()) {
            if ((value & type.getValue()) > 0) selected.add(type);
        }
        return selected;
    }
}
