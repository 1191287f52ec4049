/*
 * Wraps a Tencent callback's raw key-value payload in a request object; create is a static factory
 * that does the same as the constructor.
 */
package com.synefen.tenant.open.jdks.requests;

import java.util.Map;

/**
 * <p>
 * 腾讯回调参数
 * </p>
 */
public class TencentCallbackRequest extends RequestAbstract {
    private final Map<String, Object> data;

    public TencentCallbackRequest(Map<String, Object> data) {
        // Keeps the given map by reference, so later changes to it show through getData.
        this.data = data;
    }

    /**
     * <p>
     * 制造腾讯回调请求数据
     * </p>
     *
     * @param data 请求数据内容
     * @return TencentCallbackRequest
     */
    public static TencentCallbackRequest create(Map<String, Object> data) {
        return new TencentCallbackRequest(data);
    }

    public Map<String, Object> getData() {
        return data;
    }
}
