package com.synefen.tenant.domain.v5.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;

/**
 * 域(组织)审批通过
 */
public class ApprovedDomainCommand extends CommandAbstract {
}
