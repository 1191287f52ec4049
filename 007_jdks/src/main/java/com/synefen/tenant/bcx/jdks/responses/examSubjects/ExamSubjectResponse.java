/*
 * Response model for an exam subject. It holds the subject's id and name, the institution type,
 * industry type and region codes it applies to, and a permission setting stored as a JSON string.
 */
package com.synefen.tenant.bcx.jdks.responses.examSubjects;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

@Data
@Schema(name = "ExamSubjectResponse", title = "考试科目")
public class ExamSubjectResponse extends ResponseAbstract {
    private String id;
    private String name;
    @Schema(name = "institutionalTypeCode", title = "机构类型编码")
    private String institutionalTypeCode;
    @Schema(name = "industryTypeCode", title = "行业类型编码")
    private String industryTypeCode;
    @Schema(name = "regionCode", title = "区域编码")
    private String regionCode;
    @Schema(name = "permissionJson", title = "权限配置(json)")
    private String permissionJson;
}
