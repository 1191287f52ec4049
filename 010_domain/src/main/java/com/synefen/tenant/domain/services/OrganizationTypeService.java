package com.synefen.tenant.domain.services;

import com.synefen.api.interfaces.tenants.requests.organizationType.OrganizationTypeCreateRequest;
import com.synefen.api.interfaces.tenants.requests.organizationType.OrganizationTypeUpdateRequest;
import com.synefen.tenant.domain.entities.OrganizationTypeEntity;

import java.util.Collection;

/**
 * Types are keyed by a primitive long id, so a null id cannot be passed. Listing goes by the
 * owning organization's string id.
 */
public interface OrganizationTypeService {

    /**
     * 保存组织类型
     *
     * @param request 组织类型
     */
    void save(OrganizationTypeCreateRequest request);

    /**
     * 删除组织类型
     *
     * @param id 组织类型id
     */
    void delete(long id);

    /**
     * 更新组织类型
     *
     * @param request 组织类型更新的请求
     */
    void update(OrganizationTypeUpdateRequest request);

    /**
     * 通过id查找组织类型
     *
     * @param id 要查找的id
     * @return 返回组织类型
     */
    OrganizationTypeEntity findById(long id);

    /**
     * 检索所有组织类型通过共享id
     *
     * @param organizationId 企业id
     * @return 返回所有组织类型
     */
    Collection<OrganizationTypeEntity> findByOrganizationId(String organizationId);

}
