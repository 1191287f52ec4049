package com.synefen.api.interfaces.tenants.requests.organizationType;

import java.io.Serializable;

/**
 * 修改组织类型
 */
public class OrganizationTypeUpdateRequest implements Serializable {
}
