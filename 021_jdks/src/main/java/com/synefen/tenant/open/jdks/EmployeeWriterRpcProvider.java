package com.synefen.tenant.open.jdks;

import com.synefen.tenant.open.jdks.requests.EmployeeTrackRequest;
import com.synefen.tenant.open.jdks.requests.UpdateEmployeeLocationRequest;
import com.synefen.tenant.open.jdks.requests.UpdateGeoEmployeeRequest;
import com.synefen.tenant.open.jdks.responses.EmployeeTrackResponse;

import java.util.Collection;

/**
 * Employee write side, mostly cache refreshes; the flush methods return affected rows. flush2Redis
 * is keyed by organization or unit ID, while flush2RedisByTenantUserIds is keyed by actual
 * employee ID, so the two ID kinds must not be swapped. clearNonUsedEmployees is overloaded: an
 * int is an expiry in days, and a collection lists specific employee IDs. flush2DbRedis takes one
 * ID string, not a collection.
 */
public interface EmployeeWriterRpcProvider {

    /**
     * 员工或者单位刷新到数据仓库 redis中
     *
     * @param organizationIds 员工或者单位ID
     * @param isWithStation   单位查询是否需要下属单位详情
     * @return 影响行
     */
    int flush2Redis(final Collection<String> organizationIds, boolean isWithStation);


    /**
     * 员工刷新到数据仓库 redis中
     * @param  ids 实际的员工ID
     * @return 影响行
     */
    int flush2RedisByTenantUserIds(final Collection<String> ids);

    /**
     * 员工岗位  信息刷入 redis
     *
     * @param ids 员工ID
     * @return 影响行
     */
    int flushStation2Redis(final Collection<String> ids);

    /**
     * 员工信息修改
     *
     * @param request {@link UpdateGeoEmployeeRequest }
     */
    void update(final UpdateGeoEmployeeRequest request);

    /**
     * 员工刷新到数据仓库 db redis中
     *
     * @param organizationIds 员工或者单位ID
     */
    void flush2DbRedis(final String organizationIds);

    /**
     * 根据员工ID 获取岗位id
     *
     * @param employeeIds 员工ID
     * @return 岗位ID集合
     */
    Collection<String> getStationIdsByEmployeeIds(final Collection<String> employeeIds);

    /**
     * 获取人员的轨迹信息
     *
     * @param request {@link  EmployeeTrackRequest}
     * @return {@link EmployeeTrackResponse}s
     */
    Collection<EmployeeTrackResponse> getTrackLocations(final EmployeeTrackRequest request);

    /**
     * 获取 在线员工ID
     *
     * @param pageIndex 页码
     * @param pageSize  每页数目
     * @return EmployeeIds
     */
    Collection<String> getCheckingEmployeeIds(final int pageIndex, final int pageSize);

    /**
     * 清除无效的员工缓存
     *
     * @param expireDays 过期天数
     * @return 数目
     */
    int clearNonUsedEmployees(final int expireDays);

    /**
     * 清除离线的员工缓存
     * @param ids 员工ID列表
     * @return 数目
     */
    int clearNonUsedEmployees(final Collection<String> ids);


    /**
     * 批量修改定位信息
     *
     * @param requests {@link UpdateEmployeeLocationRequest}
     */
    void batchUpdateLocations(final UpdateEmployeeLocationRequest requests);
}
