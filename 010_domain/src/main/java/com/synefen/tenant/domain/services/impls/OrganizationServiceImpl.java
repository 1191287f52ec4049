/*
 * Handles the lifecycle of an organization (company): editing its profile, creating one for an
 * existing tenant user, registering a new company with an administrator and an optional invitation
 * code, approving or rejecting it, and sending a pass SMS to a user. Each write path runs its
 * aggregate work inside unitWork.executeTran. There it builds or changes the OrganizationEntity,
 * dispatches a created or updated event through the EventDispatcher resolved from TenantContext,
 * and saves. Employee-created events go out only after that save. Exceptions that DomainConstraint
 * classifies as unique-constraint issues become ConflictTenantException. Approval either sends a
 * rejection SMS directly or records one OrganizationEvenForSms tenant event per user, and
 * dispatch(NotifyNewUserCommand) only accepts events with that action.
 */
package com.synefen.tenant.domain.services.impls;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.synefen.Infrastructures.TenantContext;
import com.synefen.Infrastructures.TenantUserContext;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.Infrastructures.components.EventDispatcher;
import com.synefen.Infrastructures.components.JsonProvider;
import com.synefen.Infrastructures.components.LockProvider;
import com.synefen.Infrastructures.components.RetryProvider;
import com.synefen.Infrastructures.enums.ApprovedStatus;
import com.synefen.Infrastructures.enums.MasterSlaveType;
import com.synefen.Infrastructures.enums.OrganizationsStatus;
import com.synefen.Infrastructures.enums.TrueFalseStatus;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.ConflictTenantException;
import com.synefen.Infrastructures.exceptions.NotFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.RetryableTenantException;
import com.synefen.Infrastructures.utils.AuthUtil;
import com.synefen.Infrastructures.utils.UUIDUtil;
import com.synefen.api.interfaces.buses.MessageRpcProvider;
import com.synefen.api.interfaces.buses.enums.MessageType;
import com.synefen.api.interfaces.buses.requests.MessageRequest;
import com.synefen.api.interfaces.commons.PlatformOperateLogRpcProvider;
import com.synefen.api.interfaces.tenants.requests.operatelog.PlatformOperateLogRequest;
import com.synefen.tenant.domain.DomainConstraint;
import com.synefen.tenant.domain.conditions.TenantUserSameValidator;
import com.synefen.tenant.domain.conditions.requests.TenantUserSameCheckRequest;
import com.synefen.tenant.domain.configs.EnvConfig;
import com.synefen.tenant.domain.entities.DepartmentEntity;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.entities.OrganizationInvitationCodeEntity;
import com.synefen.tenant.domain.entities.OrganizationPartnerEntity;
import com.synefen.tenant.domain.entities.RegionEntity;
import com.synefen.tenant.domain.entities.TenantEventEntity;
import com.synefen.tenant.domain.entities.TenantUserEntity;
import com.synefen.tenant.domain.entities.valueTypes.ItemValueType;
import com.synefen.tenant.domain.entities.valueTypes.LocationValueType;
import com.synefen.tenant.domain.enums.EventAction;
import com.synefen.tenant.domain.enums.EventProcessedStatus;
import com.synefen.tenant.domain.events.OrganizationCreatedEvent;
import com.synefen.tenant.domain.events.OrganizationUpdatedEvent;
import com.synefen.tenant.domain.repositories.OrganizationAdminRepository;
import com.synefen.tenant.domain.repositories.OrganizationInvitationCodeRepository;
import com.synefen.tenant.domain.repositories.OrganizationPartnerRepository;
import com.synefen.tenant.domain.repositories.OrganizationRepository;
import com.synefen.tenant.domain.repositories.RegionRepository;
import com.synefen.tenant.domain.repositories.TenantEventRepository;
import com.synefen.tenant.domain.repositories.TenantUserRepository;
import com.synefen.tenant.domain.repositories.dtos.TenantUserRepositoryDto;
import com.synefen.tenant.domain.services.ExternalMemberService;
import com.synefen.tenant.domain.services.OrganizationAdminService;
import com.synefen.tenant.domain.services.OrganizationService;
import com.synefen.tenant.domain.services.TenantEventService;
import com.synefen.tenant.domain.services.TenantUserService;
import com.synefen.tenant.domain.services.commands.BatchCreateTenantUserCommand;
import com.synefen.tenant.domain.services.commands.CreateTenantEventCommand;
import com.synefen.tenant.domain.services.commands.externalMembers.CreateOrgExternalMemberCommand;
import com.synefen.tenant.domain.services.commands.organizations.ApproveCompanyCommand;
import com.synefen.tenant.domain.services.commands.organizations.CreateMyOrganizationCommand;
import com.synefen.tenant.domain.services.commands.organizations.ItemValueCommandItem;
import com.synefen.tenant.domain.services.commands.organizations.LocationCommandItem;
import com.synefen.tenant.domain.services.commands.organizations.RegisterCompanyCommand;
import com.synefen.tenant.domain.services.commands.organizations.UpdateCompanyCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.NotifyNewUserCommand;
import com.synefen.tenant.domain.utils.PassAssembleUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.util.StringUtils;

