/*
 * Looks up the point deduction price and account details of one organization for a given
 * communication mode.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.CommunicatedType;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "OrgPursePointRequest", title = "组织积分扣减价格及账户信息的查询")
public class OrgPursePointRequest extends RequestAbstract {
    @Schema(name = "organizationId", title = "组织Id")
    private String organizationId;

    /**
     * Enum bound by constant name, for example Audio or Video.
     */
    @Schema(name = "communicatedType", title = "沟通方式: Audio 音频;Video 视频")
    private CommunicatedType communicatedType;
}
