/*
 * Wraps a media-service callback as an untyped map; Jackson fills nested objects as LinkedHashMap,
 * arrays as ArrayList and numbers as Integer, Long or Double.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Map;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "TencentQueueCallbackRequest", title = "腾讯音视频回调")
public class TencentQueueCallbackRequest extends RequestAbstract {
    @Schema(name = "data", title = "回调数据: EventGroupId, EventType, CallbackTs, EventInfo")
    private Map<String, Object> data;
}
