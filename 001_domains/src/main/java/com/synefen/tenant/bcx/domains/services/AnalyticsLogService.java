/*
 * Contract for handing a create-analytics-log command to an implementation, with no result
 * returned.
 */
package com.synefen.tenant.bcx.domains.services;

import com.synefen.tenant.bcx.domains.services.commands.CreateAnalyticsLogCommand;

public interface AnalyticsLogService {

    void dispatch(CreateAnalyticsLogCommand command);
}
