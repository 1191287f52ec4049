/*
 * Import result with counts of total, succeeded and failed records plus a message; equality
 * ignores the parent's fields, and create takes the fields in declaration order.
 */
package com.synefen.api.interfaces.commons;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 导入的结果
 */
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor(staticName = "create")
public class CommonImportResponse extends ResponseAbstract {
    /**
     * 导入数据的编号
     */
    private String importedDataId;
    private int totalCount;
    private int successCount;
    private int failedCount;
    private String message;
}
