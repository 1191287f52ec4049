/*
 * Sets the logo address for one dispatch account, picked out by its account type together with
 * deviceNo, which serves as the account number.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.DispatchAccountType;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "LogoSettingRequest", title = "设置调度账号的logo")
public class LogoSettingRequest extends RequestAbstract {
    /**
     * Read by enum constant name; under Jackson's default an unknown name fails to bind.
     */
    @Schema(name = "accountType", title = "调度账号类型")
    private DispatchAccountType accountType;

    @Schema(name = "deviceNo", title = "调度账号(设备编号)")
    private String deviceNo;

    @Schema(name = "logo", title = "logo地址")
    private String logo;
}
