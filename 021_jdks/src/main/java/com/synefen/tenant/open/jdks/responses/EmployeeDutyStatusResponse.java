/*
 * Carries one guard's identity and contact details for a duty-status reply. Lombok's @Data
 * supplies getters, setters, equals, hashCode and toString, and @AllArgsConstructor builds an
 * instance from all six fields in declaration order, which is the constructor the static factory
 * calls.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.AllArgsConstructor;
import lombok.Data;

@Schema(name = "EmployeeDutyStatusResponse", title = "保安员在离岗状态信息")
@Data
@AllArgsConstructor
public class EmployeeDutyStatusResponse extends ResponseAbstract {

    @Schema(name = "tenantEmployeeId", title = "职员id")
    private String tenantEmployeeId;

    @Schema(name = "tenantUserId", title = "user id")
    private String tenantUserId;

    @Schema(name = "idCardNo", title = "证件号码")
    private String idCardNo;

    @Schema(name = "organizationId", title = "公司id")
    private String organizationId;

    @Schema(name = "name", title = "保安员姓名")
    private String name;

    @Schema(name = "contact", title = "保安员联系电话")
    private String contact;

    /**
     * Arguments must follow the field order tenantEmployeeId, tenantUserId, idCardNo,
     * organizationId, name, contact, since all six are Strings and a swapped pair still compiles.
     */
    public static EmployeeDutyStatusResponse create(String tenantEmployeeId, String tenantUserId, String idCardNo,
                                                    String organizationId, String name, String contact) {
        return new EmployeeDutyStatusResponse(tenantEmployeeId, tenantUserId, idCardNo, organizationId, name, contact);
    }
}
