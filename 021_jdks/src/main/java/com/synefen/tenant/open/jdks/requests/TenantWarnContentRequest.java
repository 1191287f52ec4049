/*
 * Pushes a reminder or warning notice: its content type, the business number it refers to, and the
 * text itself.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.ContentType;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "TenantWarnContentRequest", title = "事项提醒/预警通知")
public class TenantWarnContentRequest extends RequestAbstract {
    /**
     * Bound by enum constant name; an unknown name fails under Jackson's default.
     */
    @Schema(name = "contentType", title = "预警内容类型")
    private ContentType contentType;

    @Schema(name = "referenceNumber", title = "关联的业务编号")
    private String referenceNumber;

    @Schema(name = "content", title = "预警内容")
    private String content;
}
