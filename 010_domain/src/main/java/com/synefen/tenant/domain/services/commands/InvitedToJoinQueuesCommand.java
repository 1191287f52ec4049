package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;

/**
 * 邀请人员加入队列
 */
public class InvitedToJoinQueuesCommand extends CommandAbstract {
}
