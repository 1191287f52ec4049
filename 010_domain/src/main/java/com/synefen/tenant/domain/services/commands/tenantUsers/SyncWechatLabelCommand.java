/*
 * Immutable request that records a WeChat identifier and nickname for the user found by id.
 * validate requires the id and the identifier but accepts a missing nickname, so a caller may sync
 * the identifier alone.
 */
package com.synefen.tenant.domain.services.commands.tenantUsers;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;

import org.springframework.util.StringUtils;

/**
 * 同步用户的微信标识及昵称
 */
public class SyncWechatLabelCommand extends CommandAbstract {
    private final String id;
    private final String openId;
    private final String nicky;

    public SyncWechatLabelCommand(String id, String openId, String nicky) {
        this.id = id;
        this.openId = openId;
        this.nicky = nicky;
    }

    public static SyncWechatLabelCommand create(String id, String openId, String nicky) {
        return new SyncWechatLabelCommand(id, openId, nicky);
    }

    @Override
    public void validate() {
        super.validate();
        // The checks run in order, so when both the id and the identifier are missing, the id
        // message is the one thrown.
        if (!StringUtils.hasLength(this.getId())) {
            throw new ArgumentTenantException("Id不能为空");
        }
        if (!StringUtils.hasLength(this.getOpenId())) {
            throw new ArgumentTenantException("微信标识不能为空");
        }
    }

    public String getId() {
        return id;
    }

    public String getOpenId() {
        return openId;
    }

    public String getNicky() {
        return nicky;
    }
}
