package com.synefen.tenant.bcx.infrastructures.conditions;

import java.io.Serializable;

/**
 * 功能描述(Description.) <br>
 * <p>查询参数抽象类.</p>
 */
public abstract class ConditionAbstract implements Serializable {
}
