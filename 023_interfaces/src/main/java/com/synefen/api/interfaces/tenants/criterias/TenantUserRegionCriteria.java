/*
 * Serializable Lombok data holder carrying a single region string used to filter tenant users.
 */
package com.synefen.api.interfaces.tenants.criterias;

import java.io.Serializable;

import lombok.Data;

/**
 * 按地区查询用户
 */
@Data
public class TenantUserRegionCriteria implements Serializable {
    private String region;
}
