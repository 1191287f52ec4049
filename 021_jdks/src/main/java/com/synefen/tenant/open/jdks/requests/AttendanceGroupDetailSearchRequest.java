/*
 * Extends the group attendance search filter with one person and that person's organization, so a
 * single employee's details can be viewed inside the group query.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

/**
 * @description AttendanceGroupDetailSearchRequest 根据指定的人员在分组条件下进行查询
 */
@Data
@Schema(name = "AttendanceGroupDetailSearchRequest", title = "根据指定的人员在分组条件下进行查询")
public class AttendanceGroupDetailSearchRequest extends AttendanceGroupSearchRequest
{
    /**
     * <p> 根据指定的人员在分组条件下进行查询 </p>
     */
    @Schema(name = "employeeId", title = "根据指定的人员在分组条件下进行查询")
    private String employeeId;

    /**
     * Sent together with employeeId when a person is selected. Both are plain strings and stay
     * null when no one is chosen.
     */
    @Schema(name = "organizationId", title = "选中人看明细的时候指定人的企业Id")
    private String organizationId;
}
