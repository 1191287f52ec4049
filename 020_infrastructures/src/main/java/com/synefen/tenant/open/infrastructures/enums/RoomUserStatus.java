package com.synefen.tenant.open.infrastructures.enums;

/**
 * 房间人员状态(按序号存储)
 */
public enum RoomUserStatus {
    /** 已移除 */
    REMOVE
}
