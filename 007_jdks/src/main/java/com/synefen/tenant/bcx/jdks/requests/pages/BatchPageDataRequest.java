/*
 * Holds a page id and a collection of row maps for a batch write of page data.
 */
package com.synefen.tenant.bcx.jdks.requests.pages;

import com.synefen.tenant.bcx.jdks.requests.RequestAbstract;

import lombok.Data;

import java.util.Collection;
import java.util.Map;

@Data
public class BatchPageDataRequest extends RequestAbstract {

    private String pageId;

    private Collection<Map<String, Object>> items;

    /**
     * Uses the Lombok setters and stores the given collection itself, not a copy; null arguments
     * are kept as null.
     */
    public static BatchPageDataRequest create(String pageId, Collection<Map<String, Object>> items) {
        BatchPageDataRequest rq = new BatchPageDataRequest();
        rq.setPageId(pageId);
        rq.setItems(items);

        return rq;
    }
}
