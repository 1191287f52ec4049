package com.synefen.tenant.domain.services.commands.xlcp;

import com.synefen.Infrastructures.commands.CommandAbstract;

/**
 * 修改心理测评记录
 */
public class UpdateXlcpCommand extends CommandAbstract {
}