/**
 * 企业服务层
 */
@Service
public class OrganizationServiceImpl implements OrganizationService {
    /**
     * 日志对象
     */
    private final Logger logger = LoggerFactory.getLogger(OrganizationServiceImpl.class);

    /**
     * 企业仓储
     */
    private final OrganizationRepository organizationRepository;

    /**
     * 区域仓储
     */
    private final RegionRepository regionRepository;
    /**
     * 租户事件仓储
     */
    private final TenantEventRepository tenantEventRepository;

    /**
     * 用户服务
     */
    private final TenantUserService userService;

    /**
     * 事务管理器
     */
    private final PlatformTransactionManager transactionManager;

    /**
     * 事务管理器
     */
    private final UnitWork unitWork;

    /**
     * 企业管理仓储
     */
    private final OrganizationAdminRepository organizationAdminRepository;

    /**
     * 企业管理服务
     */
    private final OrganizationAdminService organizationAdminService;

    /**
     * 配置类
     */
    private final EnvConfig envConfig;

    /**
     * 租户事件服务
     */
    private final TenantEventService tenantEventService;

    /**
     * 重试提供者
     */
    private final RetryProvider retryProvider;

    /**
     * 锁提供者
     */
    private final LockProvider lockProvider;

    /**
     * 租户事件仓储
     */
    private final TenantEventRepository eventRepository;

    /**
     * 平台消息提供者
     */
    private final MessageRpcProvider messageRpcProvider;

    /**
     * Tenant user repository. create loads the requesting user from it, and
     * dispatch(NotifyNewUserCommand) reads the target user from it under retry.
     */
    private final TenantUserRepository tenantUserRepository;

    /**
     * 租户用户相同验证者
     */
    private final TenantUserSameValidator tenantUserSameValidator;
    /**
     * JSON序列化器
     */
    private final JsonProvider jsonProvider;

    /**
     * Remote operation-log provider. Approval writes one log entry per decision inside the
     * approval transaction.
     */
    private final PlatformOperateLogRpcProvider platformOperateLogRpcProvider;



    /**
     * 外部人员服务
     */
    private final ExternalMemberService externalMemberService;
    /**
     * 企业邀请码仓储
     */
    private final OrganizationInvitationCodeRepository organizationInvitationCodeRepository;

    /**
     * 机构合作关联单位仓储
     */
    private final OrganizationPartnerRepository organizationPartnerRepository;
    /**
     * 通过依赖注入的方式初始化
     *
     * @param organizationRepository 企业仓储
     * @param regionRepository       区域仓储
     * @param tenantEventRepository  租户事件仓储
     * @param userService            用户服务
     * @param transactionManager     事务管理器
     * @param unitWork               事务管理器
     */
    public OrganizationServiceImpl(OrganizationRepository organizationRepository,
                                   RegionRepository regionRepository,
                                   TenantEventRepository tenantEventRepository,
                                   TenantUserService userService,
                                   PlatformTransactionManager transactionManager,
                                   UnitWork unitWork,
                                   OrganizationAdminRepository organizationAdminRepository,
                                   OrganizationAdminService organizationAdminService,
                                   EnvConfig envConfig,
                                   TenantEventService tenantEventService,
                                   RetryProvider retryProvider,
                                   LockProvider lockProvider,
                                   TenantEventRepository eventRepository,
                                   MessageRpcProvider messageRpcProvider,
                                   TenantUserRepository tenantUserRepository,
                                   TenantUserSameValidator tenantUserSameValidator,
                                   JsonProvider jsonProvider,
                                   PlatformOperateLogRpcProvider platformOperateLogRpcProvider,
                                   ExternalMemberService externalMemberService,
                                   OrganizationInvitationCodeRepository organizationInvitationCodeRepository,
                                   OrganizationPartnerRepository organizationPartnerRepository
    ) {
        // Every collaborator arrives through the constructor and is kept in a final field, so none
        // of them can be replaced after construction.
        this.organizationRepository = organizationRepository;
        this.regionRepository = regionRepository;
        this.tenantEventRepository = tenantEventRepository;
        this.userService = userService;
        this.transactionManager = transactionManager;
        this.unitWork = unitWork;
        this.organizationAdminRepository = organizationAdminRepository;
        this.organizationAdminService = organizationAdminService;
        this.envConfig = envConfig;
        this.tenantEventService = tenantEventService;
        this.retryProvider = retryProvider;
        this.lockProvider = lockProvider;
        this.eventRepository = eventRepository;
        this.messageRpcProvider = messageRpcProvider;
        this.tenantUserRepository = tenantUserRepository;
        this.tenantUserSameValidator = tenantUserSameValidator;
        this.jsonProvider = jsonProvider;
        this.platformOperateLogRpcProvider = platformOperateLogRpcProvider;
        this.externalMemberService = externalMemberService;
        this.organizationInvitationCodeRepository = organizationInvitationCodeRepository;
        this.organizationPartnerRepository = organizationPartnerRepository;
    }

