package com.synefen.tenant.domain.services.commands.organizationrelationship;

import com.synefen.Infrastructures.commands.CommandAbstract;

/**
 * 更新关联组织的信息
 */
public class OrganizationRelationshipInfoUpdateCommand extends CommandAbstract {
}
