/*
 * Names the kinds of records that are synchronized; each constant returns a Chinese label through
 * its own getTypeName override.
 */
package com.synefen.tenant.open.jdks.requests.enums;

/**
 * <h1>同步数据项的类型</h1>
 * <p>
 * <p>
 */
public enum SyncSlaveDataType {

    RdCompany {
        @Override
        public String getTypeName() {
            return "企业";
        }
    },

    RdEmployee {
        @Override
        public String getTypeName() {
            return "职员信息";
        }
    },

    RdStation {
        @Override
        public String getTypeName() {
            return "驻勤点";
        }
    },

    RdStationPerson {
        @Override
        public String getTypeName() {
            return "驻勤人员";
        }
    },

    DeviceCommunicatedLog {
        @Override
        public String getTypeName() {
            return "通讯日志";
        }
    }, // 通讯日志

    DeviceCommunicatedLogDetail {
        @Override
        public String getTypeName() {
            return "通讯日志详情";
        }
    }, // 通讯日志详情

    Room {
        @Override
        public String getTypeName() {
            return "创建房间信息";
        }
    }, // 房间的创建信息

    /**
     * This lone semicolon ends the constant list, so new constants go above it and keep their
     * trailing commas.
     */
    ;

    /**
     * Abstract, so each constant must supply its own label.
     */
    public abstract String getTypeName();
}
