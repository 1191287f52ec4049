/*
 * Child-organization entry holding just an id and a name; Lombok @Data supplies the accessors, and
 * equality ignores ResponseAbstract's fields.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "CompanySearchResponse", title = "子组织")
public class CompanySearchResponse extends ResponseAbstract {
    @Schema(name = "id", title = "组织Id")
    private String id;

    @Schema(name = "name", title = "组织名称")
    private String name;
}
