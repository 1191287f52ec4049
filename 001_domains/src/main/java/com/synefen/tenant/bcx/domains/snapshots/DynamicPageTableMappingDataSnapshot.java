/*
 * Describes how a dynamic page maps onto a table: its DSL statements, named action DSLs and an
 * optional map from item key to column name. buildAndFillWrapper turns a page data entity's JSON
 * items into wrapper parameters, adding each mapped item under both its key and its column. It
 * then stores the unmapped items as JSON under the reserved sys_dynamic_json key, together with
 * the page and row ids.
 */
package com.synefen.tenant.bcx.domains.snapshots;

import com.synefen.tenant.bcx.domains.entities.DynamicPageDataEntity;
import com.synefen.tenant.bcx.domains.wrappers.DynamicDataWrapper;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.enums.DoActionType;
import com.synefen.tenant.bcx.infrastructures.enums.DynamicMappingType;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.snapshots.SnapshotAbstract;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import org.springframework.util.CollectionUtils;

@Data
public class DynamicPageTableMappingDataSnapshot extends SnapshotAbstract {
    private String name;
    private String tableName;

    private DynamicMappingType mappingType;

    private DslDataMappingSnapshot dsl;

    private Map<String, String> columnMaps;

    private Map<String, Object> validationRules;

    /**
     * Single shared instance returned by empty(); isEmpty recognises it by reference.
     */
    private static DynamicPageTableMappingDataSnapshot _empty = new DynamicPageTableMappingDataSnapshot();

    public String getActionDsl(DoActionType actionType) {
        // Expects dsl to be set, as isEmpty returning false ensures; a null action type or no
        // actions yields null, otherwise the DSL stored under the enum constant's name.
        if (actionType == null || CollectionUtils.isEmpty(this.dsl.getActions())) {
            return null;
        }

        return this.dsl.getActions().get(actionType.name());
    }

    public static DynamicPageTableMappingDataSnapshot empty() {
        return _empty;
    }

    public static boolean isEmpty(DynamicPageTableMappingDataSnapshot snapshot) {
        // Treats null, the shared empty instance and any snapshot without DSL as empty.
        return snapshot == null || snapshot == _empty || snapshot.getDsl() == null;
    }

    public void buildAndFillWrapper(DynamicDataWrapper wrapper, DynamicPageDataEntity entity, JsonProvider jsonProvider) {
        var snapshot = entity.getJsonSnapshot();
        var oItems = new HashMap<String, Object>();
        var columnMappings = new HashMap<String, String>();
        // Without column maps, every item becomes a parameter and goes into the JSON items
        // unchanged.
        if (CollectionUtils.isEmpty(getColumnMaps())) {
            wrapper.addParams(snapshot.getItems());
            for (var entry : snapshot.getItems().entrySet()) {
                wrapper.addParam(entry.getKey(), entry.getValue());
                oItems.put(entry.getKey(), entry.getValue());
            }
        } else {
            var allParamKeys = snapshot.getItems().keySet();
            // For example, with columnMaps {title: c_title} and items {title: A, note: B}, params
            // get title=A, c_title=A and note=B, the JSON items keep only note, and columnMappings
            // records c_title to title.
            for (var pKey : allParamKeys) {
                var matchedKey = getColumnMaps().get(pKey);
                if (matchedKey == null) {
                    wrapper.getParams().put(pKey, snapshot.getItems().get(pKey));
                    oItems.put(pKey, snapshot.getItems().get(pKey));
                } else {
                    wrapper.getParams().put(pKey, snapshot.getItems().get(pKey));
                    wrapper.getParams().put(matchedKey, snapshot.getItems().get(pKey));
                    columnMappings.put(matchedKey, pKey);
                }
            }
        }

        // The check runs before the reserved key is added, so it only fails when an item, a mapped
        // column or an earlier parameter already uses that name.
        if (wrapper.getParams().containsKey("sys_dynamic_json")) {
            throw new BadTenantException(String.format("系统参数字段异常: %s是系统保留字段, 请联系管理员", "sys_dynamic_json"));
        }

        DynamicPageValueSnapshot valueSnapshot = DynamicPageValueSnapshot.create(entity.getPageId(), entity.getVersion(), entity.getBusinessType(), oItems, columnMappings);
        wrapper.getParams().put("sys_dynamic_json", jsonProvider.getJson(valueSnapshot));
        wrapper.addParam("page_id", entity.getPageId());
        // pageId and id are put after the items, so they overwrite any item of the same name.
        wrapper.getParams().put("pageId", entity.getPageId());
        wrapper.getParams().put("id", entity.getId());
    }

    @Data
    public static class DslDataMappingSnapshot extends SnapshotAbstract {
        private String insertDsl;
        private String updateDsl;
        private String deleteDsl;
        private String queryDsl;
        private String queryDslById;
        private String insertOnDuplicateDsl;
        private Map<String, String> actions;
        private String orderBy;
    }
}
