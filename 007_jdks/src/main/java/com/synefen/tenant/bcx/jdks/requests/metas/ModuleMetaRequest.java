/*
 * Carries the input for a module definition: the project it belongs to, its name, the creator type
 * and creator identifier, and the ids of the users who created and last changed it.
 */
package com.synefen.tenant.bcx.jdks.requests.metas;

import com.synefen.tenant.bcx.infrastructures.enums.MetaCreatorReferenceType;
import com.synefen.tenant.bcx.jdks.requests.RequestAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

/**
 * Lombok generates getters, setters, toString, equals and hashCode over these six fields only,
 * leaving out inherited RequestAbstract state. The Schema required markers document the API but
 * enforce nothing on their own.
 */
@Data
public class ModuleMetaRequest extends RequestAbstract {
    /**
     * 项目Id
     */
    @Schema(name = "projectId", title = "项目Id", requiredMode = Schema.RequiredMode.REQUIRED)
    private String projectId;
    /**
     * 模块名称
     */
    @Schema(name = "name", title = "模块名称", requiredMode = Schema.RequiredMode.REQUIRED)
    private String name;
    /**
     * 创造者类型
     * <p>
     * <p>
     * Platform=平台, Tenant=租户, User=用户
     */
    @Schema(name = "referenceType", title = "创造者类型", description = "Platform=平台, Tenant=租户, User=用户")
    private MetaCreatorReferenceType referenceType;
    /**
     * 创建者标识
     * <p>
     * 平台组织Id/租户Id/用户Id
     */
    @Schema(name = "referenceNumber", title = "创建者标识", description = "平台组织Id/租户Id/用户Id")
    private String referenceNumber;

    /**
     * 创作者Id */
    @Schema(name = "creatorId", title = "创作者Id")
    private String creatorId;
    /**最后修改人Id*/
    @Schema(name = "lastUpdatorId", title = "最后修改人Id")
    private String lastUpdatorId;
}
