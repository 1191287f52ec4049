/*
 * Declares how tenant user records are kept in step with employees and members. It covers create
 * and update from a SyncUserCommand, dispatch overloads for credential changes, role grants, role
 * clearing, employee updates and member sync, and changeBasic, which edits users found by an old
 * phone number. TUserServiceImpl implements it.
 */
package com.synefen.tenant.domain.v5.services;

import com.synefen.api.interfaces.identities.requests.ChangeBasicIdentityRequest;
import com.synefen.tenant.domain.v5.services.commands.ClearUserRoleCommand;
import com.synefen.tenant.domain.v5.services.commands.SyncMemberCommand;
import com.synefen.tenant.domain.v5.services.commands.SyncUserCommand;
import com.synefen.tenant.domain.v5.services.commands.SyncUserRoleCommand;
import com.synefen.tenant.domain.v5.services.commands.UpdateUserCommand;
import com.synefen.tenant.domain.v5.services.commands.UserCredentialCommand;

public interface TUserService {

    void create(SyncUserCommand command);

    /**
     * TUserServiceImpl falls back to create when no user has the command's id.
     */
    void update(SyncUserCommand command);

    void dispatch(UserCredentialCommand command);

    void dispatch(SyncUserRoleCommand command);

    void dispatch(ClearUserRoleCommand command);

    void dispatch(UpdateUserCommand command);

    void changeBasic(ChangeBasicIdentityRequest request);

    void dispatch(SyncMemberCommand command);
}
