/*
 * Returns one saved record of a page's form, with the field values keyed by name in items and its
 * creation and last update times.
 */
package com.synefen.tenant.bcx.jdks.responses.pages;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.sql.Timestamp;
import java.util.Map;

@Data
@Schema(name = "PageDataResponse", title = "页面数据")
public class PageDataResponse extends ResponseAbstract {
    private String id;
    private String pageId;
    @Schema(name = "items", title = "表单数据")
    private Map<String, Object> items;
    private Timestamp createdTime;
    private Timestamp lastUpdatedTime;
}
