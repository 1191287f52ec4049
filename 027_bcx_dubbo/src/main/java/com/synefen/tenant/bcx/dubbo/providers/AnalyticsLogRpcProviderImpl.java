/*
 * Receives batches of analytics logs over Dubbo. Each request log becomes a command item with its
 * reference number, reference name, type and params, and the whole list goes to the service as one
 * create command.
 */
package com.synefen.tenant.bcx.dubbo.providers;

import com.synefen.tenant.bcx.domains.services.AnalyticsLogService;
import com.synefen.tenant.bcx.domains.services.commands.CreateAnalyticsLogCommand;
import com.synefen.tenant.bcx.jdks.AnalyticsLogRpcProvider;
import com.synefen.tenant.bcx.jdks.requests.AnalyticsLogCreateRequest;

import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class AnalyticsLogRpcProviderImpl implements AnalyticsLogRpcProvider {
    private final AnalyticsLogService service;

    public AnalyticsLogRpcProviderImpl(AnalyticsLogService service) {
        this.service = service;
    }

    @Override
    public void create(AnalyticsLogCreateRequest request) {
        // A null log list is passed on as a null item list rather than an empty one, so the
        // command and service decide how to handle that case.
        var items = request.getAnalyticsLogs() == null ? null : request.getAnalyticsLogs().stream()
                .map(log -> CreateAnalyticsLogCommand.AnalyticsLogItem.create(log.getReferenceNumber(), log.getReferenceName(), log.getType(), log.getParams()))
                .collect(Collectors.toList());
        service.dispatch(CreateAnalyticsLogCommand.create(items));
    }
}
