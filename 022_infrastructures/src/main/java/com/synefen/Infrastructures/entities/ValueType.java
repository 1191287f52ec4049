package com.synefen.Infrastructures.entities;

import com.synefen.tenant.bcx.infrastructures.valueTypes.ValueTypeAbstract;

/**
 * 值对象基类
 */
public abstract class ValueType extends ValueTypeAbstract {
}
