/*
 * Kinds of analytics log, track query and electronic fence, each giving its Chinese display name.
 */
package com.synefen.tenant.bcx.infrastructures.enums;

public enum AnalyticsLogType {
    Track {
        @Override
        public String getTypeName() {
            return "轨迹查询";
        }
    },
    Fence {
        @Override
        public String getTypeName() {
            return "电子围栏";
        }
    };

    public abstract String getTypeName();

}
