package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;

/**
 * 批量设置部门管理员
 */
public class BatchCreateDepartAdminCommand extends CommandAbstract {
}
