/*
 * Declares combined queries that join employees, security stations, organizations, devices and
 * project roadmaps, and return views, DTOs and counts instead of entities. Batch methods take a
 * collection of ids and answer with a collection, while the single-id count methods answer with
 * one boxed Long per call.
 */
package com.synefen.tenant.open.domains.readers;

import com.synefen.tenant.open.document.domains.dtos.RdCompanyCountOfSecurityManDTO;
import com.synefen.tenant.open.document.domains.dtos.RdCompanyCountOfStationDTO;
import com.synefen.tenant.open.domains.criterias.ProjectRoadmapCriteria;
import com.synefen.tenant.open.domains.dtos.ProjectRoadmapDTO;
import com.synefen.tenant.open.domains.dtos.SecurityStationSuperviseDTO;
import com.synefen.tenant.open.domains.views.RdDeviceDeskServiceScopeView;
import com.synefen.tenant.open.domains.views.RdTenantUserAccountView;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;

import java.util.Collection;

public interface RdCompositedReader {
    /**
     * Batch lookup keyed by employee ids, so callers pass the whole id set in one call instead of
     * looping per employee.
     */
    public Collection<RdDeviceDeskServiceScopeView> getByEmployeeIds(Collection<String> employeeIds);

    /***
     * 根据id获取管理员账号信息
     * @param id
     * @return
     */
    public RdTenantUserAccountView getUserById(String id);

    public Collection<SecurityStationSuperviseDTO> getValidSecurityStationSupervisesByEmployeeIds(Collection<String> employeeIds);

    /**
     * A boxed Long comes back, so a null result can be represented and unboxing it into a long
     * would throw; the same holds for the two count methods that follow.
     */
    public Long getCountOfSecurityManByOrganizationId(String organizationId);

    public Long getCountOfSecurityManByStationId(String stationId);

    public Long getCountOfActivityStationByOrganizationId(String organizationId);


    /**
     * 根据单位IDS 获取单位安全管理人数数据
     *
     * @param organizationIds
     * @return
     */
    Collection<RdCompanyCountOfSecurityManDTO> getCountOfSecurityManByOrganizationIds(Collection<String> organizationIds);


    /**
     * 根据单位IDS 获取岗点数据
     *
     * @param organizationIds
     * @return
     */
    Collection<RdCompanyCountOfStationDTO> getCountOfStationByOrganizationIds(Collection<String> organizationIds);

    /**
     * The only method in this reader whose result is wrapped in EntityCollection rather than a
     * plain Collection, a view or a Long.
     */
    EntityCollection<ProjectRoadmapDTO> search(ProjectRoadmapCriteria criteria);

    /**
     * 根据员工ids 获取智能安全帽/智能安全腰带设备绑定的上级 数字岗
     * @param employeeIds
     * @return
     */
    Collection<RdDeviceDeskServiceScopeView> getSuperiorDeskByBoundEmployeeIds(Collection<String> employeeIds);
}
