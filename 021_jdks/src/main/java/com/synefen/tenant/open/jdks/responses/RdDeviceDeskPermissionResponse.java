/*
 * Authorization of one dispatch device desk. It records the desk name and console number, a
 * validity window, the bound employee, the authorized supervising department, the IP address and
 * the organization. It is a Lombok data class.
 */
package com.synefen.tenant.open.jdks.responses;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.sql.Timestamp;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "RdDeviceDeskPermissionResponse", title = "调度设备桌面的授权")
public class RdDeviceDeskPermissionResponse extends ResponseAbstract {
    @Schema(name = "id", title = "授权Id")
    private String id;

    @Schema(name = "name", title = "桌面名称")
    private String name;

    @Schema(name = "number", title = "调度台编号")
    private String number;

    @Schema(name = "beginDate", title = "有效期 开始")
    private Timestamp beginDate;

    @Schema(name = "endDate", title = "有效期 结束")
    private Timestamp endDate;

    @Schema(name = "boundEmployeeId", title = "绑定的职员Id")
    private String boundEmployeeId;

    /**
     * A single department id, so one authorization grants one supervising department.
     */
    @Schema(name = "assignedSuperviseDepartId", title = "授权的监管部门Id")
    private String assignedSuperviseDepartId;

    @Schema(name = "ipAddress", title = "IP地址")
    private String ipAddress;

    @Schema(name = "organizationId", title = "组织Id")
    private String organizationId;

    @Schema(name = "ir", title = "ir")
    private byte ir;
}
