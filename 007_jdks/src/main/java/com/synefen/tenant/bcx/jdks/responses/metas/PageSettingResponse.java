/*
 * Carries what a page editor needs: variables, grouped fields, classes, events and settings, each
 * keyed or grouped as the caller supplies them. All five are final and set at construction through
 * the constructor or create, and each getter returns the stored reference. Fields are grouped by
 * MetaPageFieldGroupResponse: a caller creates a group with a label, calls addChild one or more
 * times to fill its set of field snapshots, then passes the groups in as the fields collection.
 */
package com.synefen.tenant.bcx.jdks.responses.metas;

import com.synefen.tenant.bcx.infrastructures.ResponseAbstract;
import com.synefen.tenant.bcx.infrastructures.snapshots.metas.MetaPageFieldSnapshot;
import com.synefen.tenant.bcx.infrastructures.snapshots.metas.MetaPageGlobalClassSnapshot;
import com.synefen.tenant.bcx.infrastructures.snapshots.metas.MetaPageGlobalEventSnapshot;
import com.synefen.tenant.bcx.infrastructures.snapshots.metas.MetaPageGlobalSettingDataSnapshot;
import com.synefen.tenant.bcx.infrastructures.snapshots.metas.MetaPageVariableSnapshot;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;

@Schema(name = "PageSettingResponse", title = "页面设置配置")
public class PageSettingResponse extends ResponseAbstract {

    @Schema(name = "variables", title = "可用的表单变量", description = "分为三部分: 1、系统级变量; 2、会话级变量; 3、租户级变量")
    private final Map<String, MetaPageVariableSnapshot> variables;

    @Schema(name = "fields", title = "可用的系统字段(区分页面)", description = "分为三部分: 1、基础控件(行业/机构信息); 2、租户控件(用户/部门控件); 3、管理控件(主管/监管控件)")
    private final Collection<MetaPageFieldGroupResponse> fields;

    @Schema(name = "classes", title = "类信息", description = "系统类")
    private final Map<String, MetaPageGlobalClassSnapshot> classes;

    @Schema(name = "events", title = "事件集", description = "表单的全局事件内容")
    private final Map<String, MetaPageGlobalEventSnapshot> events;

    @Schema(name = "settings", title = "设置信息", description = "表单的设置信息")
    private final Map<String, MetaPageGlobalSettingDataSnapshot> settings;

    /**
     * Keeps each argument as given, with no copying or null checks, so a null map passed here is
     * what the matching getter later returns.
     */
    public PageSettingResponse(Map<String, MetaPageVariableSnapshot> variables,
                               Collection<MetaPageFieldGroupResponse> fields,
                               Map<String, MetaPageGlobalClassSnapshot> classes,
                               Map<String, MetaPageGlobalEventSnapshot> events,
                               Map<String, MetaPageGlobalSettingDataSnapshot> settings) {
        this.variables = variables;
        this.fields = fields;
        this.classes = classes;
        this.events = events;
        this.settings = settings;
    }

    public static PageSettingResponse create(Map<String, MetaPageVariableSnapshot> variables,
                                             Collection<MetaPageFieldGroupResponse> fields,
                                             Map<String, MetaPageGlobalClassSnapshot> classes,
                                             Map<String, MetaPageGlobalEventSnapshot> events,
                                             Map<String, MetaPageGlobalSettingDataSnapshot> settings) {
        return new PageSettingResponse(variables, fields, classes, events, settings);
    }

    public Map<String, MetaPageVariableSnapshot> getVariables() {
        return variables;
    }

    public Collection<MetaPageFieldGroupResponse> getFields() {
        return fields;
    }

    public Map<String, MetaPageGlobalClassSnapshot> getClasses() {
        return classes;
    }

    public Map<String, MetaPageGlobalEventSnapshot> getEvents() {
        return events;
    }

    public Map<String, MetaPageGlobalSettingDataSnapshot> getSettings() {
        return settings;
    }

    /**
     * A labelled group of field snapshots; the label is fixed at creation, while children only
     * grows through addChild or the live set from getChildren.
     */
    public static class MetaPageFieldGroupResponse extends ResponseAbstract {

        private final String label;
        /**
         * A HashSet, so a snapshot already present by its equals is not added twice, and the
         * insertion order of children is not kept.
         */
        private final Collection<MetaPageFieldSnapshot> children;

        public MetaPageFieldGroupResponse(String label) {
            this.label = label;
            // Starts empty here, so getChildren never returns null, even before any addChild call.
            this.children = new HashSet<>();
        }

        /**
         * Despite the singular name, adds every element of the given collection; for example,
         * adding {a, b} and then {b, c} leaves {a, b, c}. A null argument makes addAll throw
         * NullPointerException.
         */
        public void addChild(Collection<MetaPageFieldSnapshot> children) {
            this.children.addAll(children);
        }

        public static MetaPageFieldGroupResponse create(String label) {
            return new MetaPageFieldGroupResponse(label);
        }

        public String getLabel() {
            return label;
        }

        /**
         * Returns the live set, so elements a caller adds through it become part of this group.
         */
        public Collection<MetaPageFieldSnapshot> getChildren() {
            return children;
        }
    }
}
