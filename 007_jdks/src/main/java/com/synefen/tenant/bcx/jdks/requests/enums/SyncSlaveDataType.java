/*
 * Names the kinds of secondary-table records that can be synchronised: companies, employees, duty
 * stations, station staff, device communication logs and their details, and rooms. Each constant
 * returns a Chinese label through the abstract getTypeName.
 */
package com.synefen.tenant.bcx.jdks.requests.enums;

/**
 * <p>
 * 同步从表数据类型
 * </p>
 */
public enum SyncSlaveDataType {
    /**
     * 企业
     */
    RdCompany {
        @Override
        public String getTypeName() {
            return "企业";
        }
    },
    /**
     * 职员信息
     */
    RdEmployee {
        @Override
        public String getTypeName() {
            return "职员信息";
        }
    },
    /**
     * 驻勤点
     */
    RdStation {
        @Override
        public String getTypeName() {
            return "驻勤点";
        }
    },
    /**
     * 驻勤人员
     */
    RdStationPerson {
        @Override
        public String getTypeName() {
            return "驻勤人员";
        }
    },
    /**
     * 通讯日志
     */
    DeviceCommunicatedLog {
        @Override
        public String getTypeName() {
            return "通讯日志";
        }
    },
    /**
     * 通讯日志详情
     */
    DeviceCommunicatedLogDetail {
        @Override
        public String getTypeName() {
            return "通讯日志详情";
        }
    },
    /**
     * 创建房间信息
     */
    Room {
        @Override
        public String getTypeName() {
            // Unlike the other labels, Room's label names an action, creating room information,
            // rather than a plain record type.
            return "创建房间信息";
        }
    },

    /**
     * The trailing comma before this semicolon is legal, so new constants can be appended above it
     * without editing the previous line.
     */
    ;

    /**
     * Abstract, so each constant must override it; the compiler rejects a constant without a body.
     */
    public abstract String getTypeName();
}
