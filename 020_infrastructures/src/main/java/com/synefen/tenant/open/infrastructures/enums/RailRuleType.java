/*
 * Geofence alarm kinds (leave, enter, both), each giving a Chinese label through getTypeName.
 * Because values are stored by ordinal, new constants belong at the end.
 */
package com.synefen.tenant.open.infrastructures.enums;

/**
 * 电子围栏的告警类型(按序号存储)
 */
public enum RailRuleType {
    Exit {
        @Override
        public String getTypeName() {
            return "离开告警";
        }
    },
    Enter {
        @Override
        public String getTypeName() {
            return "进入告警";
        }
    },
    Access {
        @Override
        public String getTypeName() {
            return "进出告警";
        }
    };

    public abstract String getTypeName();
}
