/*
 * Declares storage for the binding between security stations and people. Besides RepositoryBase's
 * generic operations, it returns per-station head counts as SecurityStationCountDTO rows for a set
 * of station ids. It refreshes the station bindings of a set of employee ids without returning
 * anything. It also fetches a single entity by its noPkId rather than by primary key.
 */
package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.dtos.SecurityStationCountDTO;
import com.synefen.tenant.open.domains.entities.RdSecurityStationPersonEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

public interface RdSecurityStationPersonRepository extends RepositoryBase<RdSecurityStationPersonEntity> {

    /**
     * 获取站点项目部人数
     *
     * @param stationIds
     * @return
     */
    Collection<SecurityStationCountDTO> getCountOfPersonByStationIds(Collection<String> stationIds);

    /**
     * 刷新站点绑定人员
     *
     * @param employeeIds the employee ids
     */
    void refreshEmployeeStationByEmployeeIds(Collection<String> employeeIds);

    /**
     * 获取实体
     *
     * @param noPkId
     * @return
     */
    RdSecurityStationPersonEntity getByNoPkId(String noPkId);

    
}