    /**
     * Loads the organization by id, overwrites its profile with every value in the command,
     * dispatches OrganizationUpdatedEvent and saves, all in one transaction. If the id does not
     * exist, optional.get() throws NoSuchElementException; the catch below rethrows it unless
     * DomainConstraint counts it as a unique-constraint issue.
     */
    @Override
    public void update(UpdateCompanyCommand command) {
        try {
            unitWork.executeTran(() -> {
                Optional<OrganizationEntity> optional = organizationRepository.findById(command.getId());
                OrganizationEntity organization = optional.get();
                // Both places go through translate2LocationValueType. A null location stays null,
                // and a region item with a code but a blank name gets its name from the region
                // repository. jsonProvider is handed to change for its own use.
                organization.change(
                        command.getSysName(),
                        command.getDescription(),
                        command.getLogoPath(),
                        command.getLongitude(),
                        command.getLatitude(),
                        command.getInstitutionalCode(),
                        command.getIndustryDetailType(),
                        command.getName(),
                        command.getType(),
                        command.getTelephone(),
                        command.getEconomicType(),
                        command.getNature(),
                        translate2LocationValueType(command.getPlaceOfRegister()),
                        translate2LocationValueType(command.getPlaceOfBusiness()),
                        command.getParentName(),
                        command.getParentCertificateType(),
                        command.getParentCertificateNumber(),
                        command.getParentLegalPersonName(),
                        command.getParentLegalPersonTelephone(),
                        command.getLegalPersonName(),
                        command.getLegalPersonTelephone(),
                        command.getLegalPersonCredentialType(),
                        command.getLegalPersonCredentialNumber(),
                        command.getLegalPersonNationality(),
                        command.getSecurityPersonName(),
                        command.getSecurityPersonTelephone(),
                        command.getSecurityPersonCredentialType(),
                        command.getSecurityPersonCredentialNumber(),
                        command.getRegisteredCapital(),
                        command.getFixedCapital(),
                        command.getAnnualSalesVolume(),
                        command.getAnnualProfitTax(),
                        command.getCertificateType(),
                        command.getUnifySocialCreditCode(),
                        command.getUnifySocialCreditCodeFile(),
                        command.getServicePermitNumber(),
                        command.getNameOfIssuingAuthority(),
                        command.getFirstIssueServicePermit(),
                        command.getServicePermitAttachment(),
                        command.getSecurityApprovalNumber(),
                        command.getServiceScopeList(),
                        command.getSecurityPreparednessRating(),
                        command.getSecurityArmedRating(),
                        command.getSecuritySafetyDefenseRating(),
                        command.getIsRiskAssessment(),
                        command.getTrainContent(),
                        command.getNumberOfSecurityGuards(),
                        command.getIsPublicSecuritySecurity(),
                        command.getIsPropertyEnterprise(),
                        command.getNatureOfSelfRecruitedUnits(),
                        command.getPlaceOfSupervise(),
                        command.getSuperviseDepartId(),
                        command.getSuperviseDepartName(),
                        command.getFax(),
                        command.getAdminUserName(),
                        command.getAdminUserTelephone(),
                        jsonProvider,
                        command.getLocationAddress()
                );

                // The update event is dispatched before save, while the aggregate already holds
                // the new values. Both steps share the transaction, so a failing save still ends
                // the whole unit of work with an exception.
                EventDispatcher eventDispatcher = TenantContext.getInstance().resolve(EventDispatcher.class);
                eventDispatcher.dispatch(OrganizationUpdatedEvent.create(organization));
                this.organizationRepository.save(organization);
            });
        } catch (Exception ex) {
            // A duplicate on a unique column surfaces to callers as ConflictTenantException with a
            // fixed message. Any other exception is rethrown unchanged.
            if (DomainConstraint.isUniqueConstraintIssue(ex)) {
                throw new ConflictTenantException("该企业信息已经存在!");
            }
            throw ex;
        }

    }

