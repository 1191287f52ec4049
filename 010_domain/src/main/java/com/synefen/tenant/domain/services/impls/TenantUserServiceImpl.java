/*
 * Handles commands that create and change tenant users. Most handlers load a TenantUserEntity from
 * TenantUserRepository, apply an entity method, and save inside a UnitWork transaction, in that
 * order. The creation paths (single by employee, batch, and the WeChat check-status path) can
 * derive sex and birthdate from ID-card numbers. In intranet mode the employee and batch paths
 * also assign a generated third-party login number. Batch creation and new-user notification run
 * under RetryProvider, and notification adds a LockProvider lock plus the stored event status so
 * events already marked processed are skipped. Platform operator commands resolve both the acting
 * and the target user, change the target, and record an operate log through an RPC provider.
 */
package com.synefen.tenant.domain.services.impls;

import com.alibaba.excel.util.DateUtils;
import com.alibaba.fastjson.JSON;
import com.synefen.Infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.Infrastructures.components.EventDispatcher;
import com.synefen.Infrastructures.components.JsonProvider;
import com.synefen.Infrastructures.components.LockProvider;
import com.synefen.Infrastructures.components.RetryProvider;
import com.synefen.Infrastructures.enums.AppealStatus;
import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.RealNameAuthenticatedStatus;
import com.synefen.tenant.bcx.infrastructures.enums.Sex;
import com.synefen.Infrastructures.enums.UserCheckedStatus;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.ConflictTenantException;
import com.synefen.Infrastructures.exceptions.NotFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.RetryableTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;
import com.synefen.Infrastructures.exceptions.UnAuthorizedTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.ExceptionUtil;
import com.synefen.api.interfaces.buses.MessageRpcProvider;
import com.synefen.api.interfaces.buses.enums.MessageType;
import com.synefen.api.interfaces.buses.requests.MessageRequest;
import com.synefen.api.interfaces.commons.PlatformOperateLogRpcProvider;
import com.synefen.api.interfaces.identities.IdentityRpcProvider;
import com.synefen.api.interfaces.tenants.requests.employees.ResetPassWordRequest;
import com.synefen.api.interfaces.tenants.requests.operatelog.PlatformOperateLogRequest;
import com.synefen.api.interfaces.tenants.requests.organizations.LocationRequest;
import com.synefen.tenant.domain.configs.EnvConfig;
import com.synefen.tenant.domain.configs.TenantUserConfig;
import com.synefen.tenant.domain.entities.TenantEventEntity;
import com.synefen.tenant.domain.entities.TenantUserAppealsEntity;
import com.synefen.tenant.domain.entities.TenantUserEntity;
import com.synefen.tenant.domain.entities.UniqueDataConstraintEntity;
import com.synefen.tenant.domain.entities.valueTypes.ItemValueType;
import com.synefen.tenant.domain.entities.valueTypes.LocationValueType;
import com.synefen.tenant.domain.enums.EventAction;
import com.synefen.tenant.domain.enums.EventProcessedStatus;
import com.synefen.tenant.domain.events.TenantUserAfterCreatedEvent;
import com.synefen.tenant.domain.exceptions.TenantExceptionConverter;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.repositories.TenantEventRepository;
import com.synefen.tenant.domain.repositories.TenantUserAppealsRepository;
import com.synefen.tenant.domain.repositories.TenantUserRepository;
import com.synefen.tenant.domain.repositories.UniqueDataConstraintRepository;
import com.synefen.tenant.domain.services.TenantEventService;
import com.synefen.tenant.domain.services.TenantUserService;
import com.synefen.tenant.domain.services.commands.BatchCreateTenantUserCommand;
import com.synefen.tenant.domain.services.commands.CreateTenantUserByEmployeeCommand;
import com.synefen.tenant.domain.services.commands.SyncTenantUserLocationCommand;
import com.synefen.tenant.domain.services.commands.UpdateTenantUserCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.CreateAuthAppealCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.NotifyNewUserCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.PlatformResetAuthenticateStatusCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.PlatformResetPasswordCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.PlatformUpdateUserBasicCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.RedoAuthorizationCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.SyncDeviceCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.SyncWechatLabelCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.TocWechatCgiConfirmCheckStatusCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.UpdateBasicTenantUserCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.UpdateCredentialCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.UpdateUserCredentialCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.UpdateUserNickHeadPhotoCommand;
import com.synefen.tenant.domain.services.commands.tenantUsers.UpdateUserPhotoCommand;
import com.synefen.tenant.domain.utils.PassAssembleUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.util.StringUtils;

@Service
public class TenantUserServiceImpl implements TenantUserService {
    private final Logger logger = LoggerFactory.getLogger(TenantUserServiceImpl.class);

    private final TenantUserRepository tenantUserRepository;
    private final TenantUserAppealsRepository tenantUserAppealsRepository;
    private final UnitWork unitWork;
    private final RetryProvider retryProvider;
    private final JsonProvider jsonProvider;
    private final TenantEventService eventService;
    private final EventDispatcher eventDispatcher;
    private final TenantEventRepository eventRepository;
    private final MessageRpcProvider messageRpcProvider;
    private final TenantUserConfig tenantUserConfig;
    private final EnvConfig envConfig;
    private final LockProvider lockProvider;
    private final TenantDbReader dbReader;
    private final PlatformOperateLogRpcProvider platformOperateLogRpcProvider;
    private final IdentityRpcProvider identityRpcProvider;
    /**
     * Read from the property tenant-user-config.update-nickname-headphoto, false when unset; it
     * gates the nickname and head-photo check in the UpdateUserNickHeadPhotoCommand handler and is
     * passed into the entity's wechat and credential change methods.
     */
    private final boolean updateNicknameHeadPhoto;

