package com.synefen.tenant.open.infrastructures.enums;

/**
 * 联动值变化类型(按序号存储)
 */
public enum PointChangeType {
    /** 音频消耗 */
    AudioCost,
    /** 视频消耗 */
    VideoCost,
    /** 辅助数据 */
    AuxiliaryData
}
