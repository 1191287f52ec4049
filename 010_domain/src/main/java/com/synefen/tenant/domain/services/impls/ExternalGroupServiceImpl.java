/*
 * Creates, updates and deletes external groups that belong to an organization. Update and delete
 * first load the group and throw ForbidTenantException when the command's reference number
 * differs, ignoring case, from the group's. Create and update both use assignExternalGroupInfo to
 * set the principal member and the parent group before saving. Each write to the repository runs
 * inside unitWork.executeTran.
 */
package com.synefen.tenant.domain.services.impls;

import com.synefen.Infrastructures.IdWorker;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.Infrastructures.enums.ResourceReferenceType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.ForbidTenantException;
import com.synefen.Infrastructures.exceptions.NotFoundTenantException;
import com.synefen.tenant.domain.DomainConstraint;
import com.synefen.tenant.domain.entities.ExternalGroupEntity;
import com.synefen.tenant.domain.entities.ExternalMemberEntity;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.repositories.ExternalGroupRepository;
import com.synefen.tenant.domain.repositories.ExternalMemberRepository;
import com.synefen.tenant.domain.repositories.OrganizationRepository;
import com.synefen.tenant.domain.services.ExternalGroupService;
import com.synefen.tenant.domain.services.commands.externalGroups.CreateExternalGroupCommand;
import com.synefen.tenant.domain.services.commands.externalGroups.DeleteExternalGroupCommand;
import com.synefen.tenant.domain.services.commands.externalGroups.UpdateExternalGroupCommand;

import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class ExternalGroupServiceImpl implements ExternalGroupService {
    private final UnitWork unitWork;
    private final IdWorker idWorker;
    private final ExternalGroupRepository externalGroupRepository;
    private final OrganizationRepository organizationRepository;
    private final ExternalMemberRepository externalMemberRepository;

    public ExternalGroupServiceImpl(UnitWork unitWork,
                                    IdWorker idWorker,
                                    ExternalGroupRepository externalGroupRepository,
                                    OrganizationRepository organizationRepository,
                                    ExternalMemberRepository externalMemberRepository) {
        this.unitWork = unitWork;
        this.idWorker = idWorker;
        this.externalGroupRepository = externalGroupRepository;
        this.organizationRepository = organizationRepository;
        this.externalMemberRepository = externalMemberRepository;
    }

    @Override
    public void update(UpdateExternalGroupCommand command) {
        // A missing group is turned into null here so that a single check can raise
        // NotFoundTenantException.
        ExternalGroupEntity externalGroup = externalGroupRepository.findById(command.getId()).orElse(null);
        if (externalGroup == null) {
            throw new NotFoundTenantException();
        }
        if (!externalGroup.getReferenceNumber().equalsIgnoreCase(command.getReferenceNumber())) {
            throw new ForbidTenantException("禁止修改该分组信息");
        }
        assignExternalGroupInfo(externalGroup, command.getPrincipalId(), command.getParentId());
        // The principal, parent, name and display order are all changed in memory first; only the
        // save runs in the transaction.
        externalGroup.change(command.getName(), command.getDisplayOrder());
        unitWork.executeTran(() -> externalGroupRepository.save(externalGroup));
    }

    @Override
    public void create(CreateExternalGroupCommand command) {
        // The command's reference number is used as the organization id for this lookup.
        OrganizationEntity organization = organizationRepository.findById(command.getReferenceNumber()).orElse(null);
        if (organization == null) {
            throw new NotFoundTenantException(String.format("当前组织(%s)无效", command.getReferenceNumber()));
        }
        // The new group's id comes from idWorker.nextId, converted to a string.
        String id = String.valueOf(idWorker.nextId());
        ExternalGroupEntity externalGroup = ExternalGroupEntity.create(
                ResourceReferenceType.Organization,
                organization.getId(),
                id,
                command.getName(),
                command.getDisplayOrder());
        assignExternalGroupInfo(externalGroup, command.getPrincipalId(), command.getParentId());
        unitWork.executeTran(() -> externalGroupRepository.save(externalGroup));
    }

    @Override
    public void delete(DeleteExternalGroupCommand command) {
        ExternalGroupEntity externalGroup = externalGroupRepository.findById(command.getId()).orElse(null);
        if (externalGroup == null) {
            throw new NotFoundTenantException();
        }
        if (!externalGroup.getReferenceNumber().equalsIgnoreCase(command.getReferenceNumber())) {
            throw new ForbidTenantException("无权限访问该分组信息");
        }
        try {
            unitWork.executeTran(() -> externalGroupRepository.delete(externalGroup));
        } catch (Exception ex) {
            // Only errors that DomainConstraint.isRefForeignIssue recognises become
            // BadTenantException, asking the caller to remove child groups or members first; any
            // other exception is rethrown unchanged.
            if (DomainConstraint.isRefForeignIssue(ex)) {
                throw new BadTenantException("删除该分组之前、请先删除子分组或者分组成员信息");
            } else {
                throw ex;
            }
        }
    }

    /**
     * An empty principal id, or one that is not found, assigns a null principal, so the existing
     * principal is cleared rather than an error being raised.
     */
    private void assignExternalGroupInfo(ExternalGroupEntity externalGroup, String principalId, String parentId) {
        ExternalMemberEntity externalMember = null;
        if (StringUtils.hasLength(principalId)) {
            externalMember = externalMemberRepository.findById(principalId).orElse(null);
        }
        externalGroup.assignPrincipal(externalMember);

        ExternalGroupEntity parent = null;
        if (StringUtils.hasLength(parentId)) {
            parent = externalGroupRepository.findById(parentId).orElse(null);
            // A parent whose reference number differs, ignoring case, from this group's is
            // rejected with ArgumentTenantException.
            if (parent != null && !externalGroup.getReferenceNumber().equalsIgnoreCase(parent.getReferenceNumber())) {
                throw new ArgumentTenantException(String.format("数据(%s)无效(所属组织不一致)", parentId));
            }
            // When parentId is given but no group is found, parent is still null here, so the
            // parent is cleared, the same as for an empty id.
            externalGroup.assign(parent);
        } else {
            // The cast selects the assign overload that takes an ExternalGroupEntity.
            externalGroup.assign((ExternalGroupEntity) null);
        }
    }
}
