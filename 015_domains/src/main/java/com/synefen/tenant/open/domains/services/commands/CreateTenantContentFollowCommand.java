/*
 * Describes a device following one piece of content: a follow type, the id of the followed item,
 * the device number and the following user. validate requires the first three and leaves
 * followUserId unchecked.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.open.infrastructures.enums.ContentFollowType;

import org.springframework.util.StringUtils;

/**
 * 设备(坐席)关注内容(企业/职员/驻勤点/考场)
 */
public class CreateTenantContentFollowCommand extends CommandAbstract {
    private final ContentFollowType followType;
    private final String contentFollowId;
    private final String deviceNo;
    private final String followUserId;

    public CreateTenantContentFollowCommand(ContentFollowType followType, String contentFollowId, String deviceNo, String followUserId) {
        this.followType = followType;
        this.contentFollowId = contentFollowId;
        this.deviceNo = deviceNo;
        this.followUserId = followUserId;
    }

    public static CreateTenantContentFollowCommand create(ContentFollowType followType, String contentFollowId, String deviceNo, String followUserId) {
        return new CreateTenantContentFollowCommand(followType, contentFollowId, deviceNo, followUserId);
    }

    /**
     * Checks run type first, then content id, then device number, throwing ArgumentTenantException
     * at the first failure. With a null type and an empty device number, only the type message is
     * thrown.
     */
    @Override
    public void validate() {
        if (this.followType == null) {
            throw new ArgumentTenantException("关注类型不能为空");
        }
        // Spring's hasLength rejects null and the empty string but accepts whitespace, so a
        // content id of a single space passes.
        if (!StringUtils.hasLength(this.contentFollowId)) {
            throw new ArgumentTenantException("关注的内容不能为空");
        }
        if (!StringUtils.hasLength(this.deviceNo)) {
            throw new ArgumentTenantException("关注的设备编号不能为空");
        }
    }

    public ContentFollowType getFollowType() {
        return followType;
    }

    public String getContentFollowId() {
        return contentFollowId;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getFollowUserId() {
        return followUserId;
    }
}
