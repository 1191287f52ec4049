/*
 * Declares one call that returns the processing result of imported data for a user, operator value
 * type and set of keys.
 */
package com.synefen.tenant.domain.services;

import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.tenant.domain.services.commands.results.ProcessImportDataCommandResult;

import java.util.Set;

public interface ImportDataService {
    ProcessImportDataCommandResult waitForProcessing(String userId, OperatorValueType operateValueType, Set<String> keys);
}
