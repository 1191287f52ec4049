package com.synefen.tenant.open.jdks;

import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.open.infrastructures.enums.DeskType;
import com.synefen.tenant.open.jdks.requests.EmployeeAdvanceRequest;
import com.synefen.tenant.open.jdks.requests.EmployeeDutyStatusRequest;
import com.synefen.tenant.open.jdks.requests.EmployeeSearchRequest;
import com.synefen.tenant.open.jdks.responses.EmployeeAdvanceResponse;
import com.synefen.tenant.open.jdks.responses.EmployeeCountResponse;
import com.synefen.tenant.open.jdks.responses.EmployeeDetailResponse;
import com.synefen.tenant.open.jdks.responses.EmployeeDutyStatusResponse;
import com.synefen.tenant.open.jdks.responses.EmployeeOverviewResponse;

import java.util.Collection;

/**
 * Read-side employee queries. get takes a DeskType alongside the employee ID, so one employee can
 * be read for different desk types. The two search overloads differ only by request type.
 * EmployeeSearchRequest returns online employees as a plain collection, and EmployeeAdvanceRequest
 * returns an EntityCollection. The ID-mapping methods turn organization or station IDs into
 * employee IDs. getEmployeeNumberByStationId returns a count response for one station.
 */
public interface EmployeeReaderRpcProvider {

    /**
     * 根据 员工ID 获取员工详情 可能是手机端
     *
     * @param employeeId 员工ID
     * @param deskType   {@link DeskType}
     * @return 员工详情 {@link EmployeeDetailResponse}
     */
    EmployeeDetailResponse get(String employeeId, DeskType deskType);


    /**
     * 查询 组织或者单位下的 在线员工 支持天地图
     *
     * @param request {@link EmployeeSearchRequest}
     * @return 返回当前组织员工 {@link EmployeeOverviewResponse}
     */
    Collection<EmployeeOverviewResponse> search(EmployeeSearchRequest request);


    /**
     * 根据组织ID或者单位ID 获取 员工集合
     *
     * @param organizationIds 组织ID或者单位ID
     * @return 组织员工集合 EmployeeIds
     */
    Collection<String> getEmployeeIdsByOrganizationIds(final Collection<String> organizationIds);


    /**
     * 根据岗位 ID获取对应的 员工id
     *
     * @param stationIds 岗位ID集合
     * @return 员工ID集合
     */
    Collection<String> getEmployeeIdsByStationIds(final Collection<String> stationIds);


    /**
     * 批量获取员工信息（岗位基本信息）
     *
     * @param employeeIds 员工ID集合
     * @return 员工基本信息（岗位基本信息）
     */
    Collection<EmployeeOverviewResponse> getEmployeeOverviewByIds(final Collection<String> employeeIds);


    /**
     * 获取当前租户下所有的高级员工
     *
     * @param advanceRequest {@link EmployeeAdvanceRequest}
     * @return EmployeeAdvanceResponses {@link EmployeeAdvanceResponse}
     */
    EntityCollection<EmployeeAdvanceResponse> search(EmployeeAdvanceRequest advanceRequest);


    /**
     * 根据岗位id获取岗位上所有员工
     *
     * @param stationId 岗位id
     * @return 岗位上员工个数（岗位基本信息）
     */
    EmployeeCountResponse getEmployeeNumberByStationId(final String stationId);


    /**
     * 批量根据岗位id获取岗位上所有员工信息
     *
     * @param request 岗位信息
     * @return 信息
     */
    Collection<EmployeeDutyStatusResponse> getEmployeesByStationIdAndDutyStatus(final EmployeeDutyStatusRequest request);
}
