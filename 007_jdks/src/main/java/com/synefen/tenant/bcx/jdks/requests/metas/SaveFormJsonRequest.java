/*
 * Request body holding just a form's JSON structure as a string, with Lombok generating its
 * accessors.
 */
package com.synefen.tenant.bcx.jdks.requests.metas;

import com.synefen.tenant.bcx.jdks.requests.RequestAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

/**
 * 接收表单结构的
 */
@Data
public class SaveFormJsonRequest extends RequestAbstract {

    /**
     * Required only in the API documentation; the raw JSON is not validated here.
     */
    @Schema(name = "formJson", title = "表单JSON结构", requiredMode = Schema.RequiredMode.REQUIRED)
    private String formJson;
}
