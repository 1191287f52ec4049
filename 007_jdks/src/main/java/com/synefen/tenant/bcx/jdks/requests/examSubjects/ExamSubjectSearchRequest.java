/*
 * Search request for exam subjects, adding an optional name filter to the shared search fields.
 */
package com.synefen.tenant.bcx.jdks.requests.examSubjects;

import com.synefen.tenant.bcx.jdks.requests.SearchRequestAbstract;
import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

/**
 * 考试科目搜索请求
 */
@Data
public class ExamSubjectSearchRequest extends SearchRequestAbstract {

    @Schema(name = "name", title = "名称", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    private String name;
}
