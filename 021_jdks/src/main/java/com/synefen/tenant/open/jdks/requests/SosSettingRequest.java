/*
 * Request body carrying SOS device settings: a Boolean on/off switch, which may be null, and the
 * SOS key string.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

@Data
public class SosSettingRequest extends RequestAbstract {

    /**
     * 是否启用SOS设备(false=关闭，true=启用）
     */
    @Schema(name = "sosEnabled", title = "是否启用SOS设备(false=关闭，true=启用)")
    private Boolean sosEnabled;

    /**
     * SOSKey
     */
    @Schema(name = "sosKey", title = "SOSKey")
    private String sosKey;
}
