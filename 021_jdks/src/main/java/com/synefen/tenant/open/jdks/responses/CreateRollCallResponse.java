/*
 * Result of creating a roll call: the new roll call's id and how many employees it reached.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "CreateRollCallResponse", title = "创建点名的结果")
public class CreateRollCallResponse extends ResponseAbstract {
    @Schema(name = "id", title = "点名Id")
    private Long id;

    /**
     * Primitive int, so 0 when unset.
     */
    @Schema(name = "countOfEmployees", title = "被点名的人数")
    private int countOfEmployees;
}
