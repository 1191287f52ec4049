package com.synefen.tenant.open.jdks.requests;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

/**
 * <p>
 * 岗点类型搜索
 * </p>
 */
@Data
@Schema(name = "StationTypeSearchRequest", title = "岗点类型搜索")
public class StationTypeSearchRequest extends SearchDeskRequestAbstract {

}
