package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;

/**
 * 修改部门管理员所管理的部门
 */
public class UpdateDepartAdminCommand extends CommandAbstract {
}
