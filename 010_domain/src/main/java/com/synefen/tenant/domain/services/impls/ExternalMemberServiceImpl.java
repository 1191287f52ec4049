/*
 * Manages an organization's external members: regrouping, joining, soft deletion, approval-status
 * changes and creating an organization's own membership record. Each public method loads entities
 * through the repositories and checks that they belong to the command's reference number. It then
 * changes them through entity methods and saves them inside unitWork.executeTran calls. Joining is
 * the most involved path. It either creates a new member or lets an existing rejected or deleted
 * one apply again. It dispatches a MemberCreatedEvent in the same executeTran call, and if a
 * unique constraint fails it reloads the competing row and saves that one instead.
 */
package com.synefen.tenant.domain.services.impls;

import com.synefen.Infrastructures.IdWorker;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.Infrastructures.components.EventDispatcher;
import com.synefen.Infrastructures.components.JsonProvider;
import com.synefen.Infrastructures.enums.ApprovedStatus;
import com.synefen.Infrastructures.enums.ResourceReferenceType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.ConflictTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.ForbidTenantException;
import com.synefen.Infrastructures.exceptions.NotFoundTenantException;
import com.synefen.tenant.domain.DomainConstraint;
import com.synefen.tenant.domain.entities.ExternalGroupEntity;
import com.synefen.tenant.domain.entities.ExternalMemberEntity;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.entities.TenantUserEntity;
import com.synefen.tenant.domain.events.MemberCreatedEvent;
import com.synefen.tenant.domain.repositories.EmployeeRepository;
import com.synefen.tenant.domain.repositories.ExternalGroupRepository;
import com.synefen.tenant.domain.repositories.ExternalMemberRepository;
import com.synefen.tenant.domain.repositories.OrganizationRepository;
import com.synefen.tenant.domain.repositories.TenantUserRepository;
import com.synefen.tenant.domain.services.ExternalMemberService;
import com.synefen.tenant.domain.services.commands.externalMembers.CreateExternalMemberCommand;
import com.synefen.tenant.domain.services.commands.externalMembers.CreateOrgExternalMemberCommand;
import com.synefen.tenant.domain.services.commands.externalMembers.DeleteExternalMemberCommand;
import com.synefen.tenant.domain.services.commands.externalMembers.UpdateExternalMemberCommand;
import com.synefen.tenant.domain.services.commands.externalMembers.UpdateExternalMemberStatusCommand;

