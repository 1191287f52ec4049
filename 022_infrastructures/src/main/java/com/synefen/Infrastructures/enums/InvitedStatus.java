package com.synefen.Infrastructures.enums;

/**
 * 邀请状态(序号即库中的值); 读模型只列出 0: 仍在队列中等待处理的受邀人员
 */
public enum InvitedStatus {
    Waiting
}
