/*
 * Declares one void handler that takes a tenant warning content creation command.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.CreateTenantWarnContentCommand;

public interface TenantWarnContentService {

  void dispatch(CreateTenantWarnContentCommand command);
}
