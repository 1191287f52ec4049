/*
 * Drives ExternalGroupService and ExternalMemberService through their command objects and checks
 * the results directly in the external_groups and external_members tables. Groups are created
 * under an organization and read back by reference number and name. Members join by invitation or
 * as the organization's own member, and are then regrouped, approved, refused and deleted. The
 * member helper returns four columns in a fixed order: member type, approval status, group id JSON
 * and operator employee id. The tests slice it by position, so the select list and those indexes
 * must change together. Ownership checks use a second company's id.
 */
package com.synefen.tenant.app;

import com.synefen.Infrastructures.enums.ApprovedStatus;
import com.synefen.Infrastructures.enums.ResourceReferenceType;
import com.synefen.api.interfaces.enums.ExternalMemberInviteType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ConflictTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.ForbidTenantException;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.entities.TenantUserEntity;
import com.synefen.tenant.domain.repositories.OrganizationRepository;
import com.synefen.tenant.domain.repositories.TenantUserRepository;
import com.synefen.tenant.domain.services.ExternalGroupService;
import com.synefen.tenant.domain.services.ExternalMemberService;
import com.synefen.tenant.domain.services.commands.externalGroups.CreateExternalGroupCommand;
import com.synefen.tenant.domain.services.commands.externalGroups.DeleteExternalGroupCommand;
import com.synefen.tenant.domain.services.commands.externalGroups.UpdateExternalGroupCommand;
import com.synefen.tenant.domain.services.commands.externalMembers.CreateExternalMemberCommand;
import com.synefen.tenant.domain.services.commands.externalMembers.CreateOrgExternalMemberCommand;
import com.synefen.tenant.domain.services.commands.externalMembers.DeleteExternalMemberCommand;
import com.synefen.tenant.domain.services.commands.externalMembers.UpdateExternalMemberCommand;
import com.synefen.tenant.domain.services.commands.externalMembers.UpdateExternalMemberStatusCommand;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * External groups and members of an organisation (ExternalGroupService, ExternalMemberService).
 */
class ExternalMemberServiceTest extends TenantTestSupport {
    @Autowired
    private ExternalGroupService groupService;
    @Autowired
    private ExternalMemberService memberService;
    @Autowired
    private TenantUserRepository tenantUserRepository;
    @Autowired
    private OrganizationRepository organizationRepository;

    /**
     * Creates the group with display order 1 and reads its id back by company and name. Two groups
     * of the same name in one company would give queryForObject more than one row and make it
     * fail.
     */
    private String group(Company company, String parentId, String name) {
        groupService.create(CreateExternalGroupCommand.create(ResourceReferenceType.Organization, company.id, parentId, name, null, 1));
        return jdbc.queryForObject("select id from external_groups where reference_number=? and name=?", String.class, company.id, name);
    }

    /**
     * Positions 0 to 3 of the returned list follow this select list; the tests index into it, so
     * reordering columns breaks them.
     */
    private List<Object> member(String id) {
        return new ArrayList<>(row("select member_type, approved_information_status, group_ids_json, operator_employee_id from external_members where id=?", id).values());
    }

    @Test
    void groupsAreCreatedUpdatedAndDeletedOnlyByTheirOrganization() {
        Company company = company("分组企业");
        String parent = group(company, null, "访客");
        String child = group(company, parent, "临时访客");

        // Besides the parent and owner, reference_type reads back as 0 for
        // ResourceReferenceType.Organization.
        assertEquals(List.of(parent, company.id, 0), new ArrayList<>(row("select parent_id, reference_number, reference_type from external_groups where id=?", child).values()));

        // The test expects parent_id to be null afterwards, so an update sets the parent from the
        // command rather than keeping the old one.
        groupService.update(UpdateExternalGroupCommand.create(child, ResourceReferenceType.Organization, company.id, "长期访客", null, null, 5));
        assertEquals(List.of("长期访客", 5), new ArrayList<>(row("select name, display_order from external_groups where id=?", child).values()));
        assertEquals(null, row("select parent_id from external_groups where id=?", child).get("parent_id"));

        Company other = company("别家企业");
        // The same group, addressed with another organization's id, is refused for update and for
        // delete alike with ForbidTenantException.
        assertThrows(ForbidTenantException.class, () -> groupService.update(UpdateExternalGroupCommand.create(child,
                ResourceReferenceType.Organization, other.id, "改不了", null, null, 1)));
        assertThrows(ForbidTenantException.class, () -> groupService.delete(DeleteExternalGroupCommand.create(child, other.id)));

        groupService.delete(DeleteExternalGroupCommand.create(child, company.id));
        // The row itself is gone, so the delete does not just flag it.
        assertEquals(0, jdbc.queryForObject("select count(*) from external_groups where id=?", Integer.class, child));
    }

