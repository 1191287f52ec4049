/*
 * Declares one handler that takes a cache-refresh command and returns organization purse documents
 * as a Collection. The Collection is the only result the handler exposes to callers.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.document.domains.documents.OrgPurseDocument;
import com.synefen.tenant.open.domains.services.commands.RefreshOrgPurseCacheCommand;

import java.util.Collection;

public interface OrgPurseService {

  Collection<OrgPurseDocument> dispatch(RefreshOrgPurseCacheCommand command);
}
