/*
 * Updates the positions of many employees at once; each entry names the employee, a sign-in status
 * and a coordinate pair.
 */
package com.synefen.tenant.open.jdks.requests;

import com.synefen.tenant.open.infrastructures.enums.DutySignInType;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;
import java.util.Collection;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "UpdateEmployeeLocationRequest", title = "批量修改人员定位")
public class UpdateEmployeeLocationRequest extends RequestAbstract {
    @Schema(name = "locations", title = "人员定位")
    private Collection<EmployeeLocationRequest> locations;

    /**
     * Covers all four fields in equals and hashCode and declares no serialVersionUID.
     */
    @Data
    @Schema(name = "EmployeeLocationRequest", title = "人员定位")
    public static class EmployeeLocationRequest implements Serializable {
        @Schema(name = "employeeId", title = "职员Id")
        private String employeeId;

        @Schema(name = "signInType", title = "签到状态")
        private DutySignInType signInType;

        /**
         * Boxed Double, unlike the single-employee update, so a missing coordinate stays null and
         * can be told apart from 0.0.
         */
        @Schema(name = "latitude", title = "纬度 y")
        private Double latitude;

        @Schema(name = "longitude", title = "经度 x")
        private Double longitude;
    }
}
