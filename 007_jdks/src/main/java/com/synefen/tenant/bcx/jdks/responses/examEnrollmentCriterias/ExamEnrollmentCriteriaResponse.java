/*
 * Response describing an exam enrollment setting, keyed by its enrollment page id. It carries the
 * subject number, name, note, flow flag, time window, and creator and updater audit fields.
 */
package com.synefen.tenant.bcx.jdks.responses.examEnrollmentCriterias;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.sql.Timestamp;

@Data
@Schema(name = "ExamEnrollmentCriteriaResponse", title = "报名设置")
public class ExamEnrollmentCriteriaResponse extends ResponseAbstract {
    @Schema(name = "id", title = "主键(同报名页面Id)")
    private String id;
    @Schema(name = "subjectNumber", title = "所属科目编号")
    private String subjectNumber;
    private String name;
    private String note;
    /**
     * A primitive boolean, so it is always present in the response and defaults to false.
     */
    @Schema(name = "enableBPMFlow", title = "是否启用流程")
    private boolean enableBPMFlow;
    private Timestamp beginTime;
    private Timestamp endTime;
    private String creatorId;
    private String creatorName;
    private String lastUpdaterId;
    private String lastUpdaterName;
    private Timestamp createdTime;
    private Timestamp lastUpdatedTime;
}
