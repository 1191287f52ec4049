package com.synefen.tenant.open.jdks.requests;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;

/**
 * 批量查询获取点名状态
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class GetBatchRollCallStatusRequest extends RequestAbstract {
    /**
     * 点名主键集合
     */
    private Collection<Long> rollCallIds;
}
