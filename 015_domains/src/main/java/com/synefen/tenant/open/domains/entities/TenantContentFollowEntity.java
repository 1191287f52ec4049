/*
 * Maps one row of the tenant_content_follows table to an entity that records whether some content
 * is followed. The constructor stamps the creation time. create sets the identity fields and then
 * calls markFollowed, so a new record always starts in the followed state. markUnfollowed flips
 * the flag back and records who unfollowed.
 */
package com.synefen.tenant.open.domains.entities;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.synefen.tenant.bcx.infrastructures.entities.Aggregate;
import com.synefen.tenant.bcx.infrastructures.entities.EntityAbstract;
import com.synefen.tenant.open.infrastructures.enums.ContentFollowType;

import java.sql.Timestamp;
import java.time.Instant;

import lombok.AccessLevel;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;
import org.apache.ibatis.type.EnumOrdinalTypeHandler;
import org.apache.ibatis.type.JdbcType;

@FieldDefaults(level = AccessLevel.PRIVATE)
@Getter
@Setter
@ToString(callSuper = false)
@EqualsAndHashCode(callSuper = false)
@TableName(value = "tenant_content_follows", autoResultMap = true)
public class TenantContentFollowEntity extends EntityAbstract implements Aggregate {

    @TableField(value = "id")
    private Long id;

    /**
     * Written as a TINYINT holding the enum's ordinal, so the order of the ContentFollowType
     * constants must stay fixed.
     */
    @TableField(value = "follow_type", jdbcType = JdbcType.TINYINT, javaType = true, typeHandler = EnumOrdinalTypeHandler.class)
    private ContentFollowType followType;

    @TableField(value = "content_follow_id")
    private String contentFollowId;

    /**
     * A primitive boolean, so it is false before any mark call and can never be null.
     */
    @TableField(value = "is_followed")
    private boolean followed;

    @TableField(value = "followed_time")
    private Timestamp followedTime;

    @TableField(value = "unfollowed_time")
    private Timestamp unfollowedTime;

    @TableField(value = "device_no")
    private String deviceNo;

    @TableField(value = "follow_user_id")
    private String followUserId;

    @TableField(value = "unfollow_user_id")
    private String unfollowUserId;

    /**
     * 仅仅设置第一次创建时间
     */
    @TableField(value = "created_time")
    private Timestamp createdTime;

    public TenantContentFollowEntity() {

        var timestamp = Timestamp.from(Instant.now());
        this.setCreatedTime(timestamp);
    }

    /**
     * Overwrites deviceNo and followUserId and resets followedTime to now. Fields set by an
     * earlier unfollow, such as unfollowUserId, are left as they were.
     */
    public void markFollowed(String deviceNo, String userId) {

        this.setFollowed(true);
        this.setFollowedTime(Timestamp.from(Instant.now()));
        this.setDeviceNo(deviceNo);
        this.setFollowUserId(userId);
    }

    /**
     * Only the flag and unfollowUserId change. unfollowedTime is not set here, and followedTime
     * and followUserId keep their last values.
     */
    public void markUnfollowed(String userId) {

        this.setFollowed(false);
        this.setUnfollowUserId(userId);

    }

    public static TenantContentFollowEntity create(Long id, ContentFollowType followType,
            String contentFollowId, String deviceNo, String followUserId) {

        TenantContentFollowEntity contentFollow = new TenantContentFollowEntity();

        contentFollow.setId(id);
        contentFollow.setFollowType(followType);
        contentFollow.setContentFollowId(contentFollowId);

        // Instant.now() is read again here, so followedTime may be slightly later than the
        // createdTime stamped by the constructor.
        contentFollow.markFollowed(deviceNo, followUserId);

        return contentFollow;
    }

}
