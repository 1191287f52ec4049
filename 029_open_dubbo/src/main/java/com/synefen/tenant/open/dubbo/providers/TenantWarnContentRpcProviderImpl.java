/*
 * Records warn content: the request's content type, reference number and content are wrapped in a
 * create command and handed to the warn content service.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.open.domains.services.TenantWarnContentService;
import com.synefen.tenant.open.domains.services.commands.CreateTenantWarnContentCommand;
import com.synefen.tenant.open.jdks.TenantWarnContentRpcProvider;
import com.synefen.tenant.open.jdks.requests.TenantWarnContentRequest;

import org.apache.dubbo.config.annotation.DubboService;

@DubboService
public class TenantWarnContentRpcProviderImpl implements TenantWarnContentRpcProvider {
    private final TenantWarnContentService tenantWarnContentService;

    public TenantWarnContentRpcProviderImpl(TenantWarnContentService tenantWarnContentService) {
        this.tenantWarnContentService = tenantWarnContentService;
    }

    @Override
    public void dispatch(TenantWarnContentRequest request) {
        // The request is not validated here; every request is dispatched as given.
        tenantWarnContentService.dispatch(CreateTenantWarnContentCommand.create(request.getContentType(), request.getReferenceNumber(), request.getContent()));
    }
}
