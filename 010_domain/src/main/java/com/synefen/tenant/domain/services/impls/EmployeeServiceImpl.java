/*
 * Applies employee commands for a tenant organization: create, update, move to a department, bulk
 * import, bulk leave by id list or by spreadsheet rows, reinstatement, and superior reassignment.
 * Each dispatch overload first validates its command. It then loads the organization, employees
 * and departments through the repositories, and for create and import it checks credential numbers
 * against abnormal-personnel records for the organization's region. Entities are then changed and
 * saved inside unitWork.executeTran. Conflict exceptions are converted through
 * TenantExceptionConverter; for create and move, they lead to a recovery path that detaches
 * pending entities before a second transaction.
 */
package com.synefen.tenant.domain.services.impls;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;

import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.TenantUserContext;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.Infrastructures.components.EventDispatcher;
import com.synefen.Infrastructures.entities.OperatorValueType;
import com.synefen.Infrastructures.enums.AbnormalPersonnelEmployeeType;
import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.MasterSlaveType;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.exceptions.AbnormalPersonnelException;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.ConflictTenantException;
import com.synefen.Infrastructures.exceptions.DataOperationTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.ForbidTenantException;
import com.synefen.Infrastructures.exceptions.NotAllowedTenantException;
import com.synefen.Infrastructures.exceptions.NotFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.RetryableTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;
import com.synefen.Infrastructures.exceptions.UnAuthorizedTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.ExceptionUtil;
import com.synefen.api.interfaces.commons.CommonImportResponse;
import com.synefen.tenant.domain.conditions.EmployeeLeaveCondition;
import com.synefen.tenant.domain.conditions.TenantUserSameValidator;
import com.synefen.tenant.domain.conditions.requests.TenantUserSameCheckRequest;
import com.synefen.tenant.domain.configs.EnvConfig;
import com.synefen.tenant.domain.configs.TenantUserConfig;
import com.synefen.tenant.domain.entities.DepartmentEntity;
import com.synefen.tenant.domain.entities.EmployeeEntity;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.entities.TenantAbnormalPersonnelEntity;
import com.synefen.tenant.domain.entities.UniqueDataConstraintEntity;
import com.synefen.tenant.domain.enums.EmployeeEventType;
import com.synefen.tenant.domain.events.EmployeeUpdatedEvent;
import com.synefen.tenant.domain.exceptions.TenantExceptionConverter;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.readers.dtos.EmployeeConditionDto;
import com.synefen.tenant.domain.repositories.CompositeDataRepository;
import com.synefen.tenant.domain.repositories.DepartmentRepository;
import com.synefen.tenant.domain.repositories.EmployeeRepository;
import com.synefen.tenant.domain.repositories.OrganizationRepository;
import com.synefen.tenant.domain.repositories.TenantAbnormalPersonnelRepository;
import com.synefen.tenant.domain.services.EmployeeService;
import com.synefen.tenant.domain.services.commands.BackEmployeeCommand;
import com.synefen.tenant.domain.services.commands.BatchAssignEmployeeSuperiorCommand;
import com.synefen.tenant.domain.services.commands.BatchImportEmployeeCommand;
import com.synefen.tenant.domain.services.commands.BatchLeaveEmployeeCommand;
import com.synefen.tenant.domain.services.commands.BatchLeaveEmployeeExcelCommand;
import com.synefen.tenant.domain.services.commands.BatchMoveEmployeesCommand;
import com.synefen.tenant.domain.services.commands.CreateEmployeeRequestCommand;
import com.synefen.tenant.domain.services.commands.UpdateEmployeeRequestCommand;

import java.sql.Timestamp;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 员工服务接口实现
 */
@Service
public class EmployeeServiceImpl implements EmployeeService {

    private final OrganizationRepository organizationRepository;
    /**
     * Runs every persisting step as a lambda through executeTran and detaches entities after
     * failed saves, so a later transaction in the same request does not carry them along.
     */
    private final UnitWork unitWork;
    private final DepartmentRepository departmentRepository;
    private final EmployeeRepository employeeRepository;
    private final CompositeDataRepository compositeDataRepository;
    private final TenantDbReader tenantDbReader;
    private final EventDispatcher eventDispatcher;

    /**
     * Leave preconditions: matchLeaveCondition and matchForAttendSite each return one
     * EmployeeConditionDto per employee that may not leave yet, and both leave paths reject on any
     * match.
     */
    private final EmployeeLeaveCondition condition;
    /**
     * Supplies isRequiredPhoneAsLoginName for employee creation.
     */
    private final EnvConfig envConfig;
    /**
     * Checked before creation with the credential type, credential number and telephone so an
     * existing tenant user is rejected before any save.
     */
    private final TenantUserSameValidator tenantUserSameValidator;
    /**
     * Queried by ID card number and a derived region code to decide whether a person may be
     * employed.
     */
    private final TenantAbnormalPersonnelRepository tenantAbnormalPersonnelRepository;
    /**
     * Passed into the validate methods of the create, import and reinstate commands.
     */
    private final TenantUserConfig tenantUserConfig;

