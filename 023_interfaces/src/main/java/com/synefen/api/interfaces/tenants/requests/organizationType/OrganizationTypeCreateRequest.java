package com.synefen.api.interfaces.tenants.requests.organizationType;

import java.io.Serializable;

/**
 * 新建组织类型
 */
public class OrganizationTypeCreateRequest implements Serializable {
}
