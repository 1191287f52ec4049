/*
 * Maps a row of the tenant_user_views view, giving a tenant user's push client id.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 租户用户(只读视图): 用户登入app时的推送客户端Id(cid)
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "tenant_user_views", autoResultMap = true)
public class TenantUserView extends EntityAbstract implements Aggregate {

    @TableId("id")
    private String id;

    /**
     * 推送客户端Id; 未登入过app时为空
     */
    @TableField("cid")
    private String cid;
}
