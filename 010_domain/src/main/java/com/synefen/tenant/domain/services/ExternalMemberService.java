/*
 * Declares changes to external members: update, delete, status update, and two create overloads,
 * one taking an organization-scoped command; none of them returns a value.
 */
package com.synefen.tenant.domain.services;

import com.synefen.tenant.domain.services.commands.externalMembers.CreateExternalMemberCommand;
import com.synefen.tenant.domain.services.commands.externalMembers.CreateOrgExternalMemberCommand;
import com.synefen.tenant.domain.services.commands.externalMembers.DeleteExternalMemberCommand;
import com.synefen.tenant.domain.services.commands.externalMembers.UpdateExternalMemberCommand;
import com.synefen.tenant.domain.services.commands.externalMembers.UpdateExternalMemberStatusCommand;

/**
 * 接口
 */
public interface ExternalMemberService {

    void update(UpdateExternalMemberCommand command);

    /**
     * Shares its name with the organization create below, and Java chooses between the two by the
     * argument's declared command type.
     */
    void create(CreateExternalMemberCommand command);

    void delete(DeleteExternalMemberCommand command);

    //更新 组织内部人员状态
    void updateStatus(UpdateExternalMemberStatusCommand command);

    //添加 组织内部人员
    void create(CreateOrgExternalMemberCommand command);
}
