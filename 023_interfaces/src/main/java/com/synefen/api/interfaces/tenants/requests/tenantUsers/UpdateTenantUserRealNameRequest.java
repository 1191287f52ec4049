/*
 * Serializable update keyed by a document number. It carries the new real-name authentication
 * status enum and a free-text result.
 */
package com.synefen.api.interfaces.tenants.requests.tenantUsers;

import com.synefen.Infrastructures.enums.RealNameAuthenticatedStatus;

import java.io.Serializable;

import lombok.Data;

/**
 * 按证件号码更新实名认证结果
 */
@Data
public class UpdateTenantUserRealNameRequest implements Serializable {
    private String number;
    private RealNameAuthenticatedStatus status;
    private String result;
}
