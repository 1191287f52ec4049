/*
 * Declares the lifecycle of relationships between organizations: a join request, status and
 * counterpart-info updates, and bulk deletion by primary key. Join and the status update take API
 * request types, while the info update takes a domain command. The status update and delete also
 * take the acting organization id separately from the request or ids.
 */
package com.synefen.tenant.domain.services;

import com.synefen.api.interfaces.tenants.requests.organizationRelationship.OrganizationRelationshipCreateRequest;
import com.synefen.api.interfaces.tenants.requests.organizationRelationship.OrganizationRelationshipStatusUpdateRequest;
import com.synefen.tenant.domain.services.commands.organizationrelationship.OrganizationRelationshipInfoUpdateCommand;

import java.util.Collection;

public interface OrganizationRelationshipService {

    /**
     * 发起加入请求
     *
     * @param request 要创建的组织关系
     */
    void join(OrganizationRelationshipCreateRequest request);

    /**
     * 更新组织关系状态
     *
     * @param organizationId 组织id
     * @param request        请求
     */
    void updateOrganizationRelationshipStatus(String organizationId, OrganizationRelationshipStatusUpdateRequest request);

    /**
     * 更新对方组织信息
     *
     * @param command
     */
    void updateOrganizationRelationshipInfo(OrganizationRelationshipInfoUpdateCommand command);

    /**
     * 删除
     *
     * @param ids            要删除的组织关系的主键id
     * @param organizationId 组织id
     */
    void delete(Collection<Long> ids, String organizationId);

}