    /**
     * 构造方法
     *
     * @param organizationRepository  organizationRepository
     * @param unitWork                unitWork
     * @param departmentRepository    departmentRepository
     * @param employeeRepository      employeeRepository
     * @param compositeDataRepository compositeDataRepository
     * @param eventDispatcher         eventDispatcher
     */
    public EmployeeServiceImpl(OrganizationRepository organizationRepository,
                               UnitWork unitWork,
                               DepartmentRepository departmentRepository,
                               EmployeeRepository employeeRepository,
                               CompositeDataRepository compositeDataRepository,
                               TenantDbReader tenantDbReader, EventDispatcher eventDispatcher,
                               EmployeeLeaveCondition condition,
                               EnvConfig envConfig,
                               TenantUserSameValidator tenantUserSameValidator,
                               TenantAbnormalPersonnelRepository tenantAbnormalPersonnelRepository,
                               TenantUserConfig tenantUserConfig) {
        // Every collaborator arrives through this single constructor, which Spring uses for the
        // @Service bean; the final fields never change afterwards.
        this.organizationRepository = organizationRepository;
        this.unitWork = unitWork;
        this.departmentRepository = departmentRepository;
        this.employeeRepository = employeeRepository;
        this.compositeDataRepository = compositeDataRepository;
        this.tenantDbReader = tenantDbReader;
        this.eventDispatcher = eventDispatcher;
        this.condition = condition;
        this.envConfig = envConfig;
        this.tenantUserSameValidator = tenantUserSameValidator;
        this.tenantAbnormalPersonnelRepository = tenantAbnormalPersonnelRepository;
        this.tenantUserConfig = tenantUserConfig;
    }

    /**
     * 创建员工
     *
     * @param command command
     * @return String
     */
    @Override
    public String dispatch(CreateEmployeeRequestCommand command) {
        // Read once per request so that command validation and the after-created event both see
        // the same setting.
        boolean isRequiredPhoneAsLoginName = this.envConfig.isRequiredPhoneAsLoginName();

        //校验组织
        Optional<OrganizationEntity> organizationOptional = this.organizationRepository.findById(command.getOrganizationId());
        // The organization must exist first: its id scopes the department lookup and the
        // duplicate-employee lookup, and its supervise region code drives the abnormal-personnel
        // check.
        if (!organizationOptional.isPresent()) {
            throw new NotFoundTenantException(String.format("组织(%s)信息无效!", command.getOrganizationId()));
        }
        OrganizationEntity organization = organizationOptional.get();

        // Validation needs the phone-as-login-name flag and the tenant user config, so it runs
        // after the flag is read and the organization is known.
        command.validate(isRequiredPhoneAsLoginName, tenantUserConfig);

        //从业类型确认
        if (command.getAbnormalPersonnelEmployeeType().getCode() != AbnormalPersonnelEmployeeType.NOT_VERIFY.getCode()
                && StringUtils.hasLength(organization.getSuperviseRegionCode())
                && organization.getSuperviseRegionCode().length() > 1) {
            //取监管区域地址的前两位作为重点人员验证地址
            String regionCode = organization.getSuperviseRegionCode().substring(0, 2).concat("0000");
            // This block is skipped when the command's abnormal-personnel type is NOT_VERIFY or
            // the region code is shorter than two characters. The lookup region keeps the first
            // two characters and appends four zeros, so a supervise region of 330102 gives 330000;
            // records are matched on that code and the credential number.
            List<TenantAbnormalPersonnelEntity> abnormalPersonnelList = this.tenantAbnormalPersonnelRepository.findByIdCardNumAndRestrictedRegionCode(command.getCredential().getNumber(), regionCode);
            if (CollectionUtil.isNotEmpty(abnormalPersonnelList)) {
                // Only the first matching record is used; its restrictedType decides, and a value
                // other than 1 or 2 lets creation continue.
                TenantAbnormalPersonnelEntity abnormalPersonnel = abnormalPersonnelList.get(0);
                int restrictedType = abnormalPersonnel.getRestrictedType();
                // A Normal occupation type forces type 1 whatever the record says, so such a
                // person is only asked for confirmation, never refused by the type 2 branch.
                if (command.getOccupationType() == OccupationType.Normal) {
                    restrictedType = 1;//如果是普通从业要培训，都要提醒
                }
                // Type 1 stops creation with code 1000601 unless the command already carries
                // NEED_VERIFY_REMIND_CONFIRM, which is how the caller confirms the warning on a
                // second submit.
                if (restrictedType == 1) {
                    if (command.getAbnormalPersonnelEmployeeType().getCode() != AbnormalPersonnelEmployeeType.NEED_VERIFY_REMIND_CONFIRM.getCode()) {
                        throw new AbnormalPersonnelException("1000601", String.format("该人员【%s】为从业异常人员，是否确认录用！", command.getName()), null);
                    }
                } else if (restrictedType == 2) {
                    // Type 2 refuses with code 1000602 regardless of the confirmation type sent;
                    // only NOT_VERIFY, which skips the lookup above, avoids reaching it.
                    throw new AbnormalPersonnelException("1000602", String.format("该人员【%s】不符合担任保安员，无法录入系统！", command.getName()), null);
                }
            }
        }

        //验证用户是否存在
        this.tenantUserSameValidator.validate(Collections.singleton(TenantUserSameCheckRequest.create(
                command.getCredential().getType(),
                command.getCredential().getNumber(),
                command.getTelephone()
        )));

        //校验不必要的部门信息
        DepartmentEntity department = this.getAndValidateDepartment(organization, command.getDepartId());

        //创建员工信息
        final AtomicReference<EmployeeEntity> employeeAto = new AtomicReference<>();
        // Collected constraints are detached in the conflict path alongside the new employee.
        Collection<UniqueDataConstraintEntity> uniqueDataConstraints = new ArrayList<>();
        try {
            // The new entity is kept in an AtomicReference because the lambda cannot assign a
            // local variable, and the catch block needs it to detach a half-saved entity.
            this.unitWork.executeTran(() -> {
                employeeAto.set(EmployeeEntity.create(this.eventDispatcher,
                        organization,
                        department,
                        command.getName(),
                        command.getTelephone(),
                        command.getPassword(),
                        command.getPosition(),
                        command.getHiredDate(),
                        MasterSlaveType.Normal,
                        command.getCredential().getType(),
                        command.getCredential().getNumber(),
                        command.getOccupationType(),
                        true,
                        command.getOperator()));

                // Saved before the after-created event is dispatched, both within the same
                // executeTran call.
                this.employeeRepository.save(employeeAto.get());

                employeeAto.get().dispatchAfterCreatedEvent(isRequiredPhoneAsLoginName);
            });
            // The id is read only after executeTran returns; an exception from create, save or the
            // event skips this and lands in the catch.
            return employeeAto.get().getId();

        } catch (Exception ex) {
            // Only a ConflictTenantException leads to the existing-record path; any other
            // converted exception is rethrown at the end.
            TenantExceptionAbstract t = TenantExceptionConverter.cast(ex);
            if (t != null && t instanceof ConflictTenantException) {

                // The unsaved entity is detached so the second transaction below does not try to
                // persist it again.
                if (employeeAto.get() != null) this.unitWork.detach(employeeAto.get());
                uniqueDataConstraints.forEach(udi -> this.unitWork.detach(udi));

                // The conflict is treated as an existing employee with the same credential number
                // in this organization, looked up by organization id and that number.
                EmployeeEntity selectedEmployee = this.employeeRepository.getByIdNum(
                        organization.getId(),
                        command.getCredential().getNumber()
                );

                // 没找到该记录就抛出异常
                if (selectedEmployee == null) throw ex;

                // 如果该用户是离职状态;
                // 首先解除部门关系, 然后激活;
                if (selectedEmployee.getStatus() == EmploymentStatus.OffJob) {
                    // An off-job match is reinstated: its department relations are cleared first,
                    // then back() attaches it to the department resolved above (null when no
                    // department id was sent) with the command's occupation type, hire date and
                    // operator.
                    this.unitWork.executeTran(() -> {
                        this.departmentRepository
                                .clearDuplicatedEmployeeRelationByEmployeeIds(Collections.singleton(selectedEmployee.getId()));

                        selectedEmployee.back(this.eventDispatcher,
                                department,
                                command.getOccupationType(),
                                command.getHiredDate(),
                                command.getOperator(), false);

                        this.employeeRepository.save(selectedEmployee);
                    });
                }

                // An employee still on the job is left unchanged; its existing id is returned as
                // if creation had succeeded, so the caller gets an id instead of a conflict.
                return selectedEmployee.getId();
            }

            throw t;
        }
    }

