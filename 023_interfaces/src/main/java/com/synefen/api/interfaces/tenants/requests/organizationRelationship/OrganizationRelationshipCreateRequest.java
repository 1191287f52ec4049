package com.synefen.api.interfaces.tenants.requests.organizationRelationship;

import java.io.Serializable;

/**
 * 加入组织关系
 */
public class OrganizationRelationshipCreateRequest implements Serializable {
}
