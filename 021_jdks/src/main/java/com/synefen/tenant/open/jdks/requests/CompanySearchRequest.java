/*
 * Request body for company searches, adding institution-type, jurisdiction, keyword and
 * follow-status filters to the fields inherited from SearchDeskRequestAbstract; Lombok generates
 * the accessors, and the Schema annotations describe each field in the OpenAPI docs.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.Collection;

@Data
@Schema(name = "CompanySearchRequest", title = "CompanySearchRequest 搜索企业信息")
public class CompanySearchRequest extends SearchDeskRequestAbstract {
    /**
     * 企业类型
     */
    @Schema(name = "institutionals", title = "企业类型：0102代表：保安服务公司；0103代表：保安培训单位；0104代表：自行招用保安员单位;内保单位类型等")
    private Collection<String> institutionals;
    /**
     * 分局及派出所ID
     */
    @Schema(name = "superviseDepartIds", title = "选中辖区的时候，自动将子集推送给服务端；来实现选中派出所的时候; 默认可以显示分局及派出所数据")
    private Collection<String> superviseDepartIds;

    @Schema(name = "keyword", title = "单位名称; 比如用于搜索内保单位的信息")
    private String keyword;
    /**
     * Boxed Boolean, so null can mean no filtering by follow status, as the schema states; it only
     * applies when searchModel is SecurityResource.
     */
    @Schema(name = "followed", title = "安保资源: 当searchModel=SecurityResource 的时候有效; 根据是否关注进行过滤(null=全部; false=未关注; true=关注)")
    private Boolean followed;

    @Schema(name = "searchModel", title = "搜索模式: security为常规治安的搜索; keyword比如: 针对目前内保的分页搜索")
    private SearchModel searchModel;

    /**
     * Selects which filter set the search uses: keyword paging or security-resource filtering.
     */
    public enum SearchModel {
        Keyword,
        @Schema(name = "SecurityResource", title = "安保资源;比如根据")
        SecurityResource;

    }
}
