/*
 * Contract for managing page metadata. Writes take a PageMetaRequest, and update and delete are
 * keyed by a string id. Reads return a single PageMetaResponse, or a set of them wrapped in an
 * EntityCollection and selected by a PageMetaSearchRequest.
 */
package com.synefen.tenant.bcx.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.jdks.requests.metas.PageMetaRequest;
import com.synefen.tenant.bcx.jdks.requests.metas.PageMetaSearchRequest;
import com.synefen.tenant.bcx.jdks.responses.metas.PageMetaResponse;

import java.util.List;

public interface PageMetaRpcProvider {
    void create(final PageMetaRequest request);
    void update(final String id,final PageMetaRequest request);
    void delete(final String id);
    void batchDelete(final List<String> ids);
    EntityCollection<PageMetaResponse> search(final PageMetaSearchRequest request);
    PageMetaResponse getById(final String id);
}
