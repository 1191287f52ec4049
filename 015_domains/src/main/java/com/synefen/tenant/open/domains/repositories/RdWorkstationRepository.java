package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RdWorkstationEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

/**
 * getCountOfStationsByEmployeeId returns a primitive long, so it must always yield a number and
 * can never return null.
 */
public interface RdWorkstationRepository extends RepositoryBase<RdWorkstationEntity> {

    /**
     * 获取工位信息
     *
     * @param userId the user id
     * @return the workstations
     */
    Collection<RdWorkstationEntity>  getByEmployeeId(String userId);

    /**
     * 获取人员的工位站点数
     *
     * @param id the id
     * @return count of stations by employee id
     */
    long getCountOfStationsByEmployeeId(String id);

}