    /**
     * Creates a basic organization for an existing tenant user, who becomes its master employee,
     * domain admin and owner. The user lookup and command validation happen before the transaction
     * opens, so an unknown user id fails with NotFoundTenantException without starting one.
     */
    @Override
    public void create(CreateMyOrganizationCommand command) {
        TenantUserEntity tenantUser = tenantUserRepository.findById(command.getTenantUserId()).orElse(null);
        if (tenantUser == null) {
            throw new NotFoundTenantException("当前用户无效");
        }
        // Validation runs after the user check, so an unknown user is reported even when the
        // command is also invalid.
        command.validate();

        try {
            unitWork.executeTran(() -> {

                // 按照 DDD最佳实践 聚合内的子实体通过聚合根保存
                OrganizationEntity organization = OrganizationEntity.createBasic(
                        command.getIndustryCode(), command.getInstitutionalCode(),
                        command.getName(), tenantUser.getTelephone()
                );

                // Takes the first department that createBasic placed on the aggregate. If there is
                // none, null is handed to addEmployee as the department.
                DepartmentEntity department = organization.getDepartments().stream().findFirst().orElse(null);

                // The user joins as a Master employee with the system-administrator position and
                // the domain-admin flag set. The operator from AuthUtil is recorded as the actor.
                organization.addEmployee(department, MasterSlaveType.Master, tenantUser
                        , "系统管理员", true, AuthUtil.getCurrentOperator());
                // Copies the remaining company fields from the command before ownership is
                // assigned.
                organization.setCompanyEntity(command);

                // 修改所有者
                organization.changeOwner(tenantUser);

                // When the command requests it, the user is also created as an external team
                // member of the new organization, inside the same transaction. A failure there
                // rolls the whole creation back with the transaction.
                if (command.isAsTeamMember()) {
                    this.externalMemberService.create(CreateOrgExternalMemberCommand.create(organization, tenantUser));
                }

                // An empty dynamic map is given to the created event, so this path forwards no
                // dynamic values, unlike register.
                Map<String, String> dynamic = new HashMap<>();
                EventDispatcher eventDispatcher = TenantContext.getInstance().resolve(EventDispatcher.class);
                eventDispatcher.dispatch(OrganizationCreatedEvent.create(organization, organization.getName(), dynamic));

                // The employee-created events after the save pass the isRequiredPhoneAsLoginName
                // flag from EnvConfig to each employee.
                this.organizationRepository.save(organization);
                // 保存之后再分发员工创建事件
                organization.getEmployees().forEach(ii -> ii.dispatchAfterCreatedEvent(envConfig.isRequiredPhoneAsLoginName()));
            });
        } catch (Exception ex) {
            if (DomainConstraint.isUniqueConstraintIssue(ex)) {
                throw new ConflictTenantException("该企业信息已经存在!");
            }
            throw ex;
        }
    }

    /**
     * Sends one SMS carrying an assembled pass to a tenant user, driven by a stored tenant event.
     * The user is read under retry, the event is guarded by a per-event lock plus its processed
     * status, and the event is marked done only after the message call returns.
     */
    @Override
    public void dispatch(NotifyNewUserCommand command) {
        // The AtomicReference carries the found user out of the retry lambda, which cannot assign
        // a local variable directly.
        AtomicReference<TenantUserEntity> tenantUserAtomic = new AtomicReference<>();
        // Each attempt that finds no user throws RetryableTenantException so RetryProvider can run
        // the lookup again. The provider is called with 10 as its second argument, and whatever it
        // does after the last failed attempt decides the outcome.
        this.retryProvider.execute(() -> {
            Optional<TenantUserEntity> tenantUserOptional = tenantUserRepository.findById(command.getId());
            if (tenantUserOptional.isPresent()) {
                tenantUserAtomic.set(tenantUserOptional.get());
            } else {
                throw new RetryableTenantException();
            }
        }, 10);

        // Reaching this line relies on the retry having stored a user. If RetryProvider ends
        // without throwing and without a stored user, this value is null.
        TenantUserEntity tenantUserEntity = tenantUserAtomic.get();

        String telephone = tenantUserEntity.getTelephone();
        // An empty number, or one shorter than 10 characters, is logged and skipped before the
        // lock is taken. For example, the 7-character 5551234 is rejected. The event is left
        // untouched in that case, so it is not marked processed.
        if (!StringUtils.hasLength(telephone) || telephone.length() < 10) {
            logger.error("用户({})手机号为空, 无法短信通知", tenantUserEntity.getId());
            return;
        }

        // The lock key is nf_ followed by the event id, so concurrent consumers of the same event
        // run one at a time. An event that no longer exists is ignored without error.
        lockProvider.execute(String.format("nf_%s", command.getEventId()), () -> {
            Optional<TenantEventEntity> tenantEventOptional = eventRepository.findById(command.getEventId());
            if (!tenantEventOptional.isPresent()) return;
            // An event with any other action means it was routed to the wrong handler. This raises
            // BadTenantException naming the event id and action.
            if (tenantEventOptional.get().getEventAction() != EventAction.OrganizationEvenForSms) {
                throw new BadTenantException(String.format("程序有误, 该事件(%s, %s)并不是处理SMS消息内容",
                        tenantEventOptional.get().getId(), tenantEventOptional.get().getEventAction()));
            }

            TenantEventEntity selectedTenantEvent = tenantEventOptional.get();
            // Idempotency guard: an event already Processed is logged and skipped, so a repeated
            // command does not send a second SMS.
            if (selectedTenantEvent.getStatus() == EventProcessedStatus.Processed) {
                logger.error("重复短信-该短信之前已经发送过(id={})", selectedTenantEvent.getId());
                return;
            }

            // (2)提取短信内容
            String pass = PassAssembleUtils.assemble(tenantUserEntity.getSelectIdNum(), envConfig.getPassPrefix());
            // (3)发送短信
            Map<String, Object> huaWeiSmsContent = new HashMap<>();
            // The template code defaults to the literal B99. It is replaced by the configured
            // org-approved template code whenever that value is non-empty.
            String smsTemplateCode = "B99";
            if (StringUtils.hasLength(this.envConfig.getOrgApprovedTemplateCode())) {
                smsTemplateCode = this.envConfig.getOrgApprovedTemplateCode();
            }

            huaWeiSmsContent.put("smsCode", smsTemplateCode);
            // The template parameters are serialized as a JSON array string holding only the pass,
            // for example ["<pass>"]. They sit next to the smsCode and mobile keys in the payload
            // map.
            List<String> sendParams = new ArrayList<>();
            sendParams.add(pass);

            huaWeiSmsContent.put("params", JSON.toJSONString(sendParams));
            huaWeiSmsContent.put("mobile", telephone);

            // The message is sent before the event is marked done. If the send throws, the event
            // stays unprocessed and the done step below is not reached.
            messageRpcProvider.dispatch(MessageRequest.create(MessageType.SMS, huaWeiSmsContent));

            // The done marker is saved through executeNewTran rather than executeTran, while the
            // lock is still held.
            unitWork.executeNewTran(() -> {
                selectedTenantEvent.done("事件消费成功-短信发送成功");

                this.eventRepository.save(selectedTenantEvent);
            });
        });
    }