    public TenantUserServiceImpl(TenantUserRepository tenantUserRepository,
                                 PlatformTransactionManager transactionManager,
                                 UnitWork unitWork,
                                 UniqueDataConstraintRepository uniqueDataConstraintRepository,
                                 TenantUserAppealsRepository tenantUserAppealsRepository,
                                 RetryProvider retryProvider,
                                 JsonProvider jsonProvider,
                                 TenantDbReader dbReader,
                                 TenantEventService eventService,
                                 EventDispatcher eventDispatcher,
                                 TenantEventRepository eventRepository,
                                 MessageRpcProvider messageRpcProvider,
                                 TenantUserConfig tenantUserConfig,
                                 EnvConfig envConfig, LockProvider lockProvider,
                                 PlatformOperateLogRpcProvider platformOperateLogRpcProvider,
                                 IdentityRpcProvider identityRpcProvider,
                                 @Value("${tenant-user-config.update-nickname-headphoto:false}") Boolean updateNicknameHeadPhoto) {
        this.tenantUserRepository = tenantUserRepository;
        this.unitWork = unitWork;
        this.tenantUserAppealsRepository = tenantUserAppealsRepository;
        this.retryProvider = retryProvider;
        this.jsonProvider = jsonProvider;
        this.eventService = eventService;
        this.eventDispatcher = eventDispatcher;
        this.eventRepository = eventRepository;
        this.messageRpcProvider = messageRpcProvider;
        this.tenantUserConfig = tenantUserConfig;
        this.envConfig = envConfig;
        this.lockProvider = lockProvider;
        this.dbReader = dbReader;
        this.platformOperateLogRpcProvider = platformOperateLogRpcProvider;
        this.identityRpcProvider = identityRpcProvider;
        // Unboxes the Boolean; the default in the property placeholder keeps it non-null when the
        // property is unset.
        this.updateNicknameHeadPhoto = updateNicknameHeadPhoto;
    }

    /**
     * Creates one user from an employee command in its own new transaction and dispatches the
     * after-created event only after that transaction returns. On a conflict it falls back to the
     * user already holding the credential. Either way, the user that ends up in tenantUserAto is
     * published to TenantContext under the command's employee and detached in the finally block.
     */
    @Override
    public void create(CreateTenantUserByEmployeeCommand command) {
        // Holder lets the lambda hand the saved entity back out of the transaction, and tells the
        // catch and finally blocks whether a user was created or found.
        AtomicReference<TenantUserEntity> tenantUserAto = new AtomicReference<>();
        Collection<UniqueDataConstraintEntity> uniqueDataConstraintEntities = new ArrayList<>();
        try {
            // executeNewTran runs the save in a fresh transaction, so a conflict surfaces here as
            // an exception before any event is dispatched.
            unitWork.executeNewTran(() -> {
                TenantUserEntity finalTenantUser = TenantUserEntity.createImport(this.eventService,
                                command.getName(),
                                command.getTelephone(),
                                command.getSex(),
                                command.getBirthdate(),
                                command.getNation(),
                                command.getEducation(),
                                command.getPoliticsStatus(),
                                command.getMilitaryStatus(),
                                command.getMaritalStatus(),
                                command.getEmergencyContact(),
                                command.getEmergencyPhone(),
                                command.getAddress(),
                                command.getHouseholdType()
                        );
                // Intranet mode gives the user a generated third-party login number; see
                // generateThirdPartyLoginNo for how it is built.
                if (tenantUserConfig.isIntranet()) {
                    finalTenantUser.assignThirdPartyLoginNo(this.generateThirdPartyLoginNo());
                }
                // 更新新的证件信息: 如果输入有效则更新证件信息
                if (StringUtils.hasLength(command.getCredentialNumber())) {
                    finalTenantUser.addCredential(command.getCredentialType(), command.getCredentialNumber(),
                            true);
                }
                tenantUserRepository.save(finalTenantUser);
                // 为结尾事件做准备
                tenantUserAto.set(finalTenantUser);
            });
            // 分发用户创建事件
            if (tenantUserAto.get() != null) {
                // Runs only after executeNewTran returned normally, so the event carries a user
                // whose transaction has finished.
                this.eventDispatcher.dispatch(
                        TenantUserAfterCreatedEvent.create(tenantUserAto.get()));
            }
        } catch (Exception ex) {
            // TenantExceptionConverter.cast maps the raw exception into the tenant exception
            // types, so a conflict can be recognised by type here.
            TenantExceptionAbstract tenantException = TenantExceptionConverter.cast(ex);
            // 如果是数据重复导致的失败不动
            if (tenantException instanceof ConflictTenantException) {
                // 从当前会话中分离已提交的实体
                if (tenantUserAto.get() != null) {
                    this.unitWork.detach(tenantUserAto.get());
                   uniqueDataConstraintEntities.forEach(ii-> this.unitWork.detach(ii));
                }
                // 直接返回已经存在的数据
                tenantUserAto.set(
                        tenantUserRepository.getByIdNum(command.getCredentialNumber(),
                                command.getCredentialType()
                        )
                );
                // When no user is found for this credential number and type after a conflict, the
                // failure is reported as BadTenantException naming the number rather than as the
                // raw conflict.
                if (tenantUserAto.get() == null) {
                    ex.printStackTrace();
                    throw new BadTenantException(String.format("该证件信息(%s)已经被其他用户注册!", command.getCredentialNumber()));
                }
                // Returning from the catch still runs finally, which publishes the existing user
                // to TenantContext; no created event is dispatched for it.
                return;
            }
            // 其他则抛出问题
            ex.printStackTrace();
            // Non-conflict failures are rethrown as they came, after finally runs.
            throw ex;
        } finally {
            // Reached on success and on the conflict fallback: stores the user under the command's
            // employee in TenantContext, then detaches it from the unit of work.
            if (tenantUserAto.get() != null) {
                TenantContext.getInstance().setValue(command.getEmployee(), tenantUserAto.get());
                this.unitWork.detach(tenantUserAto.get());
            }
        }
    }

    /**
     * Returns users for every credential number in the batch, whether existing or newly created.
     * executeCreate refills existsTenantUsers on each successful pass. If any item's credential
     * number still has no user whose selected credential matches, RetryableTenantException asks
     * retryProvider for another pass, with 3 passed as the retry count. Example: with items A and
     * B, where A already exists and B's save hits a concurrent conflict, the retry re-reads both,
     * finds A and B, and creates neither.
     */
    @Override
    public Collection<TenantUserEntity> create(BatchCreateTenantUserCommand command) {
        Collection<TenantUserEntity> existsTenantUsers = new ArrayList<>();
        this.retryProvider.execute(() -> {
            this.executeCreate(command, existsTenantUsers);
            // 如果存在未被判定的数据则抛出异常重试
            if (command.getItems().stream().anyMatch(ix -> existsTenantUsers.stream()
                    .noneMatch(ext -> ext.getSelectedCredential().getNumber().equals(ix.getCredentialNumber())))) {
                throw new RetryableTenantException();
            }
        }, 3);
        // 返回
        return existsTenantUsers;
    }

