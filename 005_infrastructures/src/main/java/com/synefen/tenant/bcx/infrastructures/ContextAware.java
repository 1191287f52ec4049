/*
 * Declares a serializable context contract: init supplies the value, get returns it.
 */
package com.synefen.tenant.bcx.infrastructures;

import java.io.Serializable;

/**
 * 上下文管理接口
 *
 * @param <T>
 */
public interface ContextAware<T extends Serializable> {

    void init(T context);

    T get();
}
