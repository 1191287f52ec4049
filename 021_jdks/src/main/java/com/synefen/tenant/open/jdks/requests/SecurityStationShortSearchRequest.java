package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Collection;

/**
 * 搜索需要的数据
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class SecurityStationShortSearchRequest extends SearchRequestAbstract {


    /**
     * 驻勤点名称
     */
    @Schema(name = "name", title = "驻勤点名称")
    private String name;

    /**
     * 企业名称
     */
    @Schema(name = "companyName", title = "企业名称")
    private String companyName;

    /***
     * 辖区信息
     */
    @Schema(name = "superviseDepartIds", title = "辖区信息")
    private Collection<String> superviseDepartIds;


    /**
     * 驻勤点类型
     */
    @Schema(name = "stationTypes", title = "驻勤点类型")
    private Collection<String> stationTypes;

}