    @Override
    public void dispatch(UpdateTenantUserCommand command) {
        // Validation runs before the lookup, so an invalid command fails without touching the
        // repository.
        command.validate();

        Optional<TenantUserEntity> userOptional = tenantUserRepository.findById(command.getId());
        if (!userOptional.isPresent()) {
            throw new NotFoundTenantException("找不到该用户信息");
        }

        TenantUserEntity userEntity = userOptional.get();
        // A null placeOfNow is passed as null to change; a present one is converted by
        // translateLocationItem.
        userEntity.change(command.getSex(),
                command.getNation(),
                command.getDiseasesHistory(),
                command.getWorkYear(),
                command.getPoliticsStatus(),
                command.getStature(),
                command.getMilitaryStatus(),
                command.getBirthdate(),
                command.getEducation(),
                command.getHouseholdType(),
                command.getNativePlace(),
                command.getMaritalStatus(),
                command.getEmergencyContact(),
                command.getEmergencyPhone(),
                command.getLicenseLevel(),
                command.getPlaceOfNow() != null ? this.translateLocationItem(command.getPlaceOfNow()) : null
        );
        userEntity.changeEmail(command.getEmail());

        // Only the save is inside the transaction; the entity methods above ran on the loaded
        // instance beforehand.
        unitWork.executeTran(() -> tenantUserRepository.save(userEntity));
    }

    /**
     * Builds a LocationValueType from the request's province, city and district items plus the
     * free-text address; the null checks only pass nulls through to translateItemValueItem.
     */
    private LocationValueType translateLocationItem(LocationRequest locationRequest) {
        return LocationValueType.create(
                translateItemValueItem(locationRequest.getProvince() == null ? null : locationRequest.getProvince()),
                translateItemValueItem(locationRequest.getCity() == null ? null : locationRequest.getCity()),
                translateItemValueItem(locationRequest.getDistrict() == null ? null : locationRequest.getDistrict()),
                locationRequest.getAddress()
        );
    }

    /**
     * A missing item becomes an ItemValueType with null code and name rather than null, so
     * LocationValueType.create receives an item for every level. Example: a request with only a
     * province yields city and district items whose code and name are both null.
     */
    private ItemValueType translateItemValueItem(LocationRequest.ItemValueRequest itemValueRequest) {
        if (itemValueRequest == null) {
            return ItemValueType.create(null, null);
        }
        return ItemValueType.create(itemValueRequest.getCode(), itemValueRequest.getName());
    }

    @Override
    public void dispatch(SyncTenantUserLocationCommand command) {
        // A user that is not found fails before any transaction starts; the location change and
        // the save both run inside executeTran, with jsonProvider handed to changeLocation.
        Optional<TenantUserEntity> tenantUserOptional = tenantUserRepository.findById(command.getId());
        if (!tenantUserOptional.isPresent()) {
            throw new NotFoundTenantException("找不到用户信息");
        }

        TenantUserEntity tenantUser = tenantUserOptional.get();
        this.unitWork.executeTran(() -> {
            tenantUser.changeLocation(command.getLatitude(), command.getLongitude(), jsonProvider);
            tenantUserRepository.save(tenantUser);
        });
    }

    @Override
    public void dispatch(SyncDeviceCommand command) {
        // A blank device id is ignored without loading the user, so a request carrying none leaves
        // the stored id as it is.
        if (!StringUtils.hasLength(command.getCid())) {
            return;
        }

        Optional<TenantUserEntity> tenantUserOptional = tenantUserRepository.findById(command.getUserId());
        if (!tenantUserOptional.isPresent()) {
            throw new NotFoundTenantException("找不到用户信息");
        }

        TenantUserEntity tenant = tenantUserOptional.get();
        // The same device id, compared ignoring case, means there is nothing to write, so no
        // transaction is opened. Example: stored abc and incoming ABC skip the save.
        if (StringUtils.hasLength(tenant.getCid()) && tenant.getCid().equalsIgnoreCase(command.getCid())) {
            return;
        }
        this.unitWork.executeTran(() -> {
            tenant.changeDeviceId(command.getCid());
            tenantUserRepository.save(tenant);
        });
    }

    @Override
    public void dispatch(SyncWechatLabelCommand command) {
        command.validate();

        Optional<TenantUserEntity> tenantUserOptional = tenantUserRepository.findById(command.getId());
        if (!tenantUserOptional.isPresent()) {
            throw new NotFoundTenantException("当前用户无效");
        }

        // The open id and nickname are applied to the entity before the transaction, with
        // updateNicknameHeadPhoto passed through to changeWechat; only the save runs inside
        // executeTran.
        tenantUserOptional.get().changeWechat(command.getOpenId(), command.getNicky(), this.updateNicknameHeadPhoto);
        this.unitWork.executeTran(() -> tenantUserRepository.save(tenantUserOptional.get()));
    }

    @Override
    public void dispatch(UpdateBasicTenantUserCommand command) {
        // Validation depends on whether the environment requires the phone number as the login
        // name, so the same command can pass in one deployment and fail in another.
        command.validate(this.envConfig.isRequiredPhoneAsLoginName());

        Optional<TenantUserEntity> tenantUserOptional = tenantUserRepository.findById(command.getId());
        if (!tenantUserOptional.isPresent()) {
            throw new NotFoundTenantException("找不到用户信息");
        }

        TenantUserEntity tenantUser = tenantUserOptional.get();
        this.unitWork.executeTran(() -> {
            tenantUser.changeBasic(command.getName(), command.getTelephone());
            tenantUserRepository.save(tenantUser);
        });
    }

