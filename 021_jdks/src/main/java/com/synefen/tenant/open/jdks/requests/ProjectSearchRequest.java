/*
 * Search criteria for projects: a keyword plus the selected jurisdiction department IDs, layered
 * on the shared search base. Because callSuper is false, equality ignores the parent's fields.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;

@EqualsAndHashCode(callSuper = false)
@Schema(name = "ProjectSearchRequest", title = "搜索临保项目")
@Data
public class ProjectSearchRequest extends SearchRequestAbstract {

    /**
     * 搜索关键字
     */
    @Schema(name = "keyword", title = "搜索关键字")
    private String keyword;

    /**
     * 选中的辖区信息
     */
    @Schema(name = "superviseDepartIds", title = "选中的辖区信息")
    private Collection<String> superviseDepartIds;
}
