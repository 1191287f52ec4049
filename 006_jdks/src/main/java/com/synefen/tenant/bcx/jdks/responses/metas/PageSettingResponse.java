/*
 * Carries page-setting data back to callers as five string-keyed maps of variable, field, class,
 * event and setting snapshots. The constructor sets every map once, and the fields are final, so
 * each instance exposes them only through the generated getters.
 */
package com.synefen.tenant.bcx.jdks.responses.metas;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.bcx.infrastructures.snapshots.metas.MetaPageFieldSnapshot;
import com.synefen.tenant.bcx.infrastructures.snapshots.metas.MetaPageGlobalClassSnapshot;
import com.synefen.tenant.bcx.infrastructures.snapshots.metas.MetaPageGlobalEventSnapshot;
import com.synefen.tenant.bcx.infrastructures.snapshots.metas.MetaPageGlobalSettingSnapshot;
import com.synefen.tenant.bcx.infrastructures.snapshots.metas.MetaPageVariableSnapshot;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Getter;

import java.util.Map;

@Schema(name = "PageSettingResponse", title = "页面设置配置")
public class PageSettingResponse extends ResponseAbstract {

    @Getter
    @Schema(name = "variables", title = "可用的表单变量", description = "分为三部分: 1、系统级变量; 2、会话级变量; 3、租户级变量")
    private final Map<String, MetaPageVariableSnapshot> variables;

    @Getter
    @Schema(name = "fields", title = "可用的系统字段(区分页面)", description = "分为三部分: 1、基础控件(行业/机构信息); 2、租户控件(用户/部门控件); 3、管理控件(主管/监管控件)")
    private final Map<String , MetaPageFieldSnapshot> fields;
    @Getter
    private final Map<String, MetaPageGlobalClassSnapshot> classes;

    @Getter
    private final Map<String, MetaPageGlobalEventSnapshot> events;

    @Getter
    private final Map<String, MetaPageGlobalSettingSnapshot> settings;

    /**
     * Takes the maps in the same order as the fields are declared. No argument is checked for
     * null, so a null map passed here is returned as null by its getter.
     */
    public PageSettingResponse(
            Map<String, MetaPageVariableSnapshot> variables,
            Map<String, MetaPageFieldSnapshot> fields,
            Map<String, MetaPageGlobalClassSnapshot> classes,
            Map<String, MetaPageGlobalEventSnapshot> events,
            Map<String,MetaPageGlobalSettingSnapshot> settings

    ) {
        // Each map is stored by reference, so later changes the caller makes to its map show up in
        // this response.
        this.variables = variables;
        this.fields = fields;
        this.classes = classes;
        this.events = events;
        this.settings = settings;
    }
}
