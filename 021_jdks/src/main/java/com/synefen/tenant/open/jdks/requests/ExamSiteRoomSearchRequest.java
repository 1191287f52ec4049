/*
 * Describes a search over exam sites in one of two modes: a keyword search for exam rooms, or a
 * security-resource search narrowed by supervising departments, followed state, enabled state and
 * whether an exam is in progress. It extends SearchRequestAbstract and adds only these criteria,
 * with Lombok generating the accessors and equality.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;

/**
 * Because callSuper is false, equality ignores inherited fields. The three filters are Boolean
 * wrappers rather than primitives because null must stay distinct from false: null means no
 * filtering, while false selects only the negative case.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Schema(name = "ExamSiteRoomSearchRequest", title = "ExamSiteRoomSearchRequest 考场搜索")
public class ExamSiteRoomSearchRequest extends SearchRequestAbstract {

    //region 搜索模型

    public enum SearchModel {
        Keyword,

        @Schema(name = "SecurityResource", title = "安保资源")
        SecurityResource,
    }

    /**
     * 搜索关键字
     */
    @Schema(name = "keyword", title = "关键字搜索")
    private String keyword;

    /**
     * Keyword=关键字搜索考场; SecurityResource=安保资源
     */
    @Schema(name = "searchModel", title = "搜索模式: keyword 则表示搜索考场; SecurityResource 则安保资源")
    private SearchModel searchModel;

    //endregion

    //region 安保关注的资源

    /**
     * 安保关注的部门；选中辖区的时候，自动将子集推送给服务端；来实现选中派出所的时候
     * 默认可以显示分局及派出所数据
     */
    @Schema(name = "superviseDepartIds", title = "安保资源: 当searchModel=SecurityResource 的时候有效; 选中辖区的时候，自动将子集推送给服务端；来实现选中派出所的时候; 默认可以显示分局及派出所数据")
    private Collection<String> superviseDepartIds;

    /**
     * 是否关注；
     */
    @Schema(name = "followed", title = "安保资源: 当searchModel=SecurityResource 的时候有效; 根据是否关注进行过滤(null=全部; false=未关注; true=关注)")
    private Boolean followed;

    /**
     * 是否启用；
     */
    @Schema(name = "status", title = "安保资源: 当searchModel=SecurityResource 的时候有效; 是否启用进行过滤(null=全部; false=禁用; true=启用)")
    private Boolean status;

    /**
     * 考试状态
     */
    @Schema(name = "examTaking", title = "安保资源: 当searchModel=SecurityResource 的时候有效; 考试状态(null=全部; false=无考试; true=考试中)")
    private Boolean examTaking;

    //endregion
}