    /**
     * 修改员工
     *
     * @param command command
     */
    @Override
    public void dispatch(UpdateEmployeeRequestCommand command) {
        // 校验参数
        command.validate();

        // 查询要修改的员工
        Optional<EmployeeEntity> employeeOptional = this.employeeRepository.findById(command.getId());
        // Handles a null Optional as well as an empty one before get() is called.
        if (employeeOptional == null || !employeeOptional.isPresent()) {
            throw new NotFoundTenantException(String.format("职员(%s)无效", command.getId()));
        }
        EmployeeEntity employee = employeeOptional.get();

        // 验证部门
        Collection<DepartmentEntity> departments = this.getAndValidateDepartments(
                employee.getOrganization(),
                command.getDepartIds()
        );

        // 调整部门关系
        if (departments != null && departments.size() > 0) {
            // Departments are joined only when ids were sent; a null or empty list leaves current
            // relations as they are, while any unknown id already failed the whole request in
            // getAndValidateDepartments.
            employee.joinDepartments(departments, MasterSlaveType.Normal);
        }

        // 验证上级
        EmployeeEntity superor = null;
        // The superior is looked up in the organization named by the command, not the employee's
        // own organization; an empty superior id passes null to change().
        if (StringUtils.hasLength(command.getSuperiorId())) {
            superor = this.employeeRepository.getByOrganIdAndId(
                    command.getOrganizationId(),
                    command.getSuperiorId()
            );

            if (superor == null) {
                throw new NotFoundTenantException("找不到上级信息");
            }
        }


        // 领域对象内部修改
        employee.change(
                command.getHiredTime(),
                command.getPosition(),
                command.getPositiveDate(),
                superor,
                command.getInterview(),
                command.getPersonStatus(),
                command.getProbation(),
                command.getPlanPositiveDate(),
                command.getSalary()
        );


        // 持久化到磁盘
        this.unitWork.executeTran(() -> {
            // change() ran outside the transaction; only the save and the EmployeeUpdatedEvent of
            // type Other are inside this executeTran call.
            this.employeeRepository.save(employee);

            this.eventDispatcher.dispatch(EmployeeUpdatedEvent.create(
                    employee,
                    EmployeeEventType.Other,
                    Timestamp.from(Instant.now()),
                    "修改信息"
            ));
        });
    }

