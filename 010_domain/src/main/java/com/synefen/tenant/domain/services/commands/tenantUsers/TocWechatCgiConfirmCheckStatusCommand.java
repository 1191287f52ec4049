/*
 * Mutable bean, filled through Lombok setters, carrying the identity data of a user whose
 * WeChat-side check has passed: name, phone, credential type and number, photos, address, validity
 * range and certificate image. It adds no validation beyond the base command, so any field may be
 * null here. The nested result type returns only the id of the tenant user that was found or
 * created.
 */
package com.synefen.tenant.domain.services.commands.tenantUsers;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.Infrastructures.enums.CredentialType;
import lombok.Getter;
import lombok.Setter;

import java.util.Date;

/**
 * 微信端核验通过的用户: 按证件找到或创建用户并更新其证件
 */
@Getter
@Setter
public class TocWechatCgiConfirmCheckStatusCommand extends CommandAbstract {
    private String name;
    private String phone;
    private CredentialType credentialType;
    private String number;
    private String headPhoto;
    private String frontPhoto;
    private String reversePhoto;
    private String address;
    private Date validDateFrom;
    private Date validDateTo;
    private String certificateImage;

    /**
     * Immutable holder of that single id; create is only a shortcut for the constructor.
     */
    public static class TocWechatCgiConfirmCheckStatusCommandResult {
        private final String tenantUserId;

        public TocWechatCgiConfirmCheckStatusCommandResult(String tenantUserId) {
            this.tenantUserId = tenantUserId;
        }

        public static TocWechatCgiConfirmCheckStatusCommandResult create(String tenantUserId) {
            return new TocWechatCgiConfirmCheckStatusCommandResult(tenantUserId);
        }

        public String getTenantUserId() {
            return tenantUserId;
        }
    }
}
