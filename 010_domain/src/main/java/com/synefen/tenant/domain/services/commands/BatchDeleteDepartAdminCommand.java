package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;

/**
 * 批量取消部门管理员
 */
public class BatchDeleteDepartAdminCommand extends CommandAbstract {
}
