/*
 * Receives analytics log batches over Dubbo, converts each request item into a command item, and
 * passes the whole batch to the service in one create command.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.open.domains.services.AnalyticsLogService;
import com.synefen.tenant.open.domains.services.commands.CreateAnalyticsLogCommand;
import com.synefen.tenant.open.jdks.AnalyticsLogRpcProvider;
import com.synefen.tenant.open.jdks.requests.AnalyticsLogCreateRequest;

import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class AnalyticsLogRpcProviderImpl implements AnalyticsLogRpcProvider {
    private final AnalyticsLogService service;

    public AnalyticsLogRpcProviderImpl(AnalyticsLogService service) {
        this.service = service;
    }

    @Override
    public void create(AnalyticsLogCreateRequest createRequest) {
        // A null list is forwarded as null items rather than an empty list, leaving its meaning to
        // the command and the service. Each item copies the reference number, reference name,
        // organization id, type and params.
        var items = createRequest.getAnalyticsLogs() == null ? null : createRequest.getAnalyticsLogs().stream()
                .map(log -> CreateAnalyticsLogCommand.AnalyticsLogItem.create(log.getReferenceNumber(), log.getReferenceName(),
                        log.getOrganizationId(), log.getType(), log.getParams()))
                .collect(Collectors.toList());
        service.dispatch(CreateAnalyticsLogCommand.create(items));
    }
}
