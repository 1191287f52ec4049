package com.synefen.tenant.bcx.domains.repositories;

import com.synefen.tenant.bcx.domains.entities.BusOrganRegistryFormsEntity;
import com.synefen.tenant.bcx.domains.repositories.criterias.OrganRegistryFormsSearchCriteria;
import com.synefen.tenant.bcx.infrastructures.EntityCollection;
import com.synefen.tenant.bcx.infrastructures.repositories.RepositoryBase;

import java.sql.Timestamp;
import java.util.List;

/**
 * Organization registry form repository. findByCondition returns a single entity for an
 * organization, form type and organization status; batchMarkAsDeleted gives every id in the batch
 * the same caller-supplied delete time.
 */
public interface OrganRegistryFormsRepository extends RepositoryBase<BusOrganRegistryFormsEntity> {

    /**
     * 组织建档搜索
     *
     * @param criteria 查询条件
     * @return 结果
     */
    EntityCollection<BusOrganRegistryFormsEntity> search(OrganRegistryFormsSearchCriteria criteria);

    /**
     * 根据条件查询
     *
     * @param organId 组织ID
     * @param formType 表单
     * @param organStatus 组织状态
     * @return 结果
     */
    BusOrganRegistryFormsEntity findByCondition(String organId, String formType, String organStatus);

    /**
     * 根据id集合查询企业建档信息
     *
     * @param ids 企业建档id集合
     * @return 企业建档信息
     */
    List<BusOrganRegistryFormsEntity> getByIds(List<String> ids);

    /**
     * 批量删除企业建档
     *
     * @param ids         企业建档id集合
     * @param deleteTime  删除时间
     */
    void batchMarkAsDeleted(List<String> ids, Timestamp deleteTime);
}
