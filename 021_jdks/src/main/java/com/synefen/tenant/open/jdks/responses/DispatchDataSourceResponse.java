/*
 * Carries one data source as an id and a display name. Lombok generates accessors, and equality
 * compares only these two fields, not the inherited ones.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "DispatchDataSourceResponse", title = "调度数据源")
public class DispatchDataSourceResponse extends ResponseAbstract {
    @Schema(name = "id", title = "数据源Id")
    private String id;

    @Schema(name = "name", title = "数据源名称")
    private String name;
}
