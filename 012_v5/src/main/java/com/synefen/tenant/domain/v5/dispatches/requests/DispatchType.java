package com.synefen.tenant.domain.v5.dispatches.requests;

/**
 * DispatchType
 * <p>
 *
 *
 *
 */
public enum DispatchType {
    /**
     * 创建
     */
    Created,
    /**
     * 编辑
     */
    Edited,
    /**
     * 删除
     */
    Deleted
}