    /**
     * 批量转移员工关系
     *
     * @param command command
     */
    @Override
    public void dispatch(BatchMoveEmployeesCommand command) {
        // 验证参数
        command.validate();

        // 找到要转移的员工关系
        Collection<EmployeeEntity> employeeEntities = this.employeeRepository.getByIds(
                command.getOrganId(),
                command.getEmployeeIds()
        );

        // 验证员工是否存在
        Collection<String> notExistsEmployees = command.getEmployeeIds().stream()
                .filter(emId -> !employeeEntities.stream().anyMatch(ix -> ix.getId().equals(emId)))
                .collect(Collectors.toList());

        // Every requested id must be found in the organization; the missing ones are listed with
        // commas, e.g. ids a, b, c with only b found gives a,c.
        if (notExistsEmployees.size() > 0) {
            throw new BadTenantException(String.format("找不到职员(%s)信息",
                    notExistsEmployees.stream().collect(Collectors.joining(","))
            ));
        }

        // 找到转入的部门是否存在
        Collection<DepartmentEntity> destDepartments = this.departmentRepository.getByIds(
                command.getOrganId(),
                Collections.singleton(command.getDestDepartId())
        );
        // An unknown destination department makes the method return without moving anyone and
        // without an error, unlike missing employees, which throw.
        if (CollectionUtils.isEmpty(destDepartments)) return;

        // 提交到磁盘
        try {
            // The department list is non-empty here, so findFirst().get() succeeds; only the first
            // returned department is used.
            this.unitWork.executeTran(() -> {
                DepartmentEntity department = destDepartments.stream().findFirst().get();

                // Employees are moved, saved and announced one at a time inside one executeTran,
                // so an exception partway stops the loop and reaches the catch.
                employeeEntities.forEach(ix -> {
                    ix.move2Department(department);

                    this.employeeRepository.save(ix);

                    this.eventDispatcher.dispatch(EmployeeUpdatedEvent.create(
                            ix,
                            EmployeeEventType.Other,
                            Timestamp.from(Instant.now()),
                            "转移部门"
                    ));
                });
            });
        } catch (Exception ex) {
            // The raw exception is converted first so conflicts can be recognized whatever layer
            // raised them.
            TenantExceptionAbstract exceptionAbstract = TenantExceptionConverter.cast(ex);
            //检测到部门关系重复时, 清除重复的部门关系并抛出可重试异常
            if (exceptionAbstract instanceof ConflictTenantException) {
                // All attached entities are detached before the cleanup transaction so the failed
                // moves are not sent again with it.
                this.unitWork.detachAll();
                String detailMsg = ExceptionUtil.getStackMessage(ex);
                // Only the unique constraint on department and employee pairs triggers cleanup;
                // the stack text is searched because the constraint name appears only in the
                // nested cause.
                if (detailMsg.contains("unique_department_employee_relation_department_id_employee_id")) {
                    // Duplicate relations between the listed employees and the destination are
                    // cleared in a separate executeTran, then a RetryableTenantException signals
                    // that the move can be repeated.
                    this.unitWork.executeTran(() -> this.departmentRepository
                            .clearDuplicatedEmployeeRelationByEmployeeIdsAndDepartId(
                                    command.getEmployeeIds(),
                                    command.getDestDepartId())
                    );
                    throw new RetryableTenantException("用户已经再该部门, 无法重复转移, 请进行删除", ex);
                }
            }

            // Non-conflict errors and conflicts on other constraints are rethrown in converted
            // form.
            throw exceptionAbstract;
        }
    }

