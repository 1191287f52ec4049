package com.synefen.tenant.domain.services.commands.organizationAdmins;

import com.synefen.Infrastructures.commands.CommandAbstract;

/**
 * 删除机构管理员
 */
public class DeleteOrganizationAdminCommand extends CommandAbstract {
}