import java.util.Collection;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class ExternalMemberServiceImpl implements ExternalMemberService {

    private final UnitWork unitWork;
    private final IdWorker idWorker;
    private final ExternalMemberRepository externalMemberRepository;
    private final ExternalGroupRepository externalGroupRepository;
    private final OrganizationRepository organizationRepository;
    private final TenantUserRepository userRepository;
    private final EmployeeRepository employeeRepository;
    private final JsonProvider jsonProvider;
    private final EventDispatcher eventDispatcher;

    public ExternalMemberServiceImpl(UnitWork unitWork, IdWorker idWorker, ExternalMemberRepository externalMemberRepository, ExternalGroupRepository externalGroupRepository, OrganizationRepository organizationRepository, TenantUserRepository userRepository, EmployeeRepository employeeRepository, JsonProvider jsonProvider, EventDispatcher eventDispatcher) {
        this.unitWork = unitWork;
        this.idWorker = idWorker;
        this.externalMemberRepository = externalMemberRepository;
        this.externalGroupRepository = externalGroupRepository;
        this.organizationRepository = organizationRepository;
        this.userRepository = userRepository;
        this.employeeRepository = employeeRepository;
        this.jsonProvider = jsonProvider;
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public void update(UpdateExternalMemberCommand command) {
        // Only an empty result is rejected, so ids that match no member are skipped as long as at
        // least one member is found.
        Collection<ExternalMemberEntity> externalMembers = externalMemberRepository.getByIds(command.getIds());
        if (CollectionUtils.isEmpty(externalMembers)) {
            throw new NotFoundTenantException();
        }

        // Unlike delete and updateStatus, which filter out other organizations' members, a single
        // member with another reference number (compared case-insensitively) rejects the whole
        // batch before anything is changed.
        if (!externalMembers.stream().allMatch(t -> t.getReferenceNumber().equalsIgnoreCase(command.getReferenceNumber())))
            throw new ForbidTenantException("禁止修改该分组人员信息");

        // This stays null when the command has no add-group ids, so join then receives null after
        // resetGroups has run.
        Collection<ExternalGroupEntity> addGroups = null;
        if (!CollectionUtils.isEmpty(command.getAddGroupIds()))
            addGroups = externalGroupRepository.getByIds(command.getAddGroupIds());

        for (ExternalMemberEntity externalMember : externalMembers) {
            externalMember.resetGroups();
            externalMember.join(jsonProvider, addGroups);
            externalMember.markOperateLog(command.getOperatorId(), command.getOperatorName());
            // Each member is saved in its own executeTran call, whereas delete and updateStatus
            // wrap the whole loop in one call, so an exception here leaves the members already
            // processed saved.
            unitWork.executeTran(() ->externalMemberRepository.save(externalMember));
        }
    }

    @Override
    public void create(CreateExternalMemberCommand command) {
        // The command's reference number is used directly as the organization id.
        OrganizationEntity organization = organizationRepository.findById(command.getReferenceNumber()).orElse(null);
        if (organization == null)
            throw new NotFoundTenantException(String.format("当前组织(%s)无效", command.getReferenceNumber()));

        TenantUserEntity tenantUser = userRepository.findById(command.getTenantUserId()).orElse(null);
        if (tenantUser == null)
            throw new NotFoundTenantException("找不到当前用户信息");

        // The group is optional: a blank group id or an id with no matching group both leave it
        // null for ExternalMemberEntity.create.
        ExternalGroupEntity group = null;
        if (StringUtils.hasLength(command.getGroupId()))
            group = externalGroupRepository.findById(command.getGroupId()).orElse(null);

        // There is at most one lookup per user and organization. An existing record may only apply
        // again through checkAndChangeExternalMember, and otherwise a new member is built with the
        // user's employee id in that organization.
        ExternalMemberEntity externalMember = externalMemberRepository.getByTenantUserIdAndRefNumAndRefType(tenantUser.getId(), organization.getId(), ResourceReferenceType.Organization);
        if (externalMember != null)
            checkAndChangeExternalMember(externalMember, tenantUser, organization);
        else {
            String empId = employeeRepository.getByOrgIdAndUserId(organization.getId(), tenantUser.getId());
            externalMember = ExternalMemberEntity.create(jsonProvider, empId, command.getInviteType(), command.getInviteCode(), tenantUser, group, organization);
        }

        // The admin ids are read once before any transaction, so the first attempt and the retry
        // both send the same list in the event.
        Collection<String> adminMemberIds = externalMemberRepository.getAdminIds(organization.getId());
        try {
            // The variable is reassigned in the catch block, so the lambda needs an effectively
            // final copy.
            ExternalMemberEntity finalExternalMember = externalMember;
            unitWork.executeTran(() -> {
                externalMemberRepository.save(finalExternalMember);
                // The event is dispatched inside the same executeTran call as the save. The
                // trailing false marks this first attempt, and the retry below passes true.
                eventDispatcher.dispatch(MemberCreatedEvent.create(finalExternalMember.getId(),
                        organization.getId(), finalExternalMember.getMemberType(),
                        tenantUser.getName(), tenantUser.getTelephone(), organization.getName(), adminMemberIds, false));
            });
        } catch (Exception ex) {
            // another request may have inserted the same member meanwhile; reload it and save again
            if (DomainConstraint.isUniqueConstraintIssue(ex)) {
                // A unique-constraint failure means a row for this user and organization now
                // exists. If it still cannot be found, the original exception is rethrown.
                externalMember = externalMemberRepository.getByTenantUserIdAndRefNumAndRefType(tenantUser.getId(), organization.getId(), ResourceReferenceType.Organization);
                if (externalMember == null) throw ex;

                // The row found here goes through the same status check, so the request fails with
                // a conflict unless that row is NoPassed or Deleted.
                checkAndChangeExternalMember(externalMember, tenantUser, organization);
                ExternalMemberEntity finalExternalMember1 = externalMember;
                unitWork.executeTran(() -> {
                    externalMemberRepository.save(finalExternalMember1);
                    eventDispatcher.dispatch(MemberCreatedEvent.create(finalExternalMember1.getId(),
                            organization.getId(), finalExternalMember1.getMemberType(),
                            tenantUser.getName(), tenantUser.getTelephone(), organization.getName(), adminMemberIds, true));
                });
                return;


            }
            // Any other failure, such as a missing organization row or a failure inside the retry
            // itself, reaches the caller unchanged.
            throw ex;
        }
    }

    @Override
    public void delete(DeleteExternalMemberCommand command) {
        Collection<ExternalMemberEntity> externalMembers = getAllowedMembers(command.getIds(), command.getReferenceNumber());

        // The request is rejected only when ids were given and none belong to the organization.
        // Empty ids save nothing, and with ids [a, b] where only a matches, a is deleted and b is
        // silently ignored.
        if (CollectionUtils.isEmpty(externalMembers) && !CollectionUtils.isEmpty(command.getIds()))
            throw new ArgumentTenantException("无效参数信息(非法删除非该组织数据)");


        unitWork.executeTran(() -> {
            for (final ExternalMemberEntity member : externalMembers) {
                // The member is marked as deleted through the entity and saved again, not removed
                // through the repository.
                member.delete(command.getOperatorId(), command.getOperatorName());
                externalMemberRepository.save(member);
            }
        });
    }

    @Override
    public void updateStatus(UpdateExternalMemberStatusCommand command) {
        Collection<ExternalMemberEntity> externalMembers = getAllowedMembers(command.getIds(), command.getReferenceNumber());

        if (CollectionUtils.isEmpty(externalMembers) && !CollectionUtils.isEmpty(command.getIds()))
            throw new ArgumentTenantException("无效参数信息(非法删除非该组织数据)");

        // The membership filter runs before this check, so a wholly foreign id list fails with the
        // argument error even when the status is Init. Init is set only by
        // checkAndChangeExternalMember when a member applies again.
        if (command.getStatus() == ApprovedStatus.Init)
            throw new ForbidTenantException("不允许重置审批状态");

        unitWork.executeTran(() -> {
            for (final ExternalMemberEntity member : externalMembers) {
                member.changeStatus(command.getStatus(), command.getNote(), command.getOperatorId(), command.getOperatorName());
                externalMemberRepository.save(member);
            }
        });
    }

    @Override
    public void create(CreateOrgExternalMemberCommand command) {
        unitWork.executeTran(() -> {
            // The member is built straight from the organization and user the caller supplies,
            // without the duplicate lookup or status checks that the other create overload
            // performs.
            ExternalMemberEntity externalMember = ExternalMemberEntity.create(jsonProvider, command.getTenantUser(), command.getOrganization());
            externalMemberRepository.save(externalMember);
        });
    }

    private Collection<ExternalMemberEntity> getAllowedMembers(Collection<String> ids, String referenceNumber) {
        // The reference number match is case-insensitive, the same comparison update uses.
        Collection<ExternalMemberEntity> externalMembers = externalMemberRepository.getByIds(ids)
                .stream().filter(t -> t.getReferenceNumber().equalsIgnoreCase(referenceNumber))
                .collect(Collectors.toList());
        return externalMembers;
    }

    /**
     * A member may apply again only when its approval status is NoPassed or Deleted, and any other
     * status raises a conflict naming the user and the organization. A passing member is reset to
     * Init, with the member's own id recorded as the operator id and the user's name as the
     * operator name.
     */
    private void checkAndChangeExternalMember(ExternalMemberEntity externalMember, TenantUserEntity tenantUser, OrganizationEntity organization) {
        if (externalMember.getApprovedInformationValueType().getStatus() != ApprovedStatus.NoPassed &&
                externalMember.getApprovedInformationValueType().getStatus() != ApprovedStatus.Deleted)
            throw new ConflictTenantException(String.format("该用户(%s)已存在（%s）提交记录, 请勿重复提交!", tenantUser.getName(), organization.getName()));

        externalMember.changeStatus(ApprovedStatus.Init, "重新申请加入", externalMember.getId(), tenantUser.getName());
    }
}