    /**
     * 导入员工
     *
     * @param command command
     * @return String
     */
    @Override
    public String dispatch(BatchImportEmployeeCommand command) {
        // The whole command is validated with the tenant user config before any lookup.
        command.validate(this.tenantUserConfig);

        // 验证组织结构是否存在
        Optional<OrganizationEntity> organizationOptional = this.organizationRepository.findById(command.getOrganizationId());
        if (!organizationOptional.isPresent()) {
            throw new NotFoundTenantException("组织无效!");
        }

        OrganizationEntity organization = organizationOptional.get();

        // 验证权限
        TenantUserContext.UserModel currentUser = TenantContext.getInstance().getUserContext().get();
        // The caller must be present in the tenant context and be either the organization master
        // or a department admin.
        if (currentUser == null) {
            throw new UnAuthorizedTenantException("当前用户无效");
        }

        boolean isMaster = currentUser.isMaster();
        boolean isDepartAdmin = currentUser.isDepartAdmin();
        if (!isMaster && !isDepartAdmin) {
            throw new UnAuthorizedTenantException("只有组织管理员或部门管理员有权限操作");
        }
        //从业类型确认
        if (StringUtils.hasLength(organization.getSuperviseRegionCode())
                && organization.getSuperviseRegionCode().length() > 1) {
            //取监管区域地址的前两位作为重点人员验证地址
            String regionCode = organization.getSuperviseRegionCode().substring(0, 2).concat("0000");
            //将身份证号全部取出，预判断该企业哪些身份证在异常人员库里
            List<String> numberList = command.getCommandItems().stream().map(commandItem -> commandItem.getDataItem().getCredentialNumber()).collect(Collectors.toList());
            // Unlike single creation, this check ignores any confirmation type and runs whenever
            // the region code has at least two characters; all credential numbers are looked up in
            // one query against the derived region code.
            List<TenantAbnormalPersonnelEntity> abnormalPersonnelList = this.tenantAbnormalPersonnelRepository.findByIdCardNumInAndRestrictedRegionCode(numberList, regionCode);
            if (CollectionUtil.isNotEmpty(abnormalPersonnelList)) {
                // Grouping by ID card number lets each item find its records with one map lookup
                // instead of scanning the whole list.
                Map<String, List<TenantAbnormalPersonnelEntity>> abnormalPersonnelListMap = abnormalPersonnelList.stream().collect(Collectors.groupingBy(TenantAbnormalPersonnelEntity::getIdCardNum));
                //找出该身份证在异常人员里的人，分析他是否可从业
                for (BatchImportEmployeeCommand.EmployeeCommandItem commandItem : command.getCommandItems()) {
                    // Items whose number has no record keep no error from this check.
                    List<TenantAbnormalPersonnelEntity> personnelList = abnormalPersonnelListMap.get(commandItem.getDataItem().getCredentialNumber());
                    if (CollectionUtil.isNotEmpty(personnelList)) {
                        // As in single creation, only the first record per number is used to
                        // decide.
                        TenantAbnormalPersonnelEntity abnormalPersonnel = personnelList.get(0);
                        int restrictedType = abnormalPersonnel.getRestrictedType();
                        // A Normal occupation type again forces type 1, so the item gets the
                        // add-individually message instead of the refusal.
                        if (commandItem.getOccupationType() == OccupationType.Normal) {
                            restrictedType = 1;//如果是普通从业要培训，都要提醒
                        }
                        // Type 1 cannot be confirmed in bulk, so the item gets an error asking for
                        // a single add; type 2 gets the refusal. Items are marked, not removed,
                        // and the command goes to execute with these errors set.
                        if (restrictedType == 1) {
                            //如果是非限制从业的异常人员
                            commandItem.addError("该人员为从业异常人员，不能批量导入，请单个添加！");
                        } else if (restrictedType == 2) {
                            commandItem.addError("该人员不符合担任保安员，无法录入系统！");
                        }
                    }
                }
            }
        }

        // 提交到数据库
        String importedDataId = this.compositeDataRepository.execute(organization, command);

        // The id comes from compositeDataRepository.execute, which receives the organization and
        // the whole command.
        return importedDataId;
    }


