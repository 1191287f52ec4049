/*
 * Carries the input that PageMetaRpcProvider's create and update accept for a page definition. It
 * holds the owning module, display fields, page and business type, an optional table binding and
 * flow switch, and who created and last changed the page. Lombok generates the accessors, and
 * Swagger annotations describe each field in the API schema.
 */
package com.synefen.tenant.bcx.jdks.requests.metas;

import com.synefen.tenant.bcx.infrastructures.enums.MetaCreatorReferenceType;
import com.synefen.tenant.bcx.infrastructures.enums.PageBusinessType;
import com.synefen.tenant.bcx.infrastructures.enums.PageType;
import com.synefen.tenant.bcx.jdks.requests.RequestAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

@Data
public class PageMetaRequest extends RequestAbstract {
    /**模块Id*/
    @Schema(name = "moduleId", title = "模块Id", requiredMode = Schema.RequiredMode.REQUIRED)
    private String moduleId;
    /**
     * 表单名称
     */
    @Schema(name = "name", title = "表单名称", requiredMode = Schema.RequiredMode.REQUIRED)
    private String name;

    /**
     * 备注
     */
    @Schema(name = "note", title = "备注", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String note;
    /**
     * 结构
     */
    @Schema(name = "formJson", title = "结构", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String formJson;

    /**
     * 页面的url地址
     * 未填的时候 系统自动生成
     */
    @Schema(name = "slug", title = "页面的url地址;未填的时候;系统自动生成", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String slug;

    /**
     * logo
     */
    @Schema(name = "logo", title = "logo", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String logo;

    /**
     * 页面类型
     */
    @Schema(name = "pageType", title = "页面类型", requiredMode = Schema.RequiredMode.REQUIRED)
    private PageType pageType;
    /**业务类型*/
    @Schema(name = "businessType", title = "业务类型", requiredMode = Schema.RequiredMode.REQUIRED)
    private PageBusinessType businessType;

    /**
     * 数据库-表名
     */
    @Schema(name = "tableName", title = "数据库-表名", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String tableName;
    /**
     * 是否启用流程
     */
    @Schema(name = "enableBPMFlow", title = "是否启用流程", requiredMode = Schema.RequiredMode.NOT_REQUIRED, defaultValue = "false")
    private Boolean enableBPMFlow;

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
