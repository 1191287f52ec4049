/*
 * Full project record for a temporary-security project: type text, status enum, owning
 * organization and a begin and end date. It is a Lombok data class.
 */
package com.synefen.tenant.open.jdks.responses;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.open.infrastructures.enums.ProjectStatus;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "ProjectResponse", title = "临保项目")
public class ProjectResponse extends ResponseAbstract {
    @Schema(name = "id", title = "项目Id")
    private String id;

    @Schema(name = "name", title = "项目名称")
    private String name;

    /**
     * The type is free text while status is an enum, so only the status is limited to fixed
     * values.
     */
    @Schema(name = "type", title = "项目类型")
    private String type;

    @Schema(name = "status", title = "项目状态")
    private ProjectStatus status;

    @Schema(name = "organizationId", title = "组织Id")
    private String organizationId;

    @Schema(name = "companyName", title = "组织名称")
    private String companyName;

    /**
     * Both dates are written and parsed as pattern text with time of day, not as epoch numbers.
     */
    @Schema(name = "beginDate", title = "开始日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date beginDate;

    @Schema(name = "endDate", title = "结束日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endDate;
}
