/*
 * Advanced search over temporary security projects by name, type, status and a date range.
 */
package com.synefen.tenant.open.jdks.requests;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.synefen.tenant.open.infrastructures.enums.ProjectStatus;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "ProjectAdvanceSearchRequest", title = "临保项目高级搜索")
public class ProjectAdvanceSearchRequest extends SearchRequestAbstract {
    @Schema(name = "name", title = "项目名称")
    private String name;

    /**
     * Free text, not an enum, unlike status.
     */
    @Schema(name = "type", title = "项目类型")
    private String type;

    @Schema(name = "status", title = "项目状态: NotBegin 未开始; Normal 进行中; EndYet 已结束")
    private ProjectStatus status;

    /**
     * Although named a date, it is bound with the full date-and-time pattern, so input must carry
     * hours, minutes and seconds.
     */
    @Schema(name = "beginDate", title = "开始日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date beginDate;

    @Schema(name = "endDate", title = "结束日期")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date endDate;
}
