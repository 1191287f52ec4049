/*
 * Declares organization operations: registering a company, which returns a string, approving its
 * risk-control status, updating it, creating one's own organization, and notifying a new user. The
 * two dispatch overloads differ only in their command types.
 */
package com.synefen.tenant.domain.services;

import com.synefen.tenant.domain.services.commands.organizations.ApproveCompanyCommand;
import com.synefen.tenant.domain.services.commands.organizations.CreateMyOrganizationCommand;
import com.synefen.tenant.domain.services.commands.organizations.RegisterCompanyCommand;
import com.synefen.tenant.domain.services.commands.organizations.UpdateCompanyCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.NotifyNewUserCommand;

/**
 * 组织服务接口
 */
public interface OrganizationService {

    /**
     * Takes the same notify command type as one of the TenantUserService dispatch overloads.
     */
    void dispatch(NotifyNewUserCommand command);

    /**
     * 注册企业
     *
     * @param command
     */
    String register(RegisterCompanyCommand command);

    /**
     * 审核风控状态
     *
     * @param command
     */
    void dispatch(ApproveCompanyCommand command);

    /**
     * 更新企业
     *
     * @param command
     */
    void update(UpdateCompanyCommand command);

    /**
     * 创建我的企业
     *
     * @param command 命令
     */
    void create(CreateMyOrganizationCommand command);
}
