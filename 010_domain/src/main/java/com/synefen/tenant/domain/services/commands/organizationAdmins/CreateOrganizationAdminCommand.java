package com.synefen.tenant.domain.services.commands.organizationAdmins;

import com.synefen.Infrastructures.commands.CommandAbstract;

/**
 * 新建机构管理员
 */
public class CreateOrganizationAdminCommand extends CommandAbstract {
}
