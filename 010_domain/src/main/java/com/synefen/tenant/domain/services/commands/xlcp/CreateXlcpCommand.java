package com.synefen.tenant.domain.services.commands.xlcp;

import com.synefen.Infrastructures.commands.CommandAbstract;

/**
 * 新建心理测评记录
 */
public class CreateXlcpCommand extends CommandAbstract {
}