    /**
     * Registers a new company and returns its generated id. The administrator, when present, is
     * validated and created as a tenant user before the organization transaction. A valid
     * invitation code makes the company wait for the inviter's approval and creates a partner
     * record linking applicant and inviter.
     */
    @Override
    public String register(RegisterCompanyCommand command) {
        // Command validation is the first step; nothing is read or written before it passes.
        command.validate();
        String invitationCode = command.getInvitationCode();
        // Only a non-blank invitation code counts; a blank one is treated as absent. A non-blank
        // code must match an undeleted invitation record, which supplies the inviter's id and
        // name, or registration fails with BadTenantException.
        boolean hasInvitationCode = org.apache.commons.lang3.StringUtils.isNotBlank(invitationCode);
        String inviterOrganizationId;
        String inviterOrganizationName;
        if (hasInvitationCode) {
            OrganizationInvitationCodeEntity invitationCodeEntity = this.organizationInvitationCodeRepository.findByInvitationCodeAndIsDeletedFalse(invitationCode);
            if (invitationCodeEntity == null) {
                throw new BadTenantException("当前注册链接邀请码有误，请联系邀请单位，获取正确的邀请注册链接再提交注册。");
            }
            inviterOrganizationId = invitationCodeEntity.getOrganizationId();
            inviterOrganizationName = invitationCodeEntity.getOrganizationName();
        } else {
            // Both inviter values are assigned on every branch, so the transaction lambda below
            // can capture them as effectively final.
            inviterOrganizationId = null;
            inviterOrganizationName = null;
        }

        // At most one item is collected here: the administrator's contact. With no administrator
        // the list is empty and the user service is asked to create no users.
        Collection<BatchCreateTenantUserCommand.TenantUserCommandItem> commandItems = new ArrayList<>();

        if (command.getAdministrator() != null) {
            commandItems.add(translate2UserCommandItem(command.getAdministrator()));
        }

        // 验证
        Collection<TenantUserSameCheckRequest> sameCheckRequests = commandItems.stream()
                .map(ii -> TenantUserSameCheckRequest.create(ii.getCredentialType(), ii.getCredentialNumber(), ii.getTelephone()))
                .collect(Collectors.toList());

        // The candidates' credential type, credential number and telephone go to the same-user
        // validator before any user is created.
        tenantUserSameValidator.validate(sameCheckRequests);

        // 创建
        Collection<TenantUserEntity> tenantUsers = this.userService.create(BatchCreateTenantUserCommand.create(false, commandItems));

        // Every distinct requested credential number must appear among the returned users. Missing
        // ones are joined with commas into the error; for example, requesting 111 and 222 but
        // getting back only 111 gives the message argument "222".
        try {
            // 验证有效性
            String notExistsIdNums = commandItems.stream().map(BatchCreateTenantUserCommand.TenantUserCommandItem::getCredentialNumber).distinct()
                    .filter(ii -> tenantUsers.stream().noneMatch(ix -> ix.getSelectedCredential().getNumber().equals(ii)))
                    .collect(Collectors.joining(","));

            if (org.apache.commons.lang3.StringUtils.isNotBlank(notExistsIdNums)) {
                throw new BadTenantException(String.format("系统异常, 无法创建租户(%s)信息", notExistsIdNums));
            }
            // The creator is the returned user whose selected credential number equals the
            // administrator's. It becomes the organization owner and, with an invitation code, the
            // partner's creator and the source of its current-user data.
            TenantUserEntity organizationCreator = tenantUsers.stream().filter(ii -> ii.getSelectedCredential().getNumber().equals(command.getAdministrator().getCredentialNumber()))
                    .findFirst().get();
            // Captures the new id inside the transaction lambda so the method can return it
            // afterwards.
            AtomicReference<String> organizationId = new AtomicReference<>();
            this.unitWork.executeTran(() -> {
                // 按照 DDD最佳实践 聚合内的子实体通过聚合根保存
                Map<String, String> dynamicMap = command.getDynamic() != null ? new HashMap<>(command.getDynamic()) : new HashMap<>();
                if (hasInvitationCode) {
                    dynamicMap.put("invitationCode", invitationCode);
                    dynamicMap.put("inviterOrganizationId", inviterOrganizationId);
                }
                // The place of supervision and its district must be non-null here, because the
                // district code is read directly.
                OrganizationEntity organization = OrganizationEntity.create(
                        command.getIndustryCode(),
                        command.getInstitutionalCode(),
                        command.getName(),
                        command.getTelephone(),
                        command.getType(),
                        command.getIndustryDetailType(),
                        command.getPlaceOfSupervise().getDistrict().getCode(),
                        command.getSuperviseDepartId(),
                        command.getSuperviseDepartName(),
                        command.getShareOrganizationId(),
                        command.getShareOrganizationName(),
                        command.getShareEmployeeId(),
                        command.getShareEmployeeName(), dynamicMap);

                // Invited registrations are put into WaitingForInvitationApproval.
                // dispatch(ApproveCompanyCommand) later checks that status to update the partner
                // record.
                if (hasInvitationCode) {
                    organization.approve(ApprovedStatus.WaitingForInvitationApproval, "等待邀请者审批");
                }

                // Only the registration and business locations are set here, through the
                // two-argument change.
                organization.change(translate2LocationValueType(command.getPlaceOfRegister()), translate2LocationValueType(command.getPlaceOfBusiness()));
                organizationId.set(organization.getId());

                // The department stays null when the aggregate has no departments; otherwise the
                // first department receives every employee.
                DepartmentEntity department = null;
                if (organization.getDepartments() != null && organization.getDepartments().size() > 0) {
                    department = organization.getDepartments().stream().findFirst().get();
                }

                // Each created user joins as a Normal employee with the ordinary-staff position
                // and no admin flag. The exception is a user whose credential number matches the
                // administrator's, who becomes Master, domain admin and system administrator.
                for (TenantUserEntity tenantUser : tenantUsers) {
                    MasterSlaveType slaveType = MasterSlaveType.Normal;
                    String position = "普通员工";
                    boolean isDomainAdmin = false;
                    if (command.getAdministrator() != null) {
                        if (tenantUser.getSelectedCredential().getNumber().equals(command.getAdministrator().getCredentialNumber())) {
                            position = "系统管理员";
                            slaveType = MasterSlaveType.Master;
                            isDomainAdmin = true;
                        }
                    }
                    organization.addEmployee(department, slaveType, tenantUser, position, isDomainAdmin, AuthUtil.getCurrentOperator());
                }

                organization.setCompanyEntity(command);

                // 修改所有者
                organization.changeOwner(organizationCreator);

                //生成单位合作关联
                if (hasInvitationCode) {
                    // The partner record stores its values twice: as typed fields and inside
                    // sysDynamicJson as a dynamic-form document. A field change must be made in
                    // both places to keep them in step.
                    OrganizationPartnerEntity partner=new OrganizationPartnerEntity();
                    partner.setId(UUIDUtil.getShortUuid());
                    // The same page id literal is written here and again into the dynamic JSON
                    // below.
                    partner.setPageId("1190727606087270400");
                    Map<String, Object> partnerCurrent = new HashMap<>();
                    partnerCurrent.put("organizationId", organization.getId());
                    partnerCurrent.put("idCardNo", organizationCreator.getSelectedCredential().getNumber());
                    partnerCurrent.put("name", organizationCreator.getName());
                    partnerCurrent.put("id", organizationCreator.getId());
                    partnerCurrent.put("domainId", organization.getId());
                    Map<String, Object> partnerItems = new HashMap<>();
                    partnerItems.put("invitation_code", invitationCode);
                    partnerItems.put("contact_name", command.getAdministrator() != null ? command.getAdministrator().getName() : null);
                    partnerItems.put("current", partnerCurrent);
                    partnerItems.put("contact_telephone", command.getAdministrator() != null ? command.getAdministrator().getTelephone() : null);
                    // Partner type and review status start at 0. Approval later sets the review
                    // status to 1 for a pass or 2 for a rejection.
                    partnerItems.put("partner_type", 0);
                    partnerItems.put("inviter_organization_id", inviterOrganizationId);
                    partnerItems.put("inviter_organization_name", inviterOrganizationName);
                    partnerItems.put("review_status", 0);
                    partnerItems.put("applicant_organization_name", organization.getName());
                    partnerItems.put("applicant_organization_id", organization.getId());
                    Map<String, Object> partnerDynamic = new HashMap<>();
                    partnerDynamic.put("businessType", "DynamicForm");
                    partnerDynamic.put("columnMappings", new HashMap<String, Object>());
                    partnerDynamic.put("items", partnerItems);
                    partnerDynamic.put("pageId", "1190727606087270400");
                    partnerDynamic.put("version", 1);
                    partner.setSysDynamicJson(JSON.toJSONString(partnerDynamic));
                    partner.setDomainId(organization.getId());
                    partner.setInviterOrganizationId(inviterOrganizationId);
                    partner.setInviterOrganizationName(inviterOrganizationName);
                    partner.setApplicantOrganizationId(organization.getId());
                    partner.setApplicantOrganizationName(organization.getName());
                    partner.setInvitationCode(invitationCode);
                    partner.setContactName(command.getAdministrator()!=null?command.getAdministrator().getName():null);
                    partner.setContactTelephone(command.getAdministrator()!=null?command.getAdministrator().getTelephone():null);
                    partner.setPartnerType(0);
                    partner.setReviewStatus(0);
                    partner.setIsDeleted(false);
                    partner.setCreatedTime(new Timestamp(System.currentTimeMillis()));
                    // The creator id and name on the partner come from the organization owner
                    // chosen above.
                    if (organizationCreator != null) {
                        partner.setCreatorId(organizationCreator.getId());
                        partner.setCreatorName(organizationCreator.getName());
                    }
                    this.organizationPartnerRepository.save(partner);
                }

                // The created event receives the command's original dynamic map, not the copy
                // carrying the invitation keys. Dynamic fields are set on the aggregate only after
                // the event has been dispatched.
                EventDispatcher eventDispatcher = TenantContext.getInstance().resolve(EventDispatcher.class);
                eventDispatcher.dispatch(OrganizationCreatedEvent.create(organization, organization.getName(), command.getDynamic()));
                organization.setDynamicFields(command.getDynamicFields());
                this.organizationRepository.save(organization);
                // 保存之后再分发员工创建事件
                organization.getEmployees().forEach(ii -> ii.dispatchAfterCreatedEvent(envConfig.isRequiredPhoneAsLoginName()));
            });
            // Reached only when the transaction lambda returns without throwing.
            return organizationId.get();
        } catch (Exception ex) {
            if (DomainConstraint.isUniqueConstraintIssue(ex)) {
                throw new ConflictTenantException("该企业信息已经存在!");
            }
            throw ex;
        }
    }