    @Override
    public void dispatch(UpdateCredentialCommand command) {
        // Updates only the credential photos, address and validity dates. Unlike the
        // UpdateUserCredentialCommand handler, it derives no sex or birthdate, links no history
        // rows and translates no constraint error.
        Optional<TenantUserEntity> tenantUserOptional = tenantUserRepository.findById(command.getId());
        if (!tenantUserOptional.isPresent()) {
            throw new NotFoundTenantException("找不到用户信息");
        }
        TenantUserEntity tenantUser = tenantUserOptional.get();
        this.unitWork.executeTran(() -> {
            tenantUser.changeCredential(
                    command.getHeadPhoto(),
                    command.getFrontPhoto(),
                    command.getReversePhoto(),
                    command.getAddress(),
                    command.getValidDateFrom(),
                    command.getValidDateTo(),
                    this.updateNicknameHeadPhoto
            );
            tenantUserRepository.save(tenantUser);
        });
    }

    /**
     * Full credential change. Inside one transaction lambda the entity credential is replaced, sex
     * and birthdate are re-derived from an ID-card number, and earlier credential detail rows for
     * the number are linked to this user. The user is then saved and a credential-change event is
     * recorded.
     */
    @Override
    public void dispatch(UpdateUserCredentialCommand command) {
        command.validate();
        Optional<TenantUserEntity> tenantUserOptional = this.tenantUserRepository.findById(command.getId());
        if (!tenantUserOptional.isPresent()) {
            throw new NotFoundTenantException("找不到用户信息");
        }
        TenantUserEntity tenantUser = tenantUserOptional.get();
        try {
            this.unitWork.executeTran(() -> {
                tenantUser.changeCredential(
                        command.getName(),
                        command.getCredentialType(),
                        command.getHeadPhoto(),
                        command.getNumber(),
                        command.getValidDateFrom(),
                        command.getValidDateTo(),
                        command.getFrontPhoto(),
                        command.getReversePhoto(),
                        command.getAddress(),
                        command.isFromMobile(),
                        command.getCertificateImage(),
                        this.updateNicknameHeadPhoto,
                        command.isCheckAuthenticate()
                );
                // 自动更新用户的性别/出生日期
                Sex sex = TenantUserServiceImpl.getSexByCredential(command.getCredentialType(),
                        command.getNumber()
                );
                Date birthdate = TenantUserServiceImpl.getBirthdateByCredential(command.getCredentialType(),
                        command.getNumber()
                );
                // Null results mean the credential is not an ID card, the number is empty, or the
                // date did not parse; the stored values are then left untouched.
                if (sex != null) {
                    tenantUser.changeSex(sex);
                }
                if (birthdate != null) {
                    tenantUser.changeBirthdate(birthdate);
                }
                // 关联历史证件信息
                this.assignHistoryCredential(command.getNumber(), tenantUser);
                tenantUserRepository.save(tenantUser);
                // 记录证件变更事件
                tenantUser.recordCredentialChangeEvent();
            });
        } catch (Exception ex) {
            // The full stack text is searched so a constraint name in a nested cause is also
            // found. A match on the credential-number unique constraint becomes
            // ConflictTenantException; everything else is rethrown.
            String detailEx = ExceptionUtil.getStackMessage(ex);
            if (detailEx.contains("unique_tenant_user_credential_number")) {
                throw new ConflictTenantException("该证件号已被注册。若需要将该证件号码所属人员入职到组织下，请通过新增用户功能入职。本条数据可离职移除。", ex);
            } else {
                throw ex;
            }
        }
    }

    /**
     * Derives sex from an ID-card number only for CredentialType.IdCard with a non-empty number,
     * otherwise returns null. For 15 characters it reads the last character, for 18 the one at
     * index 16; an even digit gives Female and an odd one gives Male. Example: an 18-character
     * number with 3 at index 16 gives Male. A non-digit at the read position makes
     * Integer.parseInt throw NumberFormatException.
     */
    private static Sex getSexByCredential(CredentialType credentialType, String credentialNumber) {
        Sex sex = null;
        // 当用户修改或者更换证件信息的时候,自动更新用户的性别信息
        if (credentialType.ordinal() == CredentialType.IdCard.ordinal() && StringUtils.hasLength(credentialNumber)) {
            String sexText = "";
            // 15位身份证
            if (credentialNumber.length() == 15) {
                sexText = credentialNumber.substring(14);
            } else if (credentialNumber.length() == 18) {
                // 18位身份证
                sexText = credentialNumber.substring(16, 17);
            } else {
                // Rejects ID-card numbers whose length is neither 15 nor 18; empty numbers never
                // reach here because of the hasLength check.
                throw new ArgumentTenantException("身份证号码格式错误");
            }
            sex = isEvenNumber(Integer.parseInt(sexText)) ? Sex.Female : Sex.Male;

        }
        return sex;
    }

