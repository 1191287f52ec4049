/*
 * Narrows Redis OM search streams of employee and station documents to a permission scope. Both
 * filters delegate to getScopes, which returns the selected supervising department ids when any
 * usable one exists and otherwise the operator's organization id. When neither is available,
 * getScopes throws instead of returning an empty scope.
 */
package com.synefen.tenant.open.document.domains.utils;

import com.synefen.tenant.bcx.infrastructures.exceptions.NoAllowedTenantException;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument$;
import com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument;
import com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument$;
import com.redis.om.spring.search.stream.SearchStream;

import java.util.Collection;

import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 文档的数据范围过滤: 文档的 scopePermissions 含有单位Id与监管部门Id(及业务授权的范围Id)。
 * 选择了监管部门时, 取这些监管部门范围内的数据; 否则取操作人所属单位的数据。
 */
public class DocumentScopeFilterUtils {

    /**
     * @param institutional    操作人单位的机构类型(范围由单位/监管部门决定, 不参与过滤)
     * @param organizationId   操作人单位Id
     * @param organizationName 操作人单位名称(不参与过滤)
     * @param superviseDepartIds 选择的监管部门Id
     */
    public static SearchStream<RdEmployeeDocument> basicFilterEmployee(SearchStream<RdEmployeeDocument> searchStream,
                                                                       String institutional,
                                                                       String organizationId,
                                                                       String organizationName,
                                                                       Collection<String> superviseDepartIds) {
        // in matches a document when any of the scope ids is present in its scopePermissions.
        return searchStream.filter(RdEmployeeDocument$.SCOPE_PERMISSIONS.in(getScopes(organizationId, superviseDepartIds)));
    }

    /**
     * @param institutional      操作人单位的机构类型(范围由单位/监管部门决定, 不参与过滤)
     * @param organizationId     操作人单位Id
     * @param superviseDepartIds 选择的监管部门Id
     */
    public static SearchStream<RdSecurityStationDocument> basicFilterStation(SearchStream<RdSecurityStationDocument> searchStream,
                                                                             String institutional,
                                                                             String organizationId,
                                                                             Collection<String> superviseDepartIds) {
        // Applies the same scope rule as the employee filter, this time to the station documents'
        // scopePermissions.
        return searchStream.filter(RdSecurityStationDocument$.SCOPE_PERMISSIONS.in(getScopes(organizationId, superviseDepartIds)));
    }

    /**
     * 数据范围: 选择的监管部门Id, 未选择时为操作人所属单位Id(其他文档按 scopePermissions 过滤时同样使用)
     */
    public static String[] getScopes(String organizationId, Collection<String> superviseDepartIds) {
        if (!CollectionUtils.isEmpty(superviseDepartIds)) {
            // Blank entries and duplicates are dropped: ["d1", "", "d1", null] yields ["d1"].
            String[] departIds = superviseDepartIds.stream().filter(StringUtils::hasLength).distinct().toArray(String[]::new);
            // If every selected id was blank the method falls back to the organization, so ["",
            // null] behaves as no selection.
            if (departIds.length > 0) {
                return departIds;
            }
        }
        // Throwing here means the filter never runs with an empty list of scope ids.
        if (!StringUtils.hasLength(organizationId)) {
            throw new NoAllowedTenantException("缺少操作人的单位信息, 无法确定数据范围");
        }
        return new String[]{organizationId};
    }
}
