/*
 * Response model for a module inside a project. It holds only the id, the owning project id, the
 * name, and the creation and last-update timestamps.
 */
package com.synefen.tenant.bcx.jdks.responses.metas;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.sql.Timestamp;

@Data
@Schema(name = "ModuleMetaResponse", title = "模块元")
public class ModuleMetaResponse extends ResponseAbstract {
    private String id;
    private String projectId;
    @Schema(name = "name", title = "模块名称")
    private String name;
    private Timestamp createdTime;
    private Timestamp lastUpdatedTime;
}
