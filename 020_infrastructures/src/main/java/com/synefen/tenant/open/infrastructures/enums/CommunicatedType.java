/*
 * Two communication modes, each overriding getTypeName with a Chinese label. Values are stored by
 * ordinal, so the constant order must stay fixed.
 */
package com.synefen.tenant.open.infrastructures.enums;

/**
 * 沟通方式(按序号存储)
 */
public enum CommunicatedType {
    Audio {
        @Override
        public String getTypeName() {
            return "音频";
        }
    },
    Video {
        @Override
        public String getTypeName() {
            return "视频";
        }
    };

    public abstract String getTypeName();
}