    /**
     * 批量离职处理
     *
     * @param command command
     */
    @Override
    public void dispatch(BatchLeaveEmployeeCommand command) {
        TenantUserContext currentUserContext = TenantContext.getInstance().getUserContext();
        boolean hasCurrentUser = currentUserContext != null && currentUserContext.get() != null;
        // A leave counts as scheduled only when no user is in the context and the note contains
        // the automatic-leave marker text; such a call skips the self-leave check and records an
        // admin as operator.
        boolean isScheduledLeave = !hasCurrentUser
                && !StringUtils.isEmpty(command.getNote()) && command.getNote().contains("人员自动离职");

        // 验证参数
        command.validate();

        // 不允许自我离职
        if (!isScheduledLeave) {
            TenantUserContext userContext = TenantContext.getInstance().getUserContext();
            // A user may not list their own employee id; code 1000003 carries that id.
            if (userContext != null && userContext.get() != null && userContext.get().getEmployeeId() != null) {
                if (command.getIds().contains(userContext.get().getEmployeeId())) {
                    throw new DataOperationTenantException("不允许为自己办理离职", "1000003", userContext.get().getEmployeeId());
                }
            }
        }

        // 找到满足条件的职员
        Collection<EmployeeEntity> employees = this.employeeRepository.getByIds(
                command.getOrganizationId(),
                command.getIds()
        );

        // 是否有找不到的职员
        Collection<String> notExistsEmployees = command.getIds().stream()
                .filter(id -> !employees.stream().anyMatch(ix -> ix.getId().equals(id)))
                .collect(Collectors.toList());
        // Any id not found in the organization fails the whole batch, listing the missing ids.
        if (!CollectionUtils.isEmpty(notExistsEmployees)) {
            throw new NotFoundTenantException("找不到职员(%s)信息", notExistsEmployees.stream().collect(Collectors.joining(",")));
        }

        // 是否有离职状态的职员
        String offJobEmployeeIds = employees.stream()
                .filter(ii -> ii.getStatus() == EmploymentStatus.OffJob)
                .map(ii -> ii.getId())
                .collect(Collectors.joining(","));
        // One already off-job employee rejects the whole batch, listing every such id joined with
        // commas.
        if (StringUtils.hasLength(offJobEmployeeIds)) {
            throw new NotAllowedTenantException(String.format("该职员(%s)已经处于离职状态", offJobEmployeeIds));
        }

        // 初始化操作者信息
        String operateId = null;
        // Operator fields stay null for a scheduled leave when the organization has no admin, so
        // the operator is then built from two nulls.
        String operateName = null;
        if (!isScheduledLeave) {
            TenantUserContext.UserModel currentUser = TenantContext.getInstance().getUserContext().get();

            // A manual leave needs a current user, whose id and name become the operator.
            if (currentUser == null) throw new ForbidTenantException("必须有人来操作离职");

            operateId = currentUser.getId();
            operateName = currentUser.getName();
        } else {
            // For a scheduled leave the first admin returned supplies the operator, taken from its
            // tenant user.
            List<EmployeeEntity> adminList = employeeRepository.getAdminByOrganId(command.getOrganizationId());
            if (CollectionUtil.isNotEmpty(adminList)) {
                operateId = adminList.get(0).getTenantUser().getId();
                operateName = adminList.get(0).getTenantUser().getName();
            }
        }

        //离职业务层校验(待优化至Entity层)
        List<EmployeeConditionDto> conditionDtos = this.condition.matchLeaveCondition(command.getIds());
        // Any employee with certificate, grade or teacher records in blocking states fails the
        // batch; the info of every match is joined into the message.
        if (conditionDtos != null && conditionDtos.size() > 0) {
            throw new NotAllowedTenantException(String.format(
                    "职员(%s)包括资格证、等级证、师资信息, 资格证申报通过或申报不通过或已撤销/等级证【申报通过】或【申报不通过】或【申报中且确认成绩】或【已撤销】/师资信息需先从师资库手动移除，才能进行离职",
                    conditionDtos.stream().map(EmployeeConditionDto::getInfo).collect(Collectors.joining(", "))
            ));
        }

        //校验是否加入考勤站点
        List<EmployeeConditionDto> attendSiteDtos = this.condition.matchForAttendSite(command.getIds());

        // Employees still attached to an attendance site also fail the batch; their info strings
        // form the message.
        if (attendSiteDtos != null && attendSiteDtos.size() > 0) {
            throw new NotAllowedTenantException(
                    attendSiteDtos.stream().map(EmployeeConditionDto::getInfo).collect(Collectors.joining(", "))
            );
        }

        // Built outside the lambda because operateId and operateName are reassigned above, so they
        // are not effectively final and cannot be captured.
        OperatorValueType operator = OperatorValueType.create(operateId, operateName);
        // 离职操作
        this.unitWork.executeTran(() -> {

            // All employees leave inside one executeTran, each getting the command's expected date
            // and note, so an exception from leave() or save stops the loop for the rest.
            for (EmployeeEntity employee : employees) {
                employee.leave(command.getExpectedDate(), command.getNote(), operator);

                this.employeeRepository.save(employee);
            }
        });
    }

