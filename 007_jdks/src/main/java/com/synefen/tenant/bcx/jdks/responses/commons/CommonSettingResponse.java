/*
 * Response describing a stored query configuration: its code, name, query text, note and
 * timestamps.
 */
package com.synefen.tenant.bcx.jdks.responses.commons;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.sql.Timestamp;

@Data
@Schema(name = "CommonSettingResponse", title = "通用数据查询配置")
public class CommonSettingResponse extends ResponseAbstract {
    private String id;
    @Schema(name = "code", title = "配置编码")
    private String code;
    private String name;
    @Schema(name = "dsl", title = "查询配置(xyml)")
    private String dsl;
    private String note;
    private Timestamp createdTime;
    private Timestamp lastUpdatedTime;
}
