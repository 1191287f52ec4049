/*
 * Push-failure exception that carries, for each failed push, the client ids that were targeted.
 * Both the exception and its items replace a null collection with an empty list, so getDataItems
 * and getCIds never return null.
 */
package com.synefen.tenant.open.domains.exceptions;

import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;

import java.util.Collection;
import java.util.Collections;

/**
 * 个推推送失败; 带有推送失败的CID信息
 */
public class GeTuiBadTenantException extends BadTenantException {
    private final Collection<DataItem> dataItems;

    public GeTuiBadTenantException(String msg, Collection<DataItem> dataItems) {
        super(msg);
        // A non-null argument is kept as given, not copied.
        this.dataItems = dataItems == null ? Collections.emptyList() : dataItems;
    }

    public Collection<DataItem> getDataItems() {
        return dataItems;
    }

    /**
     * 一次推送失败的目标CID
     */
    public static class DataItem {
        private final Collection<String> cIds;

        public DataItem(Collection<String> cIds) {
            this.cIds = cIds == null ? Collections.emptyList() : cIds;
        }

        public static DataItem create(Collection<String> cIds) {
            return new DataItem(cIds);
        }

        public Collection<String> getCIds() {
            return cIds;
        }
    }
}
