/*
 * Mapper for page data in which every added statement takes a DynamicDataWrapper instead of an
 * entity, and reads return plain column-to-value maps, so the row shape is set by each call.
 */
package com.synefen.tenant.bcx.domains.mappers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.synefen.tenant.bcx.domains.entities.DynamicPageDataEntity;
import com.synefen.tenant.bcx.domains.wrappers.DynamicDataWrapper;

import java.util.Collection;
import java.util.Map;

public interface DynamicPageDataMapper extends BaseMapper<DynamicPageDataEntity> {

    /**
     * The int result is the affected row count, as for dynamicDelete and dynamicDoAction.
     */
    int dynamicInsert(DynamicDataWrapper data);

    void dynamicUpdate(DynamicDataWrapper dslData);

    int dynamicDelete(DynamicDataWrapper dynamicDataWrapper);

    Map<String,Object> getDslById(DynamicDataWrapper dynamicDataWrapper);

    Collection<Map<String, Object>> dynamicSearch(DynamicDataWrapper dynamicDataWrapper);

    /**
     * Takes the same wrapper type as dynamicSearch, so one wrapper can drive both the row list and
     * its count.
     */
    long dynamicCount(DynamicDataWrapper dynamicDataWrapper);

    void dynamicInsertOnDuplicateUpdate(DynamicDataWrapper parameter);

    int dynamicDoAction(DynamicDataWrapper dynamicDataWrapper);
}