    /**
     * Approves or rejects a company and, if it awaited invitation approval, updates its partner
     * record, logging the decision in the same transaction. Users are then notified, either by
     * direct SMS or by queued tenant events. The organization is loaded before the transaction, so
     * an unknown id raises NotFoundTenantException without opening one.
     */
    @Override
    public void dispatch(ApproveCompanyCommand command) {
        Optional<OrganizationEntity> organizationOptional = organizationRepository.findById(command.getId());
        if (!organizationOptional.isPresent()) throw new NotFoundTenantException("找不到企业信息");

        OrganizationEntity organization = organizationOptional.get();
        String name = organization.getName();

        this.unitWork.executeTran(() -> {
            // 审批完成的租户操作人
            TenantUserContext.UserModel userModel = TenantContext.getInstance().getUserContext().get();
            // With no user in the context, the reviewer, updater and log operator fields are all
            // null.
            String approverId = userModel != null ? userModel.getId() : null;
            String approverName = userModel != null ? userModel.getName() : null;
            // 等待邀请者审批的企业需同步更新合作关联的审核信息
            if (organization.getApprovedInformationValueType() != null
                    && organization.getApprovedInformationValueType().getStatus() == ApprovedStatus.WaitingForInvitationApproval) {
                // Only the first undeleted partner found for this applicant is updated.
                // associatedTime is set only on approval, and the status reset to None happens
                // only when such a partner exists.
                Collection<OrganizationPartnerEntity> partners = this.organizationPartnerRepository.findByApplicantOrganizationIdAndIsDeletedFalse(organization.getId());
                if (partners != null && !partners.isEmpty()) {
                    OrganizationPartnerEntity partner = partners.iterator().next();
                    partner.setReviewStatus(command.isApproved() ? 1 : 2);
                    partner.setReviewTime(new Timestamp(System.currentTimeMillis()));
                    partner.setReviewerId(approverId);
                    partner.setReviewerName(approverName);
                    partner.setReviewNote(command.getNote());
                    if (command.isApproved()) {
                        partner.setAssociatedTime(new Timestamp(System.currentTimeMillis()));
                    }
                    partner.setLastUpdaterId(approverId);
                    partner.setLastUpdaterName(approverName);
                    partner.setLastUpdatedTime(new Timestamp(System.currentTimeMillis()));
                    this.organizationPartnerRepository.save(partner);
                    if (command.isApproved()) {
                        organization.changeStatus(OrganizationsStatus.None);
                    }
                }
            }
            // A rejection also abandons the organization. The log request uses type 3 for approval
            // and 4 for rejection, with the note as detail.
            organization.approve(command.isApproved() ? ApprovedStatus.Passed : ApprovedStatus.NoPassed,
                    command.getNote());
            if (!command.isApproved()) {
                organization.abandon();
            }
            this.organizationRepository.save(organization);
            // The log call runs inside the transaction after the save, so an exception from it
            // fails the whole approval.
            this.platformOperateLogRpcProvider.logOperate(
                    new PlatformOperateLogRequest(approverId,
                            userModel != null ? userModel.getEmployeeId() : null,
                            approverName,
                            command.isApproved() ? 3 : 4, null,
                            command.isApproved() ? "企业：" + name + "，审批通过" : "企业：" + name + "，审批不通过",
                            command.getNote(),null));
        });

        // Users are fetched after the transaction by organization id, the True flag and the status
        // just decided.
        Collection<TenantUserRepositoryDto> tenantUsers = this.organizationRepository.getOrganization(organization.getId(), TrueFalseStatus.True,
                command.isApproved() ? ApprovedStatus.Passed : ApprovedStatus.NoPassed);
        if (CollectionUtil.isNotEmpty(tenantUsers)) {
            // This branch reads the in-memory aggregate just approved. A rejection, whose status
            // is NoPassed, sends each user a direct SMS. A pass instead creates one
            // OrganizationEvenForSms tenant event per user, holding the user's id and telephone.
            if (organization.getApprovedInformationValueType() == null ||
                    organization.getApprovedInformationValueType().getStatus() != ApprovedStatus.Passed) {
                tenantUsers.forEach(ii -> {
                    // (2)提取短信内容
                    // (3)发送短信
                    Map<String, Object> huaWeiSmsContent = new HashMap<>();
                    // The template code B08 is fixed here, unlike the configurable pass template,
                    // and the approval note is its only parameter.
                    huaWeiSmsContent.put("smsCode", "B08");
                    List<String> sendParams = new ArrayList<>();
                    sendParams.add(command.getNote());
                    huaWeiSmsContent.put("params", JSON.toJSONString(sendParams));
                    String telephone = ii.getTelephone();
                    huaWeiSmsContent.put("mobile", telephone);
                    messageRpcProvider.dispatch(MessageRequest.create(MessageType.SMS, huaWeiSmsContent));
                });
            } else {
                tenantUsers.stream().forEach(ii -> {
                    this.tenantEventService.create(CreateTenantEventCommand.create(EventAction.OrganizationEvenForSms, ii.getId(), ii.getTelephone()));
                });
            }
        }


    }

