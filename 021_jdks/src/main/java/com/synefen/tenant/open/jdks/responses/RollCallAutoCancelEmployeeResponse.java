/*
 * Result of automatically cancelling roll calls, reporting only how many employees were cancelled;
 * 0 means none.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "RollCallAutoCancelEmployeeResponse", title = "自动取消点名的结果")
public class RollCallAutoCancelEmployeeResponse extends ResponseAbstract {
    @Schema(name = "countOfCancelled", title = "取消的人数")
    private int countOfCancelled;
}
