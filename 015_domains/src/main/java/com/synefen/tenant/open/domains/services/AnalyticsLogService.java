/*
 * Declares a single entry point that takes an analytics-log creation command and returns nothing.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.CreateAnalyticsLogCommand;

public interface AnalyticsLogService {
    void dispatch(CreateAnalyticsLogCommand command);
}
