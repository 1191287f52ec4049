/*
 * Declares tenant user operations: creating users from an employee or in batch, and many dispatch
 * overloads for syncing location, device and label data, updating basic info, credentials and
 * photos, reauthorization, new-user notice, appeals and platform-side resets. Java picks each
 * dispatch from the argument's declared command type. Only the batch create and the confirm-check
 * dispatch return results; every other method is void.
 */
package com.synefen.tenant.domain.services;

import com.synefen.tenant.domain.entities.TenantUserEntity;
import com.synefen.tenant.domain.services.commands.BatchCreateTenantUserCommand;
import com.synefen.tenant.domain.services.commands.CreateTenantUserByEmployeeCommand;
import com.synefen.tenant.domain.services.commands.SyncTenantUserLocationCommand;
import com.synefen.tenant.domain.services.commands.UpdateTenantUserCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.CreateAuthAppealCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.NotifyNewUserCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.PlatformResetAuthenticateStatusCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.PlatformResetPasswordCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.PlatformUpdateUserBasicCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.RedoAuthorizationCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.SyncDeviceCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.SyncWechatLabelCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.TocWechatCgiConfirmCheckStatusCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.UpdateBasicTenantUserCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.UpdateCredentialCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.UpdateUserCredentialCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.UpdateUserNickHeadPhotoCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.UpdateUserPhotoCommand;

import java.util.Collection;

/**
 * 接口
 */
public interface TenantUserService {
    /**
     * Returns nothing, unlike the batch create below, which returns the created user entities.
     */
    void create(CreateTenantUserByEmployeeCommand command);

    //批量创建用户
    Collection<TenantUserEntity> create(BatchCreateTenantUserCommand command);

    /**
     * General update; the overloads below cover basic info, credentials and photos with their own
     * commands.
     */
    void dispatch(UpdateTenantUserCommand command);

    /**
     * Location, device and label syncing each have a separate command type and overload.
     */
    void dispatch(SyncTenantUserLocationCommand command);

    void dispatch(SyncDeviceCommand command);

    void dispatch(SyncWechatLabelCommand command);

    /**
     * Basic info update; the platform-side basic update further down takes a different command
     * type.
     */
    void dispatch(UpdateBasicTenantUserCommand command);

    /**
     * Two credential commands exist, and this one is also the only command taken by
     * TenantUserThirdCheckStatusService.
     */
    void dispatch(UpdateCredentialCommand command);

    /**
     * Takes the user credential command, a different type from the credential command above.
     */
    void dispatch(UpdateUserCredentialCommand command);

    /**
     * Photo update; the next overload takes a separate command covering nick and head photo.
     */
    void dispatch(UpdateUserPhotoCommand command);

    void dispatch(UpdateUserNickHeadPhotoCommand command);

    /**
     * 重新授权
     *
     * @param command
     */
    void dispatch(RedoAuthorizationCommand command);

    /**
     * 通知新用户
     *
     * @param command
     */
    void dispatch(NotifyNewUserCommand command);

    /**
     * 提交申诉
     *
     * @param command
     */
    void createAppeal(CreateAuthAppealCommand command);

    /**
     * 平台修改个人基础信息
     *
     * @param command
     */
    void dispatch(PlatformUpdateUserBasicCommand command);

    /**
     * 重置认证状态
     *
     * @param command
     */
    void dispatch(PlatformResetAuthenticateStatusCommand command);

    /**
     * 平台重置密码
     *
     * @param command
     */
    void dispatch(PlatformResetPasswordCommand command);

    /**
     * tocwechat 同步认证人信息
     *
     * @param command
     */
    TocWechatCgiConfirmCheckStatusCommand.TocWechatCgiConfirmCheckStatusCommandResult dispatch(TocWechatCgiConfirmCheckStatusCommand command);
}
