/*
 * Carries what one dynamic-mapping statement needs: the table name, the DSL set, the current
 * action's DSL, a mutable parameter map, paging and the current user. Instances come from three
 * factories. The search factory takes optional conditions and the caller's paging. The save
 * factory has the snapshot fill params from form data. The get/delete factory keys params by page
 * id and row id. The save and get/delete factories turn paging off. The current user is set later
 * through assignCurrentUser and stays null until then.
 */
package com.synefen.tenant.bcx.domains.wrappers;

import com.synefen.tenant.bcx.domains.constants.DynamicConstants;
import com.synefen.tenant.bcx.domains.entities.DynamicPageDataEntity;
import com.synefen.tenant.bcx.domains.snapshots.DynamicPageTableMappingDataSnapshot;
import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.criterias.CriteriaAbstract;
import com.synefen.tenant.bcx.infrastructures.enums.DoActionType;

import java.util.HashMap;
import java.util.Map;

/**
 * 映射表单的DSL执行参数: 映射的DSL + 执行参数(表单数据/查询条件/系统字段/当前用户) + 分页;
 * 作为 DynamicPageDataMapper 各语句的参数对象
 */
public class DynamicDataWrapper {

    /**
     * 映射的业务表名
     */
    private final String tableName;

    /**
     * 映射的DSL(insert/update/delete/query...)
     */
    private final DynamicPageTableMappingDataSnapshot.DslDataMappingSnapshot dsl;

    /**
     * 当前操作对应的DSL(仅执行操作时有值)
     */
    private final String actionDsl;

    /**
     * DSL执行参数
     */
    private final Map<String, Object> params;

    /**
     * When ignorePage is true, the factories still set pageIndex to 1 and pageSize to
     * IGNORE_PAGE_FOR_SIZE.
     */
    private final boolean ignorePage;
    private final int pageIndex;
    private final int pageSize;

    /**
     * 当前用户
     */
    private TenantEmployeeContext.TenantUserModel currentUser;

    private DynamicDataWrapper(DynamicPageTableMappingDataSnapshot snapshot, String actionDsl,
                               boolean ignorePage, int pageIndex, int pageSize) {
        this.tableName = snapshot.getTableName();
        this.dsl = snapshot.getDsl();
        this.actionDsl = actionDsl;
        // Each wrapper gets its own map, which the factories and callers fill through addParam and
        // addParams.
        this.params = new HashMap<>();
        this.ignorePage = ignorePage;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * 查询数据
     *
     * @param snapshot   映射
     * @param conditions 查询条件(字段-值)
     */
    public static DynamicDataWrapper createForSearch(DynamicPageTableMappingDataSnapshot snapshot,
                                                     Map<String, Object> conditions,
                                                     boolean ignorePage, int pageIndex, int pageSize) {
        // actionDsl stays null for searches.
        DynamicDataWrapper wrapper = new DynamicDataWrapper(snapshot, null, ignorePage, pageIndex, pageSize);
        // Null conditions leave params empty. Otherwise each condition is copied as a top-level
        // key.
        if (conditions != null) {
            wrapper.addParams(conditions);
        }
        return wrapper;
    }

    /**
     * 保存数据(新增/修改/执行操作): 参数来自表单数据
     */
    public static DynamicDataWrapper create(DynamicPageTableMappingDataSnapshot snapshot,
                                            DynamicPageDataEntity entity,
                                            JsonProvider jsonProvider,
                                            DoActionType actionType) {
        // The action DSL is chosen by actionType before the params are filled.
        DynamicDataWrapper wrapper = new DynamicDataWrapper(snapshot, snapshot.getActionDsl(actionType),
                true, 1, CriteriaAbstract.IGNORE_PAGE_FOR_SIZE);
        // The snapshot writes the entity's values into this wrapper's params, so the wrapper has
        // to be built before this call.
        snapshot.buildAndFillWrapper(wrapper, entity, jsonProvider);
        return wrapper;
    }

    /**
     * 根据Id查询/删除数据
     */
    public static DynamicDataWrapper createForGetAndDeleteAction(DynamicPageTableMappingDataSnapshot snapshot,
                                                                 String pageId, String id) {
        DynamicDataWrapper wrapper = new DynamicDataWrapper(snapshot, null,
                true, 1, CriteriaAbstract.IGNORE_PAGE_FOR_SIZE);
        // The page id goes under both page id keys, so a statement using either name receives it.
        wrapper.addParam(DynamicConstants.DYNAMIC_SYS_PAGE_ID, pageId);
        wrapper.addParam(DynamicConstants.DYNAMIC_SYS_PAGE_ID2, pageId);
        wrapper.addParam(DynamicConstants.DYNAMIC_SYS_ID, id);
        return wrapper;
    }

    public void addParams(Map<String, Object> values) {
        // Later values replace earlier ones that have the same key.
        this.params.putAll(values);
    }

    public void addParam(String key, Object value) {
        this.params.put(key, value);
    }

    public void assignCurrentUser(TenantEmployeeContext.TenantUserModel currentUser) {
        this.currentUser = currentUser;
    }

    public String getTableName() {
        return tableName;
    }

    public DynamicPageTableMappingDataSnapshot.DslDataMappingSnapshot getDsl() {
        return dsl;
    }

    public String getActionDsl() {
        return actionDsl;
    }

    public Map<String, Object> getParams() {
        // Returns the map itself, not a copy, so the caller's changes reach the statement
        // parameters.
        return params;
    }

    public boolean isIgnorePage() {
        return ignorePage;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * 分页时跳过的行数
     */
    public int getSkip() {
        // Rows skipped before the page starts. For example, pageIndex 3 and pageSize 20 give 40,
        // while pageIndex 0 would give -20 and is clamped to 0.
        return Math.max((this.pageIndex - 1) * this.pageSize, 0);
    }

    public TenantEmployeeContext.TenantUserModel getCurrentUser() {
        return currentUser;
    }
}
