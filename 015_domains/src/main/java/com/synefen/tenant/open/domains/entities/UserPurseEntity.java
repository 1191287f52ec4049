/*
 * Maps a row of user_purses, which holds a user's point balance and last update time. The class
 * itself has no methods that change points.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;

import java.sql.Timestamp;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 用户账户(积分); 积分只通过交易(user_purse_transactions)变更
 */
@Data
@EqualsAndHashCode(callSuper = false)
@TableName(value = "user_purses", autoResultMap = true)
public class UserPurseEntity extends EntityAbstract implements Aggregate {

    @TableId("id")
    private String id;

    /**
     * The field is a primitive long, so a new instance starts at 0 points and the value is never
     * null.
     */
    @TableField("points")
    private long points;

    @TableField("last_updated_time")
    private Timestamp lastUpdatedTime;
}
