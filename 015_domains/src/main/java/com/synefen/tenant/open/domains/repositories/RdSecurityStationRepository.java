package com.synefen.tenant.open.domains.repositories;

import com.synefen.tenant.open.domains.entities.RdSecurityStationEntity;
import com.synefen.tenant.open.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

/**
 * getByPage takes a start index, not a page number: with pageSize 20, the third page starts at
 * index 40. getByIds takes several pk ids despite its singular parameter name.
 */
public interface RdSecurityStationRepository extends RepositoryBase<RdSecurityStationEntity> {

    /**
     * 获取安全人员站点
     *
     * @param ids
     * @return
     */
    Collection<RdSecurityStationEntity> getByPage(Collection<String> ids, int startIndex, int pageSize);

    /**
     * 更新站点人数
     *
     * @param stationIds
     */
    void updateCountOfSecurityMen(Collection<String> stationIds);

    /**
     * 根据nopkid获取信息
     *
     * @param noPkId 无pkid
     * @return 记录 by no pk id
     */
    RdSecurityStationEntity getByNoPkId(String noPkId);

    /**
     * 根据pkid获取站点信息
     *
     * @param pkId pkid
     * @return by pk id
     */
    Collection<RdSecurityStationEntity> getByIds(Collection<String> pkId);

    /**
     * 获取过期站点顶层记录
     *
     * @param limit
     * @return
     */
    Collection<String> getInvalidStationIds(int limit);
}
