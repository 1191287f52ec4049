/*
 * Serializable Lombok data holder that pairs a login name with the new password to set for it.
 */
package com.synefen.api.interfaces.tenants.requests.employees;

import java.io.Serializable;

import lombok.Data;

/**
 * 重置登录密码
 */
@Data
public class ResetPassWordRequest implements Serializable {
    private String loginName;
    private String newPassword;
}
