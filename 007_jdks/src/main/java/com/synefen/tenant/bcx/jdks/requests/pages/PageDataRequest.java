/*
 * Holds one page record as a map from field key to value, together with the id of its page.
 */
package com.synefen.tenant.bcx.jdks.requests.pages;

import com.synefen.tenant.bcx.jdks.requests.RequestAbstract;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.Map;

@Data
public class PageDataRequest extends RequestAbstract {

    @Schema(hidden = true, title = "不显示此值, 此值来自于url地址的参数")
    private String pageId;

    private Map<String, Object> items;
}
