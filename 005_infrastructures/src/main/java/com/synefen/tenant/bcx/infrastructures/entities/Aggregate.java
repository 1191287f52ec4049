package com.synefen.tenant.bcx.infrastructures.entities;

/**
 * 功能描述(Description.) <br>
 * <p>聚合根接口</p>
 */
public interface Aggregate {
}
