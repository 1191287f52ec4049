/*
 * Wraps a sign-in or sign-out request together with attachment JSON kept as raw text and an open
 * map of extra values.
 */
package com.synefen.tenant.open.jdks.requests.wrappers;

import com.synefen.tenant.open.jdks.requests.AttendanceValidationRequest;
import com.synefen.tenant.open.jdks.requests.RequestAbstract;

import java.util.Map;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "WrappedAttendanceWriterRequest", title = "签到/签退记录(含请求头信息)")
public class WrappedAttendanceWriterRequest extends RequestAbstract {
    @Schema(name = "request", title = "签到/签退信息")
    private AttendanceValidationRequest request;

    @Schema(name = "attachments", title = "附件(JSON)")
    private String attachments;

    /**
     * Untyped map; Jackson fills values with maps, lists, strings, numbers or booleans as the JSON
     * holds them.
     */
    @Schema(name = "items", title = "扩展信息")
    private Map<String, Object> items;
}
