/*
 * Response model for a page (form) that belongs to a project module. It carries the form structure
 * and the extended filter and list settings as JSON strings, and a numeric structure version. It
 * also holds page and business type enums, the backing database table name, flags for workflow and
 * anonymous access, begin and end timestamps, and creation and update times.
 */
package com.synefen.tenant.bcx.jdks.responses.metas;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.PageBusinessType;
import com.synefen.tenant.bcx.infrastructures.enums.PageType;
import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.sql.Timestamp;

@Data
@Schema(name = "PageMetaResponse", title = "页面元")
public class PageMetaResponse extends ResponseAbstract {
    private String id;
    private String projectId;
    private String moduleId;
    @Schema(name = "name", title = "表单名称")
    private String name;
    private String note;
    @Schema(name = "formJson", title = "结构")
    private String formJson;
    @Schema(name = "settingJson", title = "表单扩展设置, 过滤设置, 列表展示设置")
    private String settingJson;
    @Schema(name = "version", title = "结构版本")
    private long version;
    private String slug;
    private String logo;
    private PageType pageType;
    private PageBusinessType businessType;
    @Schema(name = "tableName", title = "数据库-表名")
    private String tableName;
    private boolean enableBPMFlow;
    private boolean enableAnonymousAccess;
    private Timestamp beginTime;
    private Timestamp endTime;
    private Timestamp createdTime;
    private Timestamp lastUpdatedTime;
}
