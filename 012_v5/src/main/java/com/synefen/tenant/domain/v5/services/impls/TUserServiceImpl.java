/*
 * Spring service that mirrors employees and team members into TUserEntity rows and their
 * TDepartmentUserEntity department and role links. Each entry point builds or loads users through
 * TUserRepository and edits them with the entity's change methods. Most writes are grouped inside
 * unitWork.executeTran, so a user and its links are saved together.
 * dispatch(UserCredentialCommand) and changeBasic save outside it. update and
 * dispatch(UpdateUserCommand) fall back to create when no user exists, and
 * dispatch(SyncUserRoleCommand) reconciles role links against the requested roles using data read
 * before the write block.
 */
package com.synefen.tenant.domain.v5.services.impls;

import com.synefen.Infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.MemberType;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.Infrastructures.exceptions.NotAllowedTenantException;
import com.synefen.Infrastructures.exceptions.NotFoundTenantException;
import com.synefen.api.interfaces.identities.requests.ChangeBasicIdentityRequest;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.entities.TenantUserCredentialsEntity;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.readers.dtos.EmployeeDepartIdDto;
import com.synefen.tenant.domain.v5.entities.TDepartmentUserEntity;
import com.synefen.tenant.domain.v5.entities.TUserEntity;
import com.synefen.tenant.domain.v5.enums.IdCardType;
import com.synefen.tenant.domain.v5.repositories.TDepartmentRepository;
import com.synefen.tenant.domain.v5.repositories.TDepartmentUserRepository;
import com.synefen.tenant.domain.v5.repositories.TUserRepository;
import com.synefen.tenant.domain.v5.services.TUserService;
import com.synefen.tenant.domain.v5.services.commands.ClearUserRoleCommand;
import com.synefen.tenant.domain.v5.services.commands.SyncMemberCommand;
import com.synefen.tenant.domain.v5.services.commands.SyncUserCommand;
import com.synefen.tenant.domain.v5.services.commands.SyncUserRoleCommand;
import com.synefen.tenant.domain.v5.services.commands.UpdateUserCommand;
import com.synefen.tenant.domain.v5.services.commands.UserCredentialCommand;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class TUserServiceImpl implements TUserService {
    /**
     * Used only by dispatch(SyncMemberCommand) to log the exceptions it catches.
     */
    private static final Logger logger = LoggerFactory.getLogger(TUserServiceImpl.class);
    private final TUserRepository userRepository;
    private final TDepartmentUserRepository departmentUserRepository;
    /**
     * Used only by dispatch(SyncMemberCommand) to pick the new member's default department.
     */
    private final TDepartmentRepository tDepartmentRepository;
    /**
     * Used only to find each employee's department when granting roles.
     */
    private final TenantDbReader dbReader;
    private final UnitWork unitWork;

    public TUserServiceImpl(TUserRepository userRepository, TDepartmentUserRepository departmentUserRepository
            , TDepartmentRepository tDepartmentRepository, TenantDbReader dbReader, UnitWork unitWork) {
        this.userRepository = userRepository;
        this.departmentUserRepository = departmentUserRepository;
        this.tDepartmentRepository = tDepartmentRepository;

        this.dbReader = dbReader;
        this.unitWork = unitWork;
    }

    /**
     * Builds a new user and picks its default department, then saves the user and one link per
     * department id together. Example: departmentIds [d1, d2] makes d1 the default and saves links
     * (d1, user) and (d2, user). Null departmentIds keeps the entity's own default and saves no
     * links.
     */
    @Override
    public void create(SyncUserCommand command) {
        TUserEntity tUser = TUserEntity.create(command.getId(), command.getName(), command.getLoginNo(),
                command.getDomainId(), command.getTelephone());
        // A null credential type becomes an empty type name rather than failing on name().
        tUser.changeNumber(command.getCredentialType() == null ? "" : command.getCredentialType().name(),
                command.getCredentialNumber());
        // Starts from whatever default the new entity already carries and replaces it only when
        // department ids are given.
        String defaultDepartId = tUser.getDefaultDepartId();
        if (!CollectionUtils.isEmpty(command.getDepartmentIds())) {
            defaultDepartId = command.getDepartmentIds().stream().findFirst().get();
        }

        // Only TrueFalseStatus.True makes the user domain admin; null or any other value yields
        // false.
        tUser.change(defaultDepartId, command.getIsDomainAdmin() == TrueFalseStatus.True);

        unitWork.executeTran(() -> {
            userRepository.save(tUser);
            // Checks only for null, so an empty collection reaches saveAll as an empty list.
            if (command.getDepartmentIds() != null) {
                Collection<TDepartmentUserEntity> departmentUsers = command.getDepartmentIds().stream().
                        map(departmentId -> TDepartmentUserEntity.create(departmentId, tUser.getId())).collect(Collectors.toList());
                departmentUserRepository.saveAll(departmentUsers);
            }
        });
    }

    /**
     * Upsert: with no stored user, the whole command goes through create, department links
     * included. Otherwise only the two-string change is applied, with the command's name and login
     * number. The domain, departments, credential and admin flag in the command are then not
     * applied.
     */
    @Override
    public void update(SyncUserCommand command) {
        TUserEntity tUser = userRepository.findById(command.getId()).orElse(null);
        if (tUser == null) {
            this.create(command);
            return;
        } else {
            tUser.change(command.getName(), command.getLoginNo());
        }
        unitWork.executeTran(() -> userRepository.save(tUser));
    }

    /**
     * Applies the command's name and credential to the user with each employee's id. Each save
     * happens in turn, outside unitWork.executeTran. The first employee without a user throws
     * NotAllowedTenantException, after users handled before it have already been passed to save.
     */
    @Override
    public void dispatch(UserCredentialCommand command) {
        Collection<EmployeeEntity> employees = command.getEmployees();
        employees.stream().forEach(employeeEntity -> {
            TUserEntity tUser = userRepository.findById(employeeEntity.getId()).orElse(null);
            if (tUser == null) {
                throw new NotAllowedTenantException("职员不存在");
            }
            tUser.changeCredential(command.getName(), command.getCredentialType().getTypeName(), command.getCredentialNumber());
            userRepository.save(tUser);
        });

    }

    /**
     * Makes each target employee's role links in the organization match command.getRoleIds():
     * roles not yet linked are added, and links whose role is not requested are deleted. Example:
     * stored roles {r1, r2} and requested {r2, r3} save a new r3 link and delete the r1 link. A
     * null or empty role list deletes every link of the employee.
     */
    @Override
    public void dispatch(SyncUserRoleCommand command) {
        // Rejects non-admin callers before any other check, and before command.validate().
        if (!command.isFromAdmin()) {
            throw new NotAllowedTenantException("非组织或者部门管理员不允许执行该操作");
        }
        // When a user context is present, refuses the call if the caller's own employee id is
        // among the targets, compared case-insensitively. Without a context, this check is
        // skipped.
        if (TenantContext.getInstance().getUserContext().get() != null &&
                command.getEmployeeIds().stream().anyMatch(employeeId ->
                        employeeId.equalsIgnoreCase(TenantContext.getInstance().getUserContext().get().getEmployeeId()))) {
            throw new NotAllowedTenantException("不允许更改自己的应用权限");
        }

        command.validate();

        // Links and department ids are each read once for all employees before the write block,
        // then filtered in memory per employee.
        Collection<TDepartmentUserEntity> departmentUserEntities = departmentUserRepository.getByOrganIdAndUserIds(command.getOrganizationId(), command.getEmployeeIds());

        Collection<EmployeeDepartIdDto> employeeDepartIds = dbReader.getEmployeeDepartIds(command.getOrganizationId(), command.getEmployeeIds());

        unitWork.executeTran(() -> {
            command.getEmployeeIds().forEach(employeeId -> {
                        // The first department row found for the employee is used. An employee
                        // with no row throws NotFoundTenantException, which stops the loop for all
                        // remaining employees.
                        Optional<String> departIdOptional = employeeDepartIds.stream().filter(dto -> dto.getEmployeeId().equals(employeeId))
                                .map(dto -> dto.getDepartId()).findFirst();
                        if (!departIdOptional.isPresent()) {
                            throw new NotFoundTenantException(String.format("数据异常, 该用户(%s)未分配部门，无法进行角色授权", employeeId));
                        }
                        String departId = departIdOptional.get();
                        // Copies the requested roles so that a null list behaves as an empty one.
                        Collection<String> roleIds = new ArrayList<>();
                        if (!CollectionUtils.isEmpty(command.getRoleIds())) {
                            roleIds.addAll(command.getRoleIds());
                        }

                        Collection<TDepartmentUserEntity> employeeUserEntities = departmentUserEntities.stream()
                                .filter(entity -> employeeId.equals(entity.getUserId())).collect(Collectors.toList());
                        // Requested roles with no existing link carrying that same non-empty role
                        // id; each gets a new link in the employee's department.
                        Collection<String> notExistsRoleIds = roleIds.stream().filter(roleId -> !employeeUserEntities.stream()
                                .anyMatch(entity -> StringUtils.hasLength(entity.getRoleId()) && entity.getRoleId().equals(roleId))).collect(Collectors.toList());

                        for (String roleId : notExistsRoleIds) {
                            TDepartmentUserEntity tDepartmentUser = TDepartmentUserEntity.create(departId, employeeId);
                            // The link is created for departId, then change sets both its
                            // department and its role.
                            tDepartmentUser.change(departId, roleId);
                            departmentUserRepository.save(tDepartmentUser);
                        }

                        // Any stored link whose role id is not in the requested list is deleted,
                        // including a link with no role id at all.
                        Collection<TDepartmentUserEntity> toBeRemovedEntities = employeeUserEntities.stream()
                                .filter(entity -> !roleIds.contains(entity.getRoleId())).collect(Collectors.toList());

                        departmentUserRepository.deleteAll(toBeRemovedEntities);
                    }
            );
        });
    }

    /**
     * Validates the command, then removes the user's department-user rows for the organization in
     * a single executeTran call.
     */
    @Override
    public void dispatch(ClearUserRoleCommand command) {
        command.validate();
        unitWork.executeTran(() -> {
            departmentUserRepository.deleteByOrganIdAndUserId(command.getOrganizationId(), command.getId());
        });
    }

    /**
     * Syncs one employee into the user table. With no stored user, an on-job employee goes through
     * create, with its default department as the only department id. In that case IdCard with an
     * empty number is used when no credential is selected. Any other status creates nothing. With
     * a stored user, off-job marks it deleted. Otherwise the user is undeleted, and its name,
     * telephone, default department, admin flag, credential and department links are refreshed.
     */
    @Override
    public void dispatch(UpdateUserCommand command) {
        command.validate();
        EmployeeEntity employee = command.getEmployee();
        String id = employee.getId();
        Optional<TUserEntity> userEntityOptional = userRepository.findById(id);
        // Stays null when the employee has no default department. create then receives no
        // department ids, and the update path assigns the null onto the links.
        String defaultDepartId = null;
        if (employee.getDefaultDepartment() != null) {
            defaultDepartId = employee.getDefaultDepartment().getId();
        }

        // The organization id serves as the domain id passed to create and as the organization
        // filter when loading department links.
        String organId = employee.getOrganization().getId();

        if (!userEntityOptional.isPresent()) {
            if (command.getEmployee().getStatus() == EmploymentStatus.OnJob) {
                TenantUserCredentialsEntity userCredentials = employee.getTenantUser().getSelectedCredential();
                this.create(SyncUserCommand.create(employee.getId(), employee.getTenantUser().getName(),
                        employee.getTenantUser().getSelectIdNum(), organId,
                        employee.getMasterSlaveType(), StringUtils.hasLength(defaultDepartId) ? Collections.singleton(defaultDepartId) : null,
                        userCredentials == null ? CredentialType.IdCard : userCredentials.getCredentialType(),
                        userCredentials == null ? "" : userCredentials.getNumber(), employee.getDomainAdmin(),
                        employee.getTenantUser().getTelephone()
                ));
            }
            return;
        }
        TUserEntity entity = userEntityOptional.get();
        // Copied into an effectively final local so that the lambda below can capture it.
        String finalDefaultDepartId = defaultDepartId;
        unitWork.executeTran(() -> {
            if (command.getEmployee().getStatus() == EmploymentStatus.OffJob) {
                // Off-job only marks the user deleted; its fields and department links are left as
                // they were.
                entity.markDeleted();
            } else {
                entity.markUnDeleted();
                entity.change(employee.getTenantUser().getName(), employee.getTenantUser().getTelephone());
                entity.change(finalDefaultDepartId,
                        employee.getDomainAdmin() == TrueFalseStatus.True);
                TenantUserCredentialsEntity credentials = employee.getTenantUser().getSelectedCredential();
                // With no selected credential, the stored type and number are kept.
                if (credentials != null) {
                    entity.changeNumber(credentials.getCredentialType().name(), credentials.getNumber());
                }

                // 更改默认部门
                Collection<TDepartmentUserEntity> departmentUsers = departmentUserRepository.getByIds(organId, Collections.singleton(employee.getId()));
                // Existing links of this employee in the organization each get the default
                // department assigned. When there are none, one new link to the default department
                // is added. The add requires the collection returned by getByIds to be mutable.
                if (departmentUsers.size() > 0) {
                    departmentUsers.stream().forEach(departmentUser -> departmentUser.assignDepartId(finalDefaultDepartId));

                } else {
                    departmentUsers.add(TDepartmentUserEntity.create(finalDefaultDepartId, employee.getId()));
                }
                departmentUserRepository.saveAll(departmentUsers);
            }

            // Runs in both branches, so an off-job change also persists the deleted mark.
            userRepository.save(entity);
        });
    }

    /**
     * Finds users whose login number equals the old phone, passes the new name and telephone to
     * change on each, and saves them in one saveAll outside unitWork.executeTran. No match does
     * nothing.
     */
    @Override
    public void changeBasic(ChangeBasicIdentityRequest changeBasicIdentityRequest) {
        Collection<TUserEntity> list = userRepository.getByLoginNo(changeBasicIdentityRequest.getOldPhone());
        if (list.size() > 0) {
            for (TUserEntity tUserEntity : list) {
                tUserEntity.change(changeBasicIdentityRequest.getName(), changeBasicIdentityRequest.getTelephone());
            }
            userRepository.saveAll(list);
        }
    }

    /**
     * 执行同步团队成员命令: 设置Id和loginNo相同
     */
    @Override
    public void dispatch(SyncMemberCommand command) {
        // Wraps the lookup and the write block so that any exception is logged with the member's
        // id, name and organization and is not rethrown. Callers get no signal that the sync
        // failed.
        try {
            // Looked up before the write block; the result becomes the new user's default
            // department.
            String defaultDepartId = tDepartmentRepository.getTop1ByOrganId(command.getOrganizationId());
            unitWork.executeTran(() -> {
                // The member id is passed as both the user id and the login number, and the
                // organization id as the domain id.
                TUserEntity tUser = TUserEntity.create(command.getId(), command.getName(),
                        command.getId(), command.getOrganizationId(), command.getTelephone());
                // Only Master members become domain admin.
                boolean domainAdmin = command.getMemberType() == MemberType.Master ? true : false;
                tUser.change(defaultDepartId, domainAdmin);
                // The credential is set to the IdCard type text with number "--".
                tUser.changeNumber(IdCardType.IdCard.getText(), "--");
                userRepository.save(tUser);
            });
        } catch (Exception ex) {
            logger.error("同步团队成员(id={},name={},orgId={})发生异常", command.getId(), command.getName(), command.getOrganizationId(), ex);
        }
    }
}
