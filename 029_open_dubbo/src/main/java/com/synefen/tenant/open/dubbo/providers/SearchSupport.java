/*
 * Holds the static helpers shared by providers in this package: resolving the logged-in user from
 * TenantContext, scoping department and organization filters by role, paging a Redis OM
 * SearchStream, and reading coordinates. The private constructor keeps the class from being
 * instantiated.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.redis.om.spring.search.stream.SearchStream;
import com.synefen.tenant.bcx.infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.bcx.infrastructures.valueTypes.LonLatValueType;
import com.synefen.tenant.open.infrastructures.exceptions.UnAuthorizedTenantException;
import com.synefen.tenant.open.infrastructures.utils.LonLatValueTypeUtils;
import com.synefen.tenant.open.jdks.requests.SearchRequestAbstract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.data.geo.Point;

/**
 * 查询的公共部分: 当前用户及其数据范围, 分页, 坐标
 */
final class SearchSupport {

    private SearchSupport() {
    }

    static TenantEmployeeContext.TenantUserModel currentUser() {
        // A missing user in the tenant context is turned into UnAuthorizedTenantException, so
        // callers can rely on a non-null result.
        var user = TenantContext.getInstance().getUserContext().get();
        if (user == null) {
            throw new UnAuthorizedTenantException();
        }
        return user;
    }

    /**
     * 监管部门的用户: 所选且授权给他的监管部门(未选择或所选的均未授权时为全部授权的监管部门); 其他用户没有监管部门的范围(按其单位)
     */
    static Collection<String> superviseDepartIds(TenantEmployeeContext.TenantUserModel user, Collection<String> selectedDepartIds) {
        // Differs from superviseDepartIdsOrSelected in one way: non-supervise users get an empty
        // list here, and their selection is discarded.
        return user.isSuperviseDepartRole() ? user.getMatchedSuperviseDepartIds(selectedDepartIds) : Collections.emptyList();
    }

    /**
     * 数据范围: 监管部门的人员看其授权的监管部门(所选的部分), 其他人员看本单位及其下属单位(organizationIds), 所选的监管部门仍为条件
     */
    static Collection<String> superviseDepartIdsOrSelected(TenantEmployeeContext.TenantUserModel user, Collection<String> selected) {
        // Non-supervise users get their selection back unchanged, which may be null or empty.
        return user.isSuperviseDepartRole() ? user.getMatchedSuperviseDepartIds(selected) : selected;
    }

    /**
     * 非监管部门的用户: 本单位及其下属单位; 监管部门的用户为空(不限)
     */
    static Collection<String> organizationIds(TenantEmployeeContext.TenantUserModel user) {
        // Copies the permission array into a mutable list. The null returned for
        // supervise-department users means no organization limit.
        return user.isSuperviseDepartRole() ? null : new ArrayList<>(Arrays.asList(user.getNoSuperviseScopePermissions()));
    }

    /**
     * 一页的数据(pageIndex从1开始); 每页数量不大于0时不分页
     */
    static <E> List<E> page(SearchStream<E> stream, SearchRequestAbstract request) {
        if (request.getPageSize() > 0) {
            // Page indexes start at 1, and an index of 0 or below is clamped to skip nothing.
            // Example: pageIndex 3 with pageSize 20 gives skip 40 and limit 20. The long cast
            // keeps the product from overflowing int.
            stream = stream.skip((long) Math.max(request.getPageIndex() - 1, 0) * request.getPageSize()).limit(request.getPageSize());
        }
        return stream.collect(Collectors.toList());
    }

    static Double latitude(Point point) {
        // With Spring's Point, y carries latitude and x carries longitude.
        return point == null ? null : point.getY();
    }

    static Double longitude(Point point) {
        return point == null ? null : point.getX();
    }

    /**
     * 数据库中的坐标 {"lat":..,"lon":..}
     */
    static LonLatValueType lonLat(String json) {
        var lonLat = LonLatValueTypeUtils.translate(json);
        // A null or untranslatable value yields an empty LonLatValueType instead of null.
        return lonLat == null ? new LonLatValueType() : lonLat;
    }
}
