package com.synefen.tenant.bcx.domains.repositories;

import com.synefen.tenant.bcx.domains.criterias.DynamicQueryCriteria;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;

import java.util.Map;

/**
 * 动态查询仓库
 */
public interface DynamicQueryRepository {

    /**
     * 根据查询条件进行搜索
     * @param criteria
     * @return
     */
    EntityCollection<Map<String, Object>> search(DynamicQueryCriteria criteria);

}