    /**
     * Maps a registration contact to a user-creation item field for field: name, telephone,
     * credential type, credential number and nationality.
     */
    private static BatchCreateTenantUserCommand.TenantUserCommandItem translate2UserCommandItem(RegisterCompanyCommand.ContactCommandItem contact) {
        return BatchCreateTenantUserCommand.TenantUserCommandItem.create(
                contact.getName(), contact.getTelephone(), contact.getCredentialType(), contact.getCredentialNumber(), contact.getNationality()
        );
    }

    /**
     * Adds an item only if it does not conflict with those already collected. A conflict is the
     * same telephone and credential type with a different number, or a different telephone with
     * the same type and number; either raises BadTenantException. For example, existing (P, ID,
     * 123) plus new (P, ID, 456) is rejected, while an exact duplicate passes both checks and is
     * added again.
     */
    private static void pushAndValidateCommandItem(Collection<BatchCreateTenantUserCommand.TenantUserCommandItem> commandItems,
                                                   BatchCreateTenantUserCommand.TenantUserCommandItem newItem) {
        if (commandItems.stream().anyMatch(ii -> ii.getTelephone().equals(newItem.getTelephone()) &&
                ii.getCredentialType().equals(newItem.getCredentialType()) &&
                !ii.getCredentialNumber().equals(newItem.getCredentialNumber()))
        ) {
            throw new BadTenantException(String.format("手机与证件号(%s)匹配存在冲突", newItem.getCredentialNumber()));
        }

        if (commandItems.stream().anyMatch(ii -> !ii.getTelephone().equals(newItem.getTelephone()) &&
                ii.getCredentialType().equals(newItem.getCredentialType()) &&
                ii.getCredentialNumber().equals(newItem.getCredentialNumber()))
        ) {
            throw new BadTenantException(String.format("手机与证件号(%s)匹配存在冲突", newItem.getCredentialNumber()));
        }

        commandItems.add(newItem);
    }

