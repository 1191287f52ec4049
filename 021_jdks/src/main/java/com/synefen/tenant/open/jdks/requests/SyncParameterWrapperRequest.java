/*
 * Asks for dispatch business data of one kind to be synchronized for the given ids, with one extra
 * parameter carried as free text.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.DispatchDataType;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "SyncParameterWrapperRequest", title = "同步调度业务数据")
public class SyncParameterWrapperRequest extends RequestAbstract {
    /**
     * No validation; an empty or null collection is passed along unchanged.
     */
    @Schema(name = "ids", title = "数据Id")
    private Collection<String> ids;

    @Schema(name = "dataType", title = "业务数据类型")
    private DispatchDataType dataType;

    @Schema(name = "additionalParameter", title = "附加参数")
    private String additionalParameter;
}
