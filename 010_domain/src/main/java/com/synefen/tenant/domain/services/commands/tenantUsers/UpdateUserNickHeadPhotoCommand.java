/*
 * Immutable request to change the nickname and avatar of the user found by id. validate requires
 * the id and at least one of the two values, so an update carrying only one of them is allowed.
 */
package com.synefen.tenant.domain.services.commands.tenantUsers;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;

import org.springframework.util.StringUtils;

/**
 * 修改昵称及头像
 */
public class UpdateUserNickHeadPhotoCommand extends CommandAbstract {
    private final String id;
    private final String nick;
    private final String headPhoto;

    public UpdateUserNickHeadPhotoCommand(String id, String nick, String headPhoto) {
        this.id = id;
        this.nick = nick;
        this.headPhoto = headPhoto;
    }

    public static UpdateUserNickHeadPhotoCommand create(String id, String nick, String headPhoto) {
        return new UpdateUserNickHeadPhotoCommand(id, nick, headPhoto);
    }

    @Override
    public void validate() {
        super.validate();
        if (!StringUtils.hasLength(this.getId())) {
            throw new ArgumentTenantException("Id不能为空");
        }
        // Throws only when both are null or empty. For example, a set nick with a null headPhoto
        // passes, while both null fails with the combined message.
        if (!StringUtils.hasLength(this.getNick()) && !StringUtils.hasLength(this.getHeadPhoto())) {
            throw new ArgumentTenantException("昵称和头像不能都为空");
        }
    }

    public String getId() {
        return id;
    }

    public String getNick() {
        return nick;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }
}
