/*
 * Declares three dispatch overloads for organization administrators: create and delete take
 * commands, while the third takes an organization entity.
 */
package com.synefen.tenant.domain.services;

import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.services.commands.organizationAdmins.CreateOrganizationAdminCommand;
import com.synefen.tenant.domain.services.commands.organizationAdmins.DeleteOrganizationAdminCommand;

/**
 * 机构管理员
 */
public interface OrganizationAdminService {
    //新建机构管理员
    void dispatch(CreateOrganizationAdminCommand command);

    //删除机构管理员
    void dispatch(DeleteOrganizationAdminCommand command);

    /**
     * Unlike its two overloads, this one takes a domain entity rather than a command.
     */
    void dispatch(OrganizationEntity organization);

}
