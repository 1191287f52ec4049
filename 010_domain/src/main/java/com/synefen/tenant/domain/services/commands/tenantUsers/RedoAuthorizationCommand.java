/*
 * Immutable request to restart real-name verification for the user with the given id, plus a flag
 * for whether the verification result must be checked. The static create method simply calls the
 * constructor, and validate adds one id check after the base command checks.
 */
package com.synefen.tenant.domain.services.commands.tenantUsers;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;

import org.springframework.util.StringUtils;

/**
 * 重新发起实名认证
 */
public class RedoAuthorizationCommand extends CommandAbstract {
    private final String id;
    /**
     * 是否需要核验认证结果
     */
    private final boolean checkAuthenticate;

    public RedoAuthorizationCommand(String id, boolean checkAuthenticate) {
        this.id = id;
        this.checkAuthenticate = checkAuthenticate;
    }

    public static RedoAuthorizationCommand create(String id, boolean checkAuthenticate) {
        return new RedoAuthorizationCommand(id, checkAuthenticate);
    }

    @Override
    public void validate() {
        super.validate();
        // hasLength fails on both null and zero-length text, so an absent id and an empty id are
        // rejected the same way.
        if (!StringUtils.hasLength(this.getId())) {
            throw new ArgumentTenantException("Id不能为空");
        }
    }

    public String getId() {
        return id;
    }

    public boolean isCheckAuthenticate() {
        return checkAuthenticate;
    }
}
