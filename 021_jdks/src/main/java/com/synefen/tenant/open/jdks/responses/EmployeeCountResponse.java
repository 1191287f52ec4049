/*
 * Holds three head counts for a duty post: total, on duty and off duty. Lombok @Data adds getters,
 * setters, equals, hashCode and toString, so the counts can still be changed after construction.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

/**
 * The type Employee count response.
 * 驻勤点在离岗人员数量信息
 */
@Schema(
        name = "EmployeeCountResponse",
        title = "驻勤点在离岗人员数量信息"
)
@Data
public class EmployeeCountResponse extends ResponseAbstract {
    /**
     * 总人员数量
     */
    @Schema(name = "totalNumber", title = "驻勤点总人员数量")
    private Integer totalNumber;

    /**
     * 勤务点在岗人员数量
     */
    @Schema(name = "onDutyNumber", title = "在岗人员数量")
    private Integer onDutyNumber;

    /**
     * 勤务点离岗人员数量
     */
    @Schema(name = "offDutyNumber", title = "离岗人员数量")
    private Integer offDutyNumber;

    /**
     * 构造函数
     *
     * @param totalNumber   总人员数量
     * @param onDutyNumber  在岗人员数量
     * @param offDutyNumber 离岗人员数量
     */
    public EmployeeCountResponse(Integer totalNumber, Integer onDutyNumber, Integer offDutyNumber) {
        // The counts are boxed Integers stored as given. Null is accepted, and nothing checks that
        // on-duty plus off-duty equals the total.
        this.totalNumber = totalNumber;
        this.onDutyNumber = onDutyNumber;
        this.offDutyNumber = offDutyNumber;
    }

    /**
     * Static factory forwarding to the constructor with the same argument order.
     */
    public static EmployeeCountResponse create(Integer totalNumber, Integer onDutyNumber, Integer offDutyNumber) {
        return new EmployeeCountResponse(totalNumber, onDutyNumber, offDutyNumber);
    }

}
