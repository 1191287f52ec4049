/*
 * Keeps an organization's admin registrations in line with its employees. Both command handlers
 * refuse outright, so registrations change only through dispatch(OrganizationEntity). That method
 * derives the admin set from the employee list, reads the existing registrations, then deletes and
 * inserts inside executeTran. The repository and UnitWork come in through the constructor and are
 * shared by every call.
 */
package com.synefen.tenant.domain.services.impls;

import com.synefen.Infrastructures.enums.MasterSlaveType;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.entities.OrganizationAdminEntity;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.repositories.OrganizationAdminRepository;
import com.synefen.tenant.domain.services.OrganizationAdminService;
import com.synefen.tenant.domain.services.commands.organizationAdmins.CreateOrganizationAdminCommand;
import com.synefen.tenant.domain.services.commands.organizationAdmins.DeleteOrganizationAdminCommand;

import java.util.Collection;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * 机构管理员: 组织的管理员(主管理员或域管理员)职员登记在 tenant_organization_admins
 */
@Service
public class OrganizationAdminServiceImpl implements OrganizationAdminService {
    private final OrganizationAdminRepository organizationAdminRepository;
    private final UnitWork unitWork;

    public OrganizationAdminServiceImpl(OrganizationAdminRepository organizationAdminRepository, UnitWork unitWork) {
        this.organizationAdminRepository = organizationAdminRepository;
        this.unitWork = unitWork;
    }

    /**
     * 命令未带任何数据(组织、职员), 无从新建
     */
    @Override
    public void dispatch(CreateOrganizationAdminCommand command) {
        throw new NotSupportTenantException("新建机构管理员的命令未指定组织及职员");
    }

    /**
     * 命令未带任何数据(组织、职员), 无从删除
     */
    @Override
    public void dispatch(DeleteOrganizationAdminCommand command) {
        throw new NotSupportTenantException("删除机构管理员的命令未指定组织及职员");
    }

    /**
     * 按组织当前的管理员职员同步登记: 补登新的管理员, 移除已不是管理员的登记
     */
    @Override
    public void dispatch(OrganizationEntity organization) {
        // An employee counts as an admin if it is the master or is flagged domain admin. The set
        // holds each id once, even when both conditions are true.
        Set<String> adminEmployeeIds = organization.getEmployees().stream()
                .filter(ii -> ii.getMasterSlaveType() == MasterSlaveType.Master || ii.getDomainAdmin() == TrueFalseStatus.True)
                .map(EmployeeEntity::getId)
                .collect(Collectors.toSet());
        // Registrations are fetched for every employee of the organization, not only the admins.
        // This way, rows belonging to employees who have lost admin status are found and can be
        // removed.
        Collection<OrganizationAdminEntity> registered = this.organizationAdminRepository.getByEmployeeIds(organization.getId(),
                organization.getEmployees().stream().map(EmployeeEntity::getId).collect(Collectors.toList()));
        // Both reads happen before this call; only the deletes and the saves run inside
        // executeTran.
        this.unitWork.executeTran(() -> {
            // Example: employees A (master), B (domain admin) and C (neither), with A and C
            // registered. C's row is deleted, A's row is kept, and a new row is saved for B.
            registered.stream().filter(ii -> !adminEmployeeIds.contains(ii.getEmployeeId()))
                    .forEach(this.organizationAdminRepository::delete);
            adminEmployeeIds.stream()
                    .filter(employeeId -> registered.stream().noneMatch(ii -> ii.getEmployeeId().equals(employeeId)))
                    .forEach(employeeId -> this.organizationAdminRepository.save(OrganizationAdminEntity.create(organization.getId(), employeeId)));
        });
    }
}
