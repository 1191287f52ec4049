/*
 * Paged filter for contact lookups by organization, department and keyword, made on behalf of the
 * calling user. Lombok equality and hash code include the inherited paging fields.
 */
package com.synefen.api.interfaces.tenants.requests.tenantUsers;

import com.synefen.api.interfaces.PageRequestAbstract;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 通讯录查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class IMContactCriteria extends PageRequestAbstract {
    private String organizationId;
    private String departId;
    /**
     * 当前用户(租户用户Id)
     */
    private String userId;
    private String keyword;
}
