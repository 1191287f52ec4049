package com.synefen.Infrastructures.components;

import java.util.Collection;

/**
 * JSON序列化组件
 */
public interface JsonProvider extends com.synefen.tenant.bcx.infrastructures.components.JsonProvider {

    <T> Collection<T> toObjects(Class<T> tClass, String json);
}
