/*
 * Immutable carrier of a dispatch type and its data. DataDispatcherImpl puts the type and data
 * into the request body and uses the subclass key to choose credentials.
 */
package com.synefen.tenant.domain.v5.dispatches.requests;

import com.synefen.tenant.domain.v5.snapshots.dataexchanges.ValueSnapshot;

/**
 * 推送请求: 推送类型及数据; 子类给出取推送凭证的配置键(patch.dispatch.certificates 下的键)
 */
public abstract class DispatchRequestAbstract {
    private final DispatchType dispatchType;
    private final ValueSnapshot data;

    protected DispatchRequestAbstract(final DispatchType dispatchType, final ValueSnapshot data) {
        this.dispatchType = dispatchType;
        this.data = data;
    }

    public DispatchType getDispatchType() {
        return dispatchType;
    }

    public ValueSnapshot getData() {
        return data;
    }

    /**
     * The returned key is looked up in the certificate map, and a key with no entry means nothing
     * is sent.
     */
    public abstract String getConfigKey();
}