    /**
     * Derives a birthdate under the same type and length rules as getSexByCredential. An
     * 18-character number supplies yyyyMMdd from indexes 6 to 13. A 15-character one supplies
     * yyMMdd from indexes 6 to 11, prefixed with 19; for example, 850312 at those indexes becomes
     * 19850312. A ParseException is printed and null is returned, so callers keep the old
     * birthdate.
     */
    private static Date getBirthdateByCredential(CredentialType credentialType, String credentialNumber) {
        Date birthdate = null;
        // 当用户修改或者更换证件信息的时候,自动更新用户的出生日期信息
        if (credentialType.ordinal() == CredentialType.IdCard.ordinal() && StringUtils.hasLength(credentialNumber)) {
            String birthdateText = "";
            // 15位身份证
            if (credentialNumber.length() == 15) {
                birthdateText = "19" + credentialNumber.substring(6, 12);
            } else if (credentialNumber.length() == 18) {
                // 18位身份证
                birthdateText = credentialNumber.substring(6, 14);
            } else {
                throw new ArgumentTenantException("身份证号码格式错误");
            }
            try {
                birthdate = DateUtils.parseDate(birthdateText, "yyyyMMdd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return birthdate;
    }

    /**
     * Returns true for even values, zero included; a negative even value also gives true because,
     * for example, -4 % 2 is 0.
     */
    private static boolean isEvenNumber(int num) {
        if (num == 0) {
            return true;
        }
        if (num % 2 == 0) {
            return true;
        }
        return false;
    }

    /**
     * Links existing credential detail rows carrying this number to the user through a bulk
     * repository update, wrapping the single number in a list because the repository method takes
     * one. An empty or null number skips the update.
     */
    private void assignHistoryCredential(String idCardNum, TenantUserEntity tenantUser) {
        if (StringUtils.hasLength(idCardNum)) {
            List<String> idNums = Stream.of(idCardNum).collect(Collectors.toList());
            tenantUserRepository.updateCredentialDetailsTenantUserId(idNums, tenantUser.getId());
        }
    }

    @Override
    public void dispatch(UpdateUserPhotoCommand command) {
        // Replaces the one-inch and two-inch photos after validation and lookup; both are written
        // in one save.
        command.validate();

        Optional<TenantUserEntity> tenantUserOptional = this.tenantUserRepository.findById(command.getId());
        if (!tenantUserOptional.isPresent()) {
            throw new NotFoundTenantException("当前用户信息无效(找不到)");
        }

        TenantUserEntity tenantUser = tenantUserOptional.get();
        unitWork.executeTran(() -> {
            tenantUser.changePhoto(command.getOneInchColorWhitePhoto(), command.getTwoInchColorBluePhoto());
            tenantUserRepository.save(tenantUser);
        });
    }

    @Override
    public void dispatch(UpdateUserNickHeadPhotoCommand command) {
        command.validate();

        Optional<TenantUserEntity> tenantUserOptional = this.tenantUserRepository.findById(command.getId());
        if (!tenantUserOptional.isPresent()) {
            throw new NotFoundTenantException("当前用户信息无效(找不到)");
        }

        // 是否允许更新 昵称/头像
        if (!this.updateNicknameHeadPhoto) {
            // With the feature off, a non-empty nickname or head photo is rejected, each
            // combination with its own message, so only a command with both empty gets through.
            // Example: a nickname set with an empty head photo throws the nickname message.
            if (StringUtils.hasLength(command.getNick()) && StringUtils.isEmpty(command.getHeadPhoto())) {
                throw new UnAuthorizedTenantException("无法修改昵称");
            }
            if (StringUtils.isEmpty(command.getNick()) && StringUtils.hasLength(command.getHeadPhoto())) {
                throw new UnAuthorizedTenantException("无法修改头像");
            }
            if (StringUtils.hasLength(command.getNick()) && StringUtils.hasLength(command.getHeadPhoto())) {
                throw new UnAuthorizedTenantException("无法修改昵称或头像");
            }
        }

        TenantUserEntity tenantUser = tenantUserOptional.get();
        // With the feature on, both values go to the entity as given, empty ones included.
        this.unitWork.executeTran(() -> {
            tenantUser.changeNickHeadPhoto(command.getNick(), command.getHeadPhoto());
            tenantUserRepository.save(tenantUser);
        });
    }

    @Override
    public void dispatch(RedoAuthorizationCommand command) {
        // Restarts real-name authentication for the user, passing the command's check flag to
        // redoAuthenticate; the change and the save share one transaction.
        command.validate();
        Optional<TenantUserEntity> tenantUserOptional = this.tenantUserRepository.findById(command.getId());
        if (!tenantUserOptional.isPresent()) {
            throw new NotFoundTenantException("当前用户信息无效(找不到)");
        }
        this.unitWork.executeTran(() -> {
            tenantUserOptional.get().redoAuthenticate(command.isCheckAuthenticate());
            tenantUserRepository.save(tenantUserOptional.get());
        });
    }

    /**
     * Sends the new-user SMS for one stored event. The user is fetched under retry, and users
     * without a usable phone are skipped. The rest runs under a lock named from the event id, so
     * concurrent consumers of the same event contend for the same lock. The event's Processed
     * status, committed in a new transaction after sending, makes later runs return early.
     */
    @Override
    public void dispatch(NotifyNewUserCommand command) {
        AtomicReference<TenantUserEntity> tenantUserAtomic = new AtomicReference<>();
        // 用户可能尚未可读, 重试查询
        this.retryProvider.execute(() -> {
            Optional<TenantUserEntity> tenantUserOptional = this.tenantUserRepository.findById(command.getId());
            if (tenantUserOptional.isPresent()) {
                tenantUserAtomic.set(tenantUserOptional.get());
                return;
            }
            // The retry count is 10; the exception tells retryProvider to query again.
            throw new RetryableTenantException();
        }, 10);

        // 是否发送短信
        TenantUserEntity tenantUser = tenantUserAtomic.get();
        // A phone shorter than 10 characters counts as unusable. Example: an 8-digit number is
        // logged and skipped, and the event is left unmarked.
        if (!StringUtils.hasLength(tenantUser.getTelephone()) || tenantUser.getTelephone().length() < 10) {
            this.logger.error("用户({})手机号为空, 无法短信通知", tenantUser.getId());
            return;
        }

        // 获得锁
        this.lockProvider.execute(String.format("nf_%s", command.getEventId()), () -> {
            // The event is re-read under the lock, so the status check below sees what an earlier
            // lock holder committed.
            Optional<TenantEventEntity> tenantEventOptional = this.eventRepository.findById(command.getEventId());
            if (!tenantEventOptional.isPresent()) {
                // An event that no longer exists ends the handler quietly, without sending.
                return;
            }
            // 事件类型不符
            if (tenantEventOptional.get().getEventAction() != EventAction.TenantUserAfterCreatedEventForSms) {
                // Guards against the handler being wired to the wrong event action; the exception
                // leaves the event unmarked.
                throw new BadTenantException(String.format("程序有误, 该事件(%s, %s)并不是处理SMS消息内容",
                        tenantEventOptional.get().getId(),
                        tenantEventOptional.get().getEventAction()));
            }
            final TenantEventEntity selectedTenantEvent = tenantEventOptional.get();
            // 已经处理过
            if (selectedTenantEvent.getStatus() == EventProcessedStatus.Processed) {
                this.logger.error("重复短信-该短信之前已经发送过(id={})", selectedTenantEvent.getId());
                return;
            }
            // The single SMS parameter is built by PassAssembleUtils from the user's selected id
            // number and the configured prefix.
            String pass = PassAssembleUtils.assemble(tenantUser.getSelectIdNum(), this.envConfig.getPassPrefix());
            Map<String, Object> huaWeiSmsContent = new HashMap<>();
            String smsTemplateCode = "B98";
            // The default template code applies unless the environment config supplies a non-empty
            // one.
            if (StringUtils.hasLength(envConfig.getRegisterSmsTemplateCode())) {
                smsTemplateCode = envConfig.getRegisterSmsTemplateCode();
            }

            huaWeiSmsContent.put("smsCode", smsTemplateCode);
            List<String> sendParams = new ArrayList<>();
            sendParams.add(pass);
            // params is stored as a JSON array string holding the single parameter, not as a list
            // object.
            huaWeiSmsContent.put("params", JSON.toJSONString(sendParams));
            String telephone = tenantUser.getTelephone();
            huaWeiSmsContent.put("mobile", telephone);
            this.messageRpcProvider.dispatch(MessageRequest.create(MessageType.SMS, huaWeiSmsContent));
            // 将消息标记为完成
            this.unitWork.executeNewTran(() -> {
                selectedTenantEvent.done("事件消费成功-短信发送成功");
                this.eventRepository.save(selectedTenantEvent);
            });
        });
    }

    /**
     * One creation pass: reads the users already holding any requested credential number, then
     * creates the rest in a single transaction. It writes the combined set back to
     * existsTenantUsers and dispatches one created event per new user. A credential-number
     * unique-constraint failure anywhere in the pass becomes RetryableTenantException, so create
     * re-runs the pass against fresh data.
     */
    private void executeCreate(BatchCreateTenantUserCommand command, Collection<TenantUserEntity> existsTenantUsers) {
        logger.error("[BatchCreateTenantUser] 开始批量创建用户, 待创建数量: {}, 证件号码列表: {}",
                command.getItems().size(),
                command.getItems().stream()
                        .map(BatchCreateTenantUserCommand.TenantUserCommandItem::getCredentialNumber)
                        .collect(Collectors.toList()));
        Collection<TenantUserEntity> finalExistsTenantUsers = tenantUserRepository.findAllByNumbers(
                command.getItems().stream()
                        .map(BatchCreateTenantUserCommand.TenantUserCommandItem::getCredentialNumber)
                        .collect(Collectors.toList())
        );
        Map<String, TenantUserEntity> userMap = new HashMap<>();
        if (finalExistsTenantUsers.size() > 0) {
            // Keyed by each user's selected id number and matched against item credential numbers
            // in the loop; Collectors.toMap throws IllegalStateException if two found users share
            // a key.
            userMap = finalExistsTenantUsers.stream()
                    .collect(Collectors.toMap(TenantUserEntity::getSelectIdNum, Function.identity()));
            logger.error("[BatchCreateTenantUser] 查询到已存在用户数量: {}, 证件号码: {}",
                    finalExistsTenantUsers.size(),
                    finalExistsTenantUsers.stream()
                            .map(TenantUserEntity::getSelectIdNum)
                            .collect(Collectors.toList()));
        }
        // 0. 整理需要通知的数据
        Collection<TenantUserEntity> newTenantUserEntities = new ArrayList<>();
        try {
            // Effectively final copy so the transaction lambda can read the map.
            Map<String, TenantUserEntity> finalUserMap = userMap;

            // 1. 准备执行事务
            unitWork.executeTran(() -> {
                for (BatchCreateTenantUserCommand.TenantUserCommandItem item : command.getItems()) {
                    // 已存在的证件号跳过; 证件号冲突时由外层重试
                    if (finalUserMap.get(item.getCredentialNumber()) != null) {
                        logger.debug("[BatchCreateTenantUser] 跳过已存在用户, 证件号: {}", item.getCredentialNumber());
                        continue;
                    }
                    // 2、创建用户实体
                    TenantUserEntity newTenantUser = TenantUserEntity.create(
                            eventService,
                            item.getName(),
                            item.getTelephone(),
                            command.isSkipSms()
                    );

                    // 3、分配第三方登录标识（内网模式）
                    if (tenantUserConfig.isIntranet()) {
                        newTenantUser.assignThirdPartyLoginNo(this.generateThirdPartyLoginNo());
                        logger.debug("[BatchCreateTenantUser] 已分配第三方登录标识, 用户ID: {}", newTenantUser.getId());
                    }

                    // 4、添加证件信息
                    newTenantUser.addCredential(item.getCredentialType(), item.getCredentialNumber(),
                            true);
                    logger.error("[BatchCreateTenantUser] 已添加证件信息, 用户ID: {}, 证件类型: {}, 证件号: {}",
                            newTenantUser.getId(),
                            item.getCredentialType(),
                            item.getCredentialNumber());
                    // ID-card items get a derived sex and birthdate; a wrong-length ID-card number
                    // throws here and aborts the whole pass.
                    Sex sex = TenantUserServiceImpl.getSexByCredential(
                            item.getCredentialType(),
                            item.getCredentialNumber()
                    );
                    Date birthdate = TenantUserServiceImpl.getBirthdateByCredential(
                            item.getCredentialType(),
                            item.getCredentialNumber()
                    );
                    // 设置性别
                    if (sex != null) {
                        newTenantUser.changeSex(sex);
                        logger.debug("[BatchCreateTenantUser] 已设置性别, 用户ID: {}, 性别: {}",
                                newTenantUser.getId(), sex);
                    }
                    // 设置出生日期
                    if (birthdate != null) {
                        newTenantUser.changeBirthdate(birthdate);
                        logger.debug("[BatchCreateTenantUser] 已设置出生日期, 用户ID: {}, 出生日期: {}",
                                newTenantUser.getId(), birthdate);
                    }
                    // New users go both to the notification list and to the found set, so the
                    // write-back below returns existing and new users together.
                    newTenantUserEntities.add(newTenantUser);
                    // 回填到判断集合
                    finalExistsTenantUsers.add(newTenantUser);
                    // 提交
                    tenantUserRepository.save(newTenantUser);
                    logger.error("[BatchCreateTenantUser] 用户保存成功, 用户ID: {}, 姓名: {}, 手机号: {}, 证件号: {}",
                            newTenantUser.getId(),
                            newTenantUser.getName(),
                            newTenantUser.getTelephone(),
                            newTenantUser.getSelectIdNum());
                }
            });
            logger.error("[BatchCreateTenantUser] 事务提交成功, 新创建用户数量: {}", newTenantUserEntities.size());

            // 回写到批量结果
            existsTenantUsers.clear();
            existsTenantUsers.addAll(finalExistsTenantUsers);

            // 处理事件回调
            for (TenantUserEntity tenantUser : newTenantUserEntities) {
                logger.error("[BatchCreateTenantUser] 开始分发用户创建事件, 用户ID: {}, 姓名: {}, 手机号: {}",
                        tenantUser.getId(),
                        tenantUser.getName(),
                        tenantUser.getTelephone());
                // Each dispatch failure is logged and swallowed, so one bad event neither stops
                // the others nor triggers a retry of a batch whose transaction already returned.
                try {
                    eventDispatcher.dispatch(TenantUserAfterCreatedEvent.create(tenantUser));
                    logger.error("[BatchCreateTenantUser] 用户创建事件分发成功, 用户ID: {}", tenantUser.getId());
                } catch (Exception e) {
                    logger.error("[BatchCreateTenantUser] 用户创建事件分发失败, 用户ID: {}, 错误信息: {}",
                            tenantUser.getId(), ExceptionUtil.getStackMessage(e), e);
                }
            }
        } catch (Exception ex) {
            logger.error("[BatchCreateTenantUser] 批量创建用户异常, 错误信息: {}, 堆栈: {}",
                    ex.getMessage(), ExceptionUtil.getStackMessage(ex), ex);
            // Only a credential-number unique-constraint violation, found in the exception text,
            // is retried; the next pass re-reads existing users and skips numbers created in the
            // meantime.
            if (ex.toString().contains("unique_tenant_user_credential_number")) {
                logger.error("[BatchCreateTenantUser] 检测到证件号唯一性约束冲突, 将重试");
                throw new RetryableTenantException();
            }
            throw ex;
        }
    }

    /**
     * Builds a candidate from the configured code plus the last six digits of the current time in
     * milliseconds, and returns the first one no user already has. Example: a time string ending
     * in 123456 yields the code followed by 123456. Within the same millisecond the candidate
     * repeats, so the loop keeps checking until the clock moves, for up to 999999 attempts.
     */
    private String generateThirdPartyLoginNo() {
        String code = this.tenantUserConfig.getCode();
        for (int count = 999999; count > 0; count--) {
            String str = System.currentTimeMillis() + "";
            String value = code + (str).substring((str).length() - 6);
            // 检测重复
            TenantUserEntity tenantUserEntity = this.tenantUserRepository.getByThirdPartyLoginNo(value);
            if (tenantUserEntity == null) {
                return value;
            }
        }
        return "";
    }

    /**
     * Files a real-name authentication appeal. The id, appeal photo and region code must be
     * non-empty, and the user must exist in Failed authentication status; any other status is
     * rejected with its type name. The appeal record and the user's Request appeal status are
     * saved in one transaction.
     */
    @Override
    public void createAppeal(CreateAuthAppealCommand command) {
        if (StringUtils.isEmpty(command.getId())) {
            throw new ArgumentTenantException("人员id不能为空");
        }
        if (StringUtils.isEmpty(command.getAppealPhoto())) {
            throw new ArgumentTenantException("申诉图片不能为空");
        }
        if (StringUtils.isEmpty(command.getRegionCode())) {
            throw new ArgumentTenantException("公司区域编码不能为空");
        }
        // 获取人员信息
        Optional<TenantUserEntity> tenantUserOpt = tenantUserRepository.findById(command.getId());
        if (!tenantUserOpt.isPresent()) {
            throw new NotFoundTenantException(String.format("%s人员信息不存在", command.getId()));
        }
        TenantUserEntity tenantUser = tenantUserOpt.get();
        // 实名认证状态校验
        final RealNameAuthenticatedStatus authStatus = tenantUser.getAuthenticateStatus();
        if (authStatus != RealNameAuthenticatedStatus.Failed) {
            throw new BadTenantException(String.format("当前实名认证状态为%s, 不允许进行申诉", authStatus.getTypeName()));
        }
        this.unitWork.executeTran(() -> {
            // 创建申诉记录
            TenantUserAppealsEntity appealsEntity =
                    TenantUserAppealsEntity.create(
                            tenantUser,
                            command.getAppealPhoto(),
                            command.getRegionCode()
                    );
            this.tenantUserAppealsRepository.save(appealsEntity);
            // 修改人员申诉状态
            tenantUser.changeAppealStatus(AppealStatus.Request);
            this.tenantUserRepository.save(tenantUser);
        });
    }

    /**
     * Platform operator edit of another user's name and phone: tenantUserId supplies the user
     * recorded as operator in the log, and operateUserId the user being changed. The log text is
     * built from the old values before changeBasic runs, and only non-blank new values are
     * mentioned.
     */
    @Override
    public void dispatch(PlatformUpdateUserBasicCommand command) {
        command.validate();

        Optional<TenantUserEntity> tenantUserOptional = this.tenantUserRepository.findById(command.getTenantUserId());
        if (!tenantUserOptional.isPresent()) {
            throw new NotFoundTenantException("找不到登录用户信息");
        }

        Optional<TenantUserEntity> operateUserOptional = this.tenantUserRepository.findById(command.getOperateUserId());
        if (!operateUserOptional.isPresent()) {
            throw new NotFoundTenantException("找不到被操作的用户信息");
        }

        StringBuffer operateContent = new StringBuffer(64);
        TenantUserEntity tenantUser = tenantUserOptional.get();
        TenantUserEntity operateUser = operateUserOptional.get();
        String oldName = operateUser.getName();
        String oldPhone = operateUser.getTelephone();
        // Commons Lang isNotBlank also treats whitespace-only values as absent.
        if (org.apache.commons.lang3.StringUtils.isNotBlank(command.getName())) {
            operateContent.append("修改了姓名，原值：[").append(oldName).append("]，改为：[").append(command.getName()).append("]。");
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(command.getTelephone())) {
            operateContent.append("修改了手机号码，原值：[").append(oldPhone).append("]，改为：[").append(command.getTelephone())
                    .append("]。");
        }
        this.unitWork.executeTran(() -> {
            operateUser.changeBasic(command.getName(), command.getTelephone());
            this.tenantUserRepository.save(operateUser);
            // Credential name rows are renamed only when a non-blank new name differs from the old
            // one.
            if (org.apache.commons.lang3.StringUtils.isNotBlank(command.getName()) && !oldName.equals(command.getName())) {
                this.tenantUserRepository.updateCredentialNameByTenantUserId(operateUser.getId(), command.getName());
            }
            // Logs operate type 1 with the operator's id and name; the call runs inside the
            // transaction lambda, so its failure propagates out of executeTran.
            this.platformOperateLogRpcProvider.logOperate(new PlatformOperateLogRequest(tenantUser.getId(), command.getEmployeeId(), tenantUser.getName(), 1, operateUser.getId(), operateContent.toString(), command.getOperateReason(), command.getIpAddress()));
        });
    }

    /**
     * Resets the target user's authentication status and logs operate type 2 with a fixed content
     * text, using the same two-user lookup as the basic edit.
     */
    @Override
    public void dispatch(PlatformResetAuthenticateStatusCommand command) {
        command.validate();

        Optional<TenantUserEntity> tenantUserOptional = this.tenantUserRepository.findById(command.getTenantUserId());
        if (!tenantUserOptional.isPresent()) {
            throw new NotFoundTenantException("找不到登录用户信息");
        }

        Optional<TenantUserEntity> operateUserOptional = this.tenantUserRepository.findById(command.getOperateUserId());
        if (!operateUserOptional.isPresent()) {
            throw new NotFoundTenantException("找不到被操作的用户信息");
        }

        TenantUserEntity tenantUser = tenantUserOptional.get();
        TenantUserEntity operateUser = operateUserOptional.get();

        this.unitWork.executeTran(() -> {
            operateUser.resetAuthenticateStatus();
            this.tenantUserRepository.save(operateUser);
            this.platformOperateLogRpcProvider.logOperate(new PlatformOperateLogRequest(tenantUser.getId(), command.getEmployeeId(), tenantUser.getName(), 2, operateUser.getId(), "平台操作重新认证", command.getOperateReason(), command.getIpAddress()));
        });
    }

    @Override
    public void dispatch(PlatformResetPasswordCommand command) {
        command.validate();

        Optional<TenantUserEntity> tenantUserOptional = this.tenantUserRepository.findById(command.getTenantUserId());
        if (!tenantUserOptional.isPresent()) {
            throw new NotFoundTenantException("找不到登录用户信息");
        }

        Optional<TenantUserEntity> operateUserOptional = this.tenantUserRepository.findById(command.getOperateUserId());
        if (!operateUserOptional.isPresent()) {
            throw new NotFoundTenantException("找不到被操作的用户信息");
        }

        TenantUserEntity tenantUser = tenantUserOptional.get();
        TenantUserEntity operateUser = operateUserOptional.get();

        // The password reset goes to the identity service with the target's selected id number as
        // the login name. It runs before and outside the transaction, so only the type 5 log call
        // is inside executeTran.
        ResetPassWordRequest request = new ResetPassWordRequest();
        request.setLoginName(operateUser.getSelectIdNum());
        request.setNewPassword("");
        this.identityRpcProvider.resetPassword(request);
        this.unitWork.executeTran(() -> {
            this.platformOperateLogRpcProvider.logOperate(new PlatformOperateLogRequest(tenantUser.getId(), command.getEmployeeId(), tenantUser.getName(), 5, operateUser.getId(), "平台重置密码", null, command.getIpAddress()));
        });
    }

    /**
     * Resolves a user for the WeChat confirm step by credential number and type, returning a found
     * user whose checked status is anything but None unchanged. Otherwise, in one transaction, a
     * missing user is created, then the phone and the full credential are written and the user's
     * id is returned. The credential is written with the from-mobile flag true and the
     * authentication-check flag false.
     */
    @Override
    public TocWechatCgiConfirmCheckStatusCommand.TocWechatCgiConfirmCheckStatusCommandResult dispatch(TocWechatCgiConfirmCheckStatusCommand command) {
        TenantUserEntity findTenantUser = this.tenantUserRepository.getByIdNum(command.getNumber(),
                command.getCredentialType());
        if (findTenantUser != null && findTenantUser.getCheckedStatus() != UserCheckedStatus.None) {
            return TocWechatCgiConfirmCheckStatusCommand.TocWechatCgiConfirmCheckStatusCommandResult.create(
                    findTenantUser.getId());
        }
        AtomicReference<Boolean> existsUser = new AtomicReference<>(false);
        AtomicReference<String> tenantUserIdAto = new AtomicReference<>();
        this.unitWork.executeTran(() -> {
            TenantUserEntity tenantUser = findTenantUser;
            if (tenantUser == null) {
                // The third argument true sits in the position the batch path fills from
                // isSkipSms.
                tenantUser = TenantUserEntity.create(this.eventService,
                        command.getName(),
                        command.getPhone(),
                        true);
                existsUser.set(true);
            }
            // The id is captured before the changes, so it is available after the lambda returns
            // for new and existing users alike.
            tenantUserIdAto.set(tenantUser.getId());
            tenantUser.changeTelephone(command.getPhone());
            // 更新用户信息
            tenantUser.changeCredential(
                    command.getName(),
                    command.getCredentialType(),
                    command.getHeadPhoto(),
                    command.getNumber(),
                    command.getValidDateFrom(),
                    command.getValidDateTo(),
                    command.getFrontPhoto(),
                    command.getReversePhoto(),
                    command.getAddress(),
                    true,
                    command.getCertificateImage(),
                    this.updateNicknameHeadPhoto,
                    false
            );
            this.tenantUserRepository.save(tenantUser);
        });
        return TocWechatCgiConfirmCheckStatusCommand.TocWechatCgiConfirmCheckStatusCommandResult.create(
                tenantUserIdAto.get());
    }
}
