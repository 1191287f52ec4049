package com.synefen.Infrastructures.entities;

import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;

/**
 * 聚合根
 */
public interface IAggregate extends Aggregate {
}
