package com.synefen.api.interfaces.tenants.requests.organizationRelationship;

import java.io.Serializable;

/**
 * 修改组织关系的状态
 */
public class OrganizationRelationshipStatusUpdateRequest implements Serializable {
}
