/*
 * A creation request for enrollment settings. It inherits every field of the update request and
 * adds a subject number and a default form JSON, both marked required.
 */
package com.synefen.tenant.bcx.jdks.requests.examEnrollmentCriterias;

import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.media.Schema.RequiredMode;
import lombok.Data;

/**
 * <p>
 * 创建/插入 报名设置 请求
 * </p>
 *
 *
 */
@Data
public class CreateExamEnrollmentCriteriaRequest extends UpdateExamEnrollmentCriteriaRequest {

    /**
     * The title says this is usable only when adding, which is why it sits here and not in the
     * update parent.
     */
    @Schema(name = "subjectNumber", title = "所属科目编号;仅新增的时候可用", requiredMode = RequiredMode.REQUIRED)
    private String subjectNumber;

    @Schema(name = "defaultFormJson", title = "默认的系统配置; 用于设置页面不可移除的字段内容", requiredMode = RequiredMode.REQUIRED)
    private String defaultFormJson;
}
