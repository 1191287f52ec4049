/*
 * Describes an electronic-fence search whose intended filter depends on searchModel: department
 * IDs for SecurityResource, a name keyword for Search, or a station ID for Station. The class
 * holds all three filters at once and checks none of them, so any mode-to-field matching happens
 * where the request is read.
 */
package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;

/**
 * Because callSuper is false, the generated equals and hashCode use only the four fields declared
 * here.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@Schema(name = "RdSecurityStationRailSearchRequest", title = "RdSecurityStationRailSearchRequest 搜索电子围栏")
public class RdSecurityStationRailSearchRequest extends SearchRequestAbstract {
    /**
     * 驻勤点Id: 当searchModel=Station 的时候有效; 根据驻勤点Id过滤
     */
    @Schema(name = "stationId", title = "驻勤点Id: " +
            "当searchModel=Station 的时候有效; 根据驻勤点Id过滤")
    private String stationId;

    /**
     * 安保资源: 当searchModel=SecurityResource 的时候有效; 选中辖区的时候，自动将子集推送给服务端；来实现选中派出所的时候
     * 默认可以显示分局及派出所数据
     */
    @Schema(name = "superviseDepartId", title = "安保资源: " +
            "当searchModel=SecurityResource 的时候有效; 选中辖区的时候，自动将子集推送给服务端；" +
            "来实现选中派出所的时候; 默认可以显示分局及派出所数据")
    private Collection<String> superviseDepartIds;

    /**
     * 关键字：当searchModel=Search 的时候有效; 根据搜索电子围栏名称过滤
     */
    @Schema(name = "keyWord", title = "关键字：" +
            "当searchModel=Search 的时候有效; 根据搜索电子围栏名称过滤")
    private String keyWord;

    /**
     * 搜索模式: SecurityResource 则表示安保资源;Search 则表示搜索电子围栏名称;Station则表示按照驻勤点Id搜索;不可空
     */
    @Schema(name = "searchModel", title = "搜索模式: " +
            "SecurityResource 则表示安保资源;" +
            "Search 则表示搜索电子围栏名称;" +
            "Station则表示按照驻勤点Id搜索;不可空")
    private SearchModel searchModel;

    /**
     * Selects which filter field applies. Constants match by exact name, and the schema marks
     * searchModel as non-null.
     */
    public enum SearchModel {
        /**
         * 安保资源
         */
        SecurityResource,
        /**
         * 搜索
         */
        Search,
        /**
         * 驻勤点
         */
        Station
    }
}
