/*
 * Holds what a user supplies when creating an organization of their own, and checks the required
 * parts in validate. The values are fixed at construction. validate checks the user id, then the
 * name, then the industry code, and throws at the first empty one.
 */
package com.synefen.tenant.domain.services.commands.organizations;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;

import org.springframework.util.StringUtils;

/**
 * 用户创建自己的组织(本人为管理员)
 */
public class CreateMyOrganizationCommand extends CommandAbstract {
    private final String tenantUserId;
    private final String name;
    /**
     * Required by validate, unlike the institutional code.
     */
    private final String industryCode;
    /**
     * Optional: validate does not check it, so null or empty passes.
     */
    private final String institutionalCode;
    /**
     * 是否同时以团队成员身份加入
     */
    private final boolean asTeamMember;

    public CreateMyOrganizationCommand(String tenantUserId, String name, String industryCode, String institutionalCode, boolean asTeamMember) {
        this.tenantUserId = tenantUserId;
        this.name = name;
        this.industryCode = industryCode;
        this.institutionalCode = institutionalCode;
        this.asTeamMember = asTeamMember;
    }

    public static CreateMyOrganizationCommand create(String tenantUserId, String name, String industryCode, String institutionalCode, boolean asTeamMember) {
        return new CreateMyOrganizationCommand(tenantUserId, name, industryCode, institutionalCode, asTeamMember);
    }

    @Override
    public void validate() {
        super.validate();
        // hasLength accepts whitespace, so values made only of spaces pass these checks; only null
        // and the empty string are refused.
        if (!StringUtils.hasLength(this.getTenantUserId())) {
            throw new ArgumentTenantException("当前用户无效");
        }
        if (!StringUtils.hasLength(this.getName())) {
            throw new ArgumentTenantException("组织名称不能为空");
        }
        if (!StringUtils.hasLength(this.getIndustryCode())) {
            throw new ArgumentTenantException("行业类型不能为空");
        }
    }

    public String getTenantUserId() {
        return tenantUserId;
    }

    public String getName() {
        return name;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public String getInstitutionalCode() {
        return institutionalCode;
    }

    public boolean isAsTeamMember() {
        return asTeamMember;
    }
}
