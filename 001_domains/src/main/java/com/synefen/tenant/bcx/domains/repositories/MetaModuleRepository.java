package com.synefen.tenant.bcx.domains.repositories;

import com.synefen.tenant.bcx.domains.entities.MetaModuleEntity;
import com.synefen.tenant.bcx.domains.repositories.criterias.MetaModuleSearchCriteria;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.repositories.RepositoryBase;

import java.sql.Timestamp;
import java.util.List;

/**
 * @功能说明: 功能模块
 */
public interface MetaModuleRepository extends RepositoryBase<MetaModuleEntity> {

    /**
     * 搜索功能模块数据
     *
     * @return 结果
     */
    EntityCollection<MetaModuleEntity> search(MetaModuleSearchCriteria criteria);

    /**
     * 根据Id集合查询功能模块
     *
     * @param ids 模块Id集合
     * @return 结果
     */
    List<MetaModuleEntity> getByIds(List<String> ids);

    /**
     * 批量删除模块
     *
     * @param ids         模块id集合
     * @param deleteTime  删除时间
     */
    void batchMarkAsDeleted(List<String> ids, Timestamp deleteTime);
}
