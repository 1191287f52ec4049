package com.synefen.tenant.domain.v5.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;

/**
 * 创建消息中心通知
 */
public class CreateMcNoticeCommand extends CommandAbstract {
}