    /**
     * A null location yields null. Otherwise province, city and district are each converted, and
     * the free-text address is kept as is.
     */
    protected LocationValueType translate2LocationValueType(LocationCommandItem locationCommandItem) {
        if (locationCommandItem == null) return null;
        return LocationValueType.create(
                translate2ItemValueType(locationCommandItem.getProvince()),
                translate2ItemValueType(locationCommandItem.getCity()),
                translate2ItemValueType(locationCommandItem.getDistrict()),
                locationCommandItem.getAddress()
        );
    }

    /**
     * A missing item or a blank code yields an item with null code and name. A blank name is
     * looked up by code in the region repository; if no region matches, the name stays as
     * received. For example, code 110101 with an empty name gets the matching region's name.
     */
    private ItemValueType translate2ItemValueType(ItemValueCommandItem item) {
        if (item == null) return ItemValueType.create(null, null);
        if (org.apache.commons.lang3.StringUtils.isBlank(item.getCode())) return ItemValueType.create(null, null);

        String name = item.getName();
        if (org.apache.commons.lang3.StringUtils.isBlank(name)) {
            Optional<RegionEntity> region = this.regionRepository.findById(item.getCode());
            if (region.isPresent()) {
                name = region.get().getRegionName();
            }
        }

        return ItemValueType.create(item.getCode(), name);
    }
}
