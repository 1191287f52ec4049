package com.synefen.tenant.bcx.domains.repositories;

import com.synefen.tenant.bcx.domains.criterias.DynamicPageDataCriteria;
import com.synefen.tenant.bcx.domains.entities.DynamicPageDataEntity;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.enums.DoActionType;
import com.synefen.tenant.bcx.infrastructures.repositories.RepositoryBase;

import java.util.Collection;

/**
 * 表单数据通用数据操作仓库
 */
public interface DynamicPageDataRepository extends RepositoryBase<DynamicPageDataEntity> {

    /**
     * 搜索数据
     *
     * @param criteria 搜索条件
     * @return 表单数据集合包装
     */
    EntityCollection<DynamicPageDataEntity> search(DynamicPageDataCriteria criteria);

    /**
     * 根据ID查询数据
     *
     * @param formUid 表单UID
     * @param dataId  数据ID
     * @return 数据
     */
    DynamicPageDataEntity getById(String formUid, String dataId);

    /**
     * 根据数据ID删除记录
     * @param formUid
     * @param dataId
     */
    void delete(String formUid, String dataId);

    /**
     * 批量插入表单数据
     *
     * @param entities 实体集合
     */
    void batchInsert(Collection<DynamicPageDataEntity> entities);

    /**
     * 执行操作类型
     *
     * @param entity     实体数据
     * @param actionType 操作类型
     */
    void doAction(DynamicPageDataEntity entity, DoActionType actionType);
}