    @Test
    void memberJoinsOnceUntilRefused() {
        Company company = company("成员企业");
        String groupId = group(company, null, "外协");
        String userId = createUser("外协甲", telephone(), idCardNumber());
        // One command object serves the first join, the duplicate attempt and the re-application,
        // so all three calls carry identical data.
        CreateExternalMemberCommand join = CreateExternalMemberCommand.create(ResourceReferenceType.Organization, company.id, groupId, userId,
                ExternalMemberInviteType.DirectlyJoin, "INVITE1", null);

        memberService.create(join);

        // Found by tenant user and organization, since create returns no id.
        String memberId = jdbc.queryForObject("select id from external_members where tenant_user_id=? and reference_number=?", String.class, userId, company.id);
        // A directly joined member starts at member type 0 and status 0, and its groups are stored
        // as a JSON array holding the one group id.
        assertEquals(List.of(0, 0, "[\"" + groupId + "\"]"), member(memberId).subList(0, 3));
        // The invite code, the group id and the group's name as created above are copied onto the
        // member row.
        assertEquals(List.of("INVITE1", groupId, "外协"), new ArrayList<>(row("select invite_code, invite_group_id, invite_group_name from external_members where id=?", memberId).values()));
        // A second join by the same user to the same organization while the member is pending is a
        // conflict.
        assertThrows(ConflictTenantException.class, () -> memberService.create(join));

        // refused: may apply again, back to Init
        memberService.updateStatus(UpdateExternalMemberStatusCommand.create(List.of(memberId), company.id, ApprovedStatus.NoPassed, "资料不全", "auditor", "审核人"));
        // NoPassed stores status 2 and records the auditor id from the command as the operator;
        // member is called twice and reads the same row each time.
        assertEquals(List.of(2, "auditor"), List.of(member(memberId).get(1), member(memberId).get(3)));
        // Unlike the duplicate above, the same join now succeeds.
        memberService.create(join);
        // Reading by the earlier member id shows the existing row is reset to status 0.
        assertEquals(0, member(memberId).get(1));
    }

    @Test
    void organizationMemberIsMasterAndPassed() {
        Company company = company("主成员企业");
        String userId = createUser("主成员", telephone(), idCardNumber());
        TenantUserEntity user = tenantUserRepository.findById(userId).orElseThrow();
        OrganizationEntity organization = organizationRepository.findById(company.id).orElseThrow();

        // The command takes the loaded entities rather than ids, so both must exist before it is
        // built.
        memberService.create(CreateOrgExternalMemberCommand.create(organization, user));

        // The organization's own member has member type 1, is already approved (status 1) and
        // belongs to no group, stored as the empty JSON array.
        assertEquals(List.of(1, 1, "[]"), member(jdbc.queryForObject("select id from external_members where tenant_user_id=? and reference_number=?",
                String.class, userId, company.id)).subList(0, 3));
    }

    @Test
    void updateGroupsApproveAndDeleteMembers() {
        Company company = company("管成员企业");
        String first = group(company, null, "第一组");
        String second = group(company, null, "第二组");
        String userId = createUser("外协乙", telephone(), idCardNumber());
        memberService.create(CreateExternalMemberCommand.create(ResourceReferenceType.Organization, company.id, first, userId,
                ExternalMemberInviteType.DirectlyJoin, "INVITE2", null));
        // The lookup by tenant user alone holds because this user was created fresh and has joined
        // only one organization.
        String memberId = jdbc.queryForObject("select id from external_members where tenant_user_id=?", String.class, userId);

        // The group list in the command replaces the member's groups rather than adding to them.
        memberService.update(UpdateExternalMemberCommand.create(List.of(memberId), company.id, List.of(second), "editor", "编辑"));
        // Only the second group remains, and the operator becomes the editor given in the command.
        assertEquals(List.of("[\"" + second + "\"]", "editor"), member(memberId).subList(2, 4));

        memberService.updateStatus(UpdateExternalMemberStatusCommand.create(List.of(memberId), company.id, ApprovedStatus.Passed, "同意", "auditor", "审核人"));
        // Passed stores status 1.
        assertEquals(1, member(memberId).get(1));

        memberService.delete(DeleteExternalMemberCommand.create(List.of(memberId), company.id, "remover", "删除人"));
        // Delete keeps the row, so member can still read it, and marks it with status 3 and the
        // remover as operator.
        assertEquals(List.of(3, "remover"), List.of(member(memberId).get(1), member(memberId).get(3)));
    }
}