    /**
     * 批量离职处理
     *
     * @param command command
     */
    @Override
    public CommonImportResponse dispatch(BatchLeaveEmployeeExcelCommand command) {
        // 验证参数
        command.validate();

        // 验证组织结构是否存在
        Optional<OrganizationEntity> organizationOptional = this.organizationRepository.findById(command.getOrganizationId());
        // The organization must exist; it is passed to execute at the end.
        if (!organizationOptional.isPresent()) {
            throw new NotFoundTenantException("组织无效!");
        }
        OrganizationEntity organization = organizationOptional.get();

        // 待离职的数据项
        final Collection<BatchLeaveEmployeeExcelCommand.EmployeeCommandItem> commandItems = command.getCommandItems();

        // 验证权限
        TenantUserContext.UserModel currentUser = TenantContext.getInstance().getUserContext().get();
        // Same permission rule as import: only a master or department admin may run this.
        if (currentUser == null) {
            throw new UnAuthorizedTenantException("当前用户无效");
        }
        boolean isMaster = currentUser.isMaster();
        boolean isDepartAdmin = currentUser.isDepartAdmin();
        if (!isMaster && !isDepartAdmin) {
            throw new UnAuthorizedTenantException("只有组织管理员或部门管理员有权限操作");
        }
        // Department admins are limited to employee ids returned for the command's tree codes;
        // masters skip the lookup, and the empty list is never consulted for them.
        List<String> myDeptEmployeeIdList = new ArrayList<>();
        if (!isMaster) {
            myDeptEmployeeIdList = tenantDbReader.getMyDeptEmployeeIdList(command.getTreeCodes());
        }

        int successCount = 0;
        int failedCount = 0;
        int totalCount = 0;
        String msg = "";
        // Employees are fetched in one call by ID number; rows whose number matches nobody become
        // user-not-found in the loop.
        List<String> idnums = commandItems.stream().map(ii -> ii.getDataItem().getIdNum()).collect(Collectors.toList());
        Collection<EmployeeEntity> employees = this.employeeRepository.getByIdNums(command.getOrganizationId(), idnums);

        // Rows look up employees by getIdNum against getSelectIdNum keys; toMap throws
        // IllegalStateException if two employees share a key.
        Map<String, EmployeeEntity> employeeMap = employees.stream()
                .collect(Collectors.toMap(EmployeeEntity::getSelectIdNum, Function.identity()));

        List<String> ids = employees.stream().map(EmployeeEntity::getId).collect(Collectors.toList());
        // Leave conditions are computed once for all found employees and keyed by employee id;
        // toMap throws if two dtos carry the same employee id.
        List<EmployeeConditionDto> conditionDtos = this.condition.matchLeaveCondition(ids);
        Map<String, EmployeeConditionDto> conditionMap = conditionDtos.stream()
                .collect(Collectors.toMap(EmployeeConditionDto::getEmployeeId, Function.identity()));

        //校验是否加入考勤站点
        List<EmployeeConditionDto> attendSiteDtos = this.condition.matchForAttendSite(ids);
        // Attendance-site conditions are keyed the same way for per-row lookup.
        Map<String, EmployeeConditionDto> attendSiteConditionMap = attendSiteDtos.stream()
                .collect(Collectors.toMap(EmployeeConditionDto::getEmployeeId, Function.identity()));

        // Rows are checked in order: existence, self, department scope, existing row errors,
        // off-job status, leave conditions, attendance site; the first failure counts the row as
        // failed and skips to the next.
        for (final BatchLeaveEmployeeExcelCommand.EmployeeCommandItem commandItem : commandItems) {
            // Counted for every row, so totalCount always equals successCount plus failedCount.
            totalCount++;
            EmployeeEntity entity = employeeMap.get(commandItem.getDataItem().getIdNum());
            //员工不存在
            if (entity == null) {
                commandItem.getDataItem().setErrMsg("用户不存在");
                failedCount++;
                continue;
            }
            // A current user without an employee id never matches, since equals(null) is false.
            if (entity.getId().equals(currentUser.getEmployeeId())) {
                commandItem.getDataItem().setErrMsg("不允许为自己办理离职");
                failedCount++;
                continue;
            }
            //如果不是组织管理员
            if (!isMaster && !myDeptEmployeeIdList.contains(entity.getId())) {
                commandItem.getDataItem().setErrMsg("该职员属于其他部门，无权限操作离职");
                failedCount++;
                continue;
            }
            //如果dto校验不通过
            if (StrUtil.isNotEmpty(commandItem.getErrorResult())) {
                failedCount++;
                continue;
            }
            //离职状态
            if (EmploymentStatus.OffJob.equals(entity.getStatus())) {
                commandItem.getDataItem().setErrMsg("该职员已经处于离职状态");
                failedCount++;
                continue;
            }

            //离职业务层校验(待优化至Entity层)
            EmployeeConditionDto conditionDto = conditionMap.get(entity.getId());
            if (conditionDto != null) {
                commandItem.getDataItem().setErrMsg("该职员包括资格证、等级证、师资信息, 资格证申报通过或申报不通过或已撤销/等级证【申报通过】或【申报不通过】或【申报中且确认成绩】或【已撤销】/师资信息需先从师资库手动移除，才能进行离职");
                failedCount++;
                continue;
            }

            //校验是否加入考勤站点
            conditionDto = attendSiteConditionMap.get(entity.getId());

            // The attendance-site dto's own info string becomes the row message.
            if (conditionDto != null) {
                commandItem.getDataItem().setErrMsg(conditionDto.getInfo());
                failedCount++;
                continue;
            }

            //领域层校验
            try {
                // Each row leaves in its own executeTran call with the row's leave date and
                // remark, so a failure on one row does not stop the loop.
                this.unitWork.executeTran(() -> {
                    // 离职操作
                    entity.leave(commandItem.getDataItem().getLeaveDate(), commandItem.getDataItem().getRemark(),
                            OperatorValueType.create(currentUser.getId(), currentUser.getName()));

                    this.employeeRepository.save(entity);
                });
                successCount++;
            } catch (TenantExceptionAbstract e) {
                failedCount++;
                String eMessage = e.getMessage();
                commandItem.getDataItem().setErrMsg(eMessage);
                // The failed entity is detached from the unit of work before the next row is
                // processed.
                this.unitWork.detach(entity);
            }
        }
        // Called after all rows, so the command carries every row's message when it is passed to
        // execute; the returned id goes into the response.
        String importedDataId = this.compositeDataRepository.execute(organization, command);

        // The message is never empty: for 10 rows, 7 successes give the partial message and 10
        // give success; with no rows both counts are 0, which equals the size, so success is
        // reported.
        if (failedCount != 0) msg = "部分数据未成功离职";
        if (successCount == commandItems.size()) msg = "离职成功";

        CommonImportResponse commonImportResponse = CommonImportResponse.create(importedDataId, totalCount, successCount, failedCount, msg);
        return commonImportResponse;
    }

