/*
 * Request body for updating an exam enrollment setting: name, note, whether a BPM flow is used,
 * and an optional time window.
 */
package com.synefen.tenant.bcx.jdks.requests.examEnrollmentCriterias;

import com.synefen.tenant.bcx.jdks.requests.RequestAbstract;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.media.Schema.RequiredMode;
import lombok.Data;

import java.sql.Timestamp;

/**
 * <p>
 * 更新 报名设置 请求
 * </p>
 */
@Data
public class UpdateExamEnrollmentCriteriaRequest extends RequestAbstract {

    @Schema(name = "name", title = "名称", requiredMode = RequiredMode.REQUIRED)
    private String name;

    @Schema(name = "note", title = "备注", requiredMode = RequiredMode.NOT_REQUIRED)
    private String note;

    /**
     * A primitive boolean, so an omitted value arrives as false, matching the schema default.
     */
    @Schema(name = "enableBPMFlow", title = "是否启用流程", requiredMode = RequiredMode.NOT_REQUIRED, defaultValue = "false")
    private boolean enableBPMFlow;

    /**
     * Either time bound may be null.
     */
    @Schema(name = "beginTime", title = "开始时间", requiredMode = RequiredMode.NOT_REQUIRED)
    private Timestamp beginTime;

    @Schema(name = "endTime", title = "结束时间", requiredMode = RequiredMode.NOT_REQUIRED)
    private Timestamp endTime;
}