    /**
     * 复职员工
     *
     * @param command command
     */
    @Override
    public void dispatch(BackEmployeeCommand command) {
        // 验证参数
        command.validate(this.tenantUserConfig);

        // 查看要复职的员工是否存在
        Collection<EmployeeEntity> employees = this.employeeRepository.getByIds(
                command.getOrganizationId(),
                Collections.singleton(command.getId())
        );
        // The employee must exist in the organization and be off the job.
        if (CollectionUtils.isEmpty(employees)) {
            throw new NotFoundTenantException("找不到该职员信息");
        }
        EmployeeEntity selectedEmployee = employees.stream().findFirst().get();
        if (selectedEmployee.getStatus() != EmploymentStatus.OffJob) {
            throw new NotAllowedTenantException("该职员已经在职; 无法重复复职");
        }

        // 验证部门
        Collection<DepartmentEntity> departments = this.departmentRepository.getByIds(
                command.getOrganizationId(),
                Collections.singleton(command.getDepartId())
        );
        // Deleted departments are filtered out; if none remain, the method returns without
        // reinstating and without an error.
        departments = departments.stream()
                .filter(ix -> !ix.isDeleted())
                .collect(Collectors.toList());
        if (CollectionUtils.isEmpty(departments)) {
            return;
        }
        DepartmentEntity selectedDepart = departments.stream().findFirst().get();

        // 开始进行复职
        this.unitWork.executeTran(() -> {

            // Old department relations are cleared before back() attaches the employee to the
            // chosen department, inside the same executeTran as the save.
            this.departmentRepository
                    .clearDuplicatedEmployeeRelationByEmployeeIds(Collections.singleton(selectedEmployee.getId()));

            selectedEmployee.back(this.eventDispatcher,
                    selectedDepart,
                    command.getOccupationType(),
                    command.getHiredDate(),
                    command.getOperator(), false);

            this.employeeRepository.save(selectedEmployee);
        });
    }

    /**
     * 批量指定上级
     *
     * @param command command
     */
    @Override
    public void dispatch(BatchAssignEmployeeSuperiorCommand command) {
        // 验证参数
        command.validate();

        // 拿到计算后真正需要指定上级的Id
        Collection<String> ids = command.getComputedIds();

        // 验证真实
        Collection<EmployeeEntity> selectedEmployees = this.employeeRepository.getByIds(
                command.getOrganizationId(),
                ids
        );
        // Existence is checked only for the computed ids, which may differ from the ids the
        // command was built with.
        Collection<String> notExistsEmployeeIds = ids.stream()
                .filter(ii -> !selectedEmployees.stream().anyMatch(ix -> ix.getId().equals(ii)))
                .collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(notExistsEmployeeIds)) {
            throw new NotFoundTenantException("找不到职员(%s)信息", notExistsEmployeeIds.stream().collect(Collectors.joining(",")));
        }

        // 替换上级id
        this.unitWork.executeTran(() -> {
            // Each item passes the organization id, the original superior id and the new one to
            // replaceSuperior, all in one executeTran; the validated employee ids are not passed.
            command.getItems().stream().forEach(item -> {
                String newSuperiorId = item.getNewSuperiorId();
                // An empty or null new id becomes null, so the repository gets null rather than an
                // empty string.
                if (!StringUtils.hasLength(newSuperiorId)) {
                    newSuperiorId = null;
                }
                this.employeeRepository.replaceSuperior(
                        command.getOrganizationId(),
                        item.getOriginalSuperiorId(),
                        newSuperiorId
                );
            });
        });
    }

    /**
     * 验证并返回部门
     *
     * @param organization organization
     * @param id           id
     * @return DepartmentEntity
     */
    private DepartmentEntity getAndValidateDepartment(OrganizationEntity organization, String id) {
        // A missing id yields null instead of failing, so an employee can be created without a
        // department.
        if (!StringUtils.hasLength(id)) {
            return null;
        }

        // 校验不必要的部门信息
        Collection<DepartmentEntity> departments = this.departmentRepository.getByIds(
                organization.getId(),
                Collections.singleton(id)
        );
        // A given id that does not match a department of the organization fails the request.
        if (CollectionUtils.isEmpty(departments)) {
            throw new NotFoundTenantException(String.format("部门(%s)信息无效!", id));
        }

        // Only the first returned department is used.
        return departments.stream().findFirst().get();
    }

    /**
     * 验证并返回部门
     *
     * @param organization organization
     * @param departIds    departIds
     * @return DepartmentEntity
     */
    private Collection<DepartmentEntity> getAndValidateDepartments(OrganizationEntity organization, Collection<String> departIds) {
        // Returns null, not an empty collection, for no ids; callers check for null before using
        // the result.
        if (departIds == null || departIds.size() == 0) {
            return null;
        }

        // 校验部门
        Collection<DepartmentEntity> departments = this.departmentRepository.getByIds(
                organization.getId(),
                departIds
        );
        // The count must match: ids a and b with only a found gives 1 against 2, and the error
        // lists every requested id, not just the missing one.
        if (CollectionUtils.isEmpty(departments)
                || departments.size() != departIds.size()) {
            throw new NotFoundTenantException(String.format("部门(%s)信息无效!",
                    departIds.stream().collect(Collectors.joining(", "))
            ));
        }

        return departments;
    }
}
