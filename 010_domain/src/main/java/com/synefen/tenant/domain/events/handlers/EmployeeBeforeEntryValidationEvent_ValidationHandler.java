/*
 * Checks a batch of tenant users before they start work at one organization, and rejects the whole
 * batch if any user fails. Pass one checks each user's credential against the occupation they ask
 * for, recording failures instead of stopping. Pass two loads, through TenantDbReader, the
 * employment records in the event's area for the users who passed. Those records show whether a
 * user already works here or holds a conflicting or duplicate role elsewhere. Every problem
 * becomes an EntryNotAllowedInfo, and a single EntryEmployeeValidationException carrying all of
 * them is thrown at the end.
 */
package com.synefen.tenant.domain.events.handlers;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.Infrastructures.enums.EmploymentStatus;
import com.synefen.Infrastructures.enums.OccupationType;
import com.synefen.Infrastructures.events.handlers.DomainEventHandlerAbstract;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.domain.configs.EnvConfig;
import com.synefen.tenant.domain.dto.EmployeeOccupationTypeValidationBasicDto;
import com.synefen.tenant.domain.entities.OrganizationEntity;
import com.synefen.tenant.domain.events.EmployeeBeforeEntryValidationEvent;
import com.synefen.tenant.domain.exceptions.EntryEmployeeValidationException;
import com.synefen.tenant.domain.readers.TenantDbReader;
import com.synefen.tenant.domain.repositories.OrganizationRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 从业人员(并且从岗位角度)的入职验证
 */
@Component
public class EmployeeBeforeEntryValidationEvent_ValidationHandler extends DomainEventHandlerAbstract<EmployeeBeforeEntryValidationEvent> {
    private final TenantDbReader dbReader;
    private final OrganizationRepository organizationRepository;
    private final EnvConfig envConfig;

    public EmployeeBeforeEntryValidationEvent_ValidationHandler(final TenantDbReader dbReader, final EnvConfig envConfig,
                                                                final OrganizationRepository organizationRepository) {
        this.dbReader = dbReader;
        this.envConfig = envConfig;
        this.organizationRepository = organizationRepository;
    }

    @Override
    protected void execute(final EmployeeBeforeEntryValidationEvent event) {
        // Failures from both passes collect here, so the caller sees every rejected user at once
        // rather than only the first.
        Collection<EntryEmployeeValidationException.EntryNotAllowedInfo> notAllowedCompanyInfos = new ArrayList<>();

        //1.证件类型和岗位类型的预先验证
        Collection<String> preMatchTenantUserIds = new ArrayList<>();
        // Pass one tries each user on their own; an exception from any check records that user and
        // moves on to the next.
        for (EmployeeBeforeEntryValidationEvent.TenantUserOccupationTypeInfo userOccupationTypeInfo : event.getTenantUsers()) {
            try {
                //只有身份证类型
                if (userOccupationTypeInfo.getOccupationType() == OccupationType.SecurityGuard) {
                    // A security guard must present an ID card; any other credential type fails
                    // the user here, before the occupation check runs.
                    if (userOccupationTypeInfo.getCredentialType() != CredentialType.IdCard) {
                        throw new ArgumentTenantException(String.format("%s 复职为保安人员的时候, 证件类型必须为身份证", userOccupationTypeInfo.getName()));
                    }
                }

                // Users with any other credential type skip the occupation check entirely and
                // count as passed.
                if (userOccupationTypeInfo.getCredentialType() == CredentialType.IdCard) { //从业人员的证件类型为身份证
                    //根据岗位身份进行验证
                    Optional<OrganizationEntity> organizationOptional = this.organizationRepository.findById(event.getOrganizationId());
                    // The occupation type validates the credential itself and signals a failure by
                    // throwing, which the catch below turns into an entry.
                    userOccupationTypeInfo.getOccupationType().validate(userOccupationTypeInfo.getCredentialType()
                            , userOccupationTypeInfo.getCredentialNumber()
                            , event.getAreaCode()
                            , organizationOptional.map(OrganizationEntity::getInstitutionalCode).orElse(null));

                }
                //添加一下, 存在预先验证通过的集合
                preMatchTenantUserIds.add(userOccupationTypeInfo.getTenantUserId());
            } catch (Exception ex) {
                // Any exception, including the ArgumentTenantException above, is recorded with its
                // message and the user's name, phone and credential details, and the user's id is
                // left out of the passed set.
                notAllowedCompanyInfos.add(EntryEmployeeValidationException.EntryNotAllowedInfo.create(
                        userOccupationTypeInfo.getName()
                        , ex.getMessage()
                        , userOccupationTypeInfo.getTelephone()
                        , userOccupationTypeInfo.getCredentialType()
                        , userOccupationTypeInfo.getCredentialNumber()
                ));
            }
        }

        //2.验证在职记录(普通从业人员是否为保安)
        Collection<EmployeeOccupationTypeValidationBasicDto> allEmployeeOccupationTypeValidationBasics = this.dbReader.getOnDutyEmployeeValidationDtoByIdsAndAreaCode(event.getAreaCode()
                , event.getOrganizationId()
                , preMatchTenantUserIds);
        // Only ids that passed pass one go to the reader; if it returns no records, pass two is
        // skipped and only pass-one failures can reject the batch.
        if (!CollectionUtils.isEmpty(allEmployeeOccupationTypeValidationBasics)) {
            //不在当前公司在职的记录
            Collection<EmployeeOccupationTypeValidationBasicDto> employeeOccupationTypeValidationBasics
                    = allEmployeeOccupationTypeValidationBasics.stream().filter(ii -> !ii.getOrganizationId().equalsIgnoreCase(event.getOrganizationId())
            ).collect(Collectors.toList());
            // Pass two walks every user in the event, including users rejected in pass one. The
            // other-company list keeps records whose organization differs from the event's,
            // compared case-insensitively, whatever their status. Occupation types other than
            // Normal and SecurityGuard get only the same-company check.
            for (EmployeeBeforeEntryValidationEvent.TenantUserOccupationTypeInfo tenantUserOccupationTypeInfo : event.getTenantUsers()) {

                //2.0 已在当前公司在职
                EmployeeOccupationTypeValidationBasicDto currentEmployee = allEmployeeOccupationTypeValidationBasics.stream()
                        .filter(ii -> ii.getOrganizationId().equalsIgnoreCase(event.getOrganizationId()) && ii.getStatus() == EmploymentStatus.OnJob
                                && ii.getTenantUserId().equalsIgnoreCase(tenantUserOccupationTypeInfo.getTenantUserId()))
                        .findFirst()
                        .orElse(null);
                // Only an OnJob record at this organization for the same user counts here; the
                // user still goes through the checks below, so one user can collect several
                // entries.
                if (currentEmployee != null) {
                    notAllowedCompanyInfos.add(EntryEmployeeValidationException.EntryNotAllowedInfo.create(
                            tenantUserOccupationTypeInfo.getName()
                            , "该职员已在职, 请勿重复入职"
                            , tenantUserOccupationTypeInfo.getTelephone()
                            , tenantUserOccupationTypeInfo.getCredentialType()
                            , tenantUserOccupationTypeInfo.getCredentialNumber()
                    ));
                }

                //2.1 普通从业人员 ---->  验证是否在任一公司以保安员身份在职, 有则不可在当前公司入职
                if (tenantUserOccupationTypeInfo.getOccupationType() == OccupationType.Normal) {
                    // Distinct names of other organizations where this user holds a security-guard
                    // record, joined by commas; records at A, A and B give "A,B", and no records
                    // give an empty string, meaning no conflict.
                    String dutyCompanyName = employeeOccupationTypeValidationBasics
                            .stream()
                            .filter(ix -> ix.getOccupationType() == OccupationType.SecurityGuard && ix.getTenantUserId().equalsIgnoreCase(tenantUserOccupationTypeInfo.getTenantUserId()))
                            .map(ii -> ii.getOrganizationName())
                            .distinct()
                            .collect(Collectors.joining(","));
                    if (StringUtils.hasLength(dutyCompanyName)) {
                        notAllowedCompanyInfos.add(EntryEmployeeValidationException.EntryNotAllowedInfo.create(
                                tenantUserOccupationTypeInfo.getName()
                                , String.format(" 在(%s)公司以保安员身份在职, 因此, 无法入职一般职员, 请联系以上公司办理离职之后, 重新在本公司入职!", dutyCompanyName)
                                , tenantUserOccupationTypeInfo.getTelephone()
                                , tenantUserOccupationTypeInfo.getCredentialType()
                                , tenantUserOccupationTypeInfo.getCredentialNumber()
                        ));
                    }
                    // Normal users stop here whether or not a conflict was found, so the
                    // security-guard checks below never apply to them.
                    continue;
                }

                //2.2 保安员 ----> 验证是否在任一公司以一般人员身份在职, 有则不可在当前公司入职
                if (tenantUserOccupationTypeInfo.getOccupationType() == OccupationType.SecurityGuard) {
                    //验证是否在其他公司以一般人员在职
                    String dutyCompanyName = employeeOccupationTypeValidationBasics
                            .stream()
                            .filter(ix -> ix.getOccupationType() == OccupationType.Normal && ix.getTenantUserId().equalsIgnoreCase(tenantUserOccupationTypeInfo.getTenantUserId()))
                            .map(ii -> ii.getOrganizationName())
                            .distinct()
                            .collect(Collectors.joining(","));
                    //验证是否已经在其他公司以保安在职
                    String dutySecurityGuardCompanyName = employeeOccupationTypeValidationBasics
                            .stream()
                            .filter(ix -> ix.getOccupationType() == OccupationType.SecurityGuard && ix.getTenantUserId().equalsIgnoreCase(tenantUserOccupationTypeInfo.getTenantUserId()))
                            .map(ii -> ii.getOrganizationName())
                            .distinct()
                            .collect(Collectors.joining(","));
                    // A guard with no normal-role record and no guard-role record at another
                    // organization passes.
                    if (!(StringUtils.hasLength(dutyCompanyName) || StringUtils.hasLength(dutySecurityGuardCompanyName))) {
                        continue;
                    }
                    String message = null;
                    if (StringUtils.hasLength(dutyCompanyName)) {
                        message = String.format(" 在(%s)公司以一般职员身份在职, 因此, 无法入职保安员, 请联系以上公司办理离职之后, 重新在本公司入职!", dutyCompanyName);
                    }
                    // When both conflicts exist, this assignment replaces the first, so the
                    // message names only the companies where the user is a guard.
                    if (StringUtils.hasLength(dutySecurityGuardCompanyName)) {
                        message = String.format(" 在(%s)公司以保安员份在职, 因此, 无法再次入职保安员, 请联系以上公司办理离职之后, 重新在本公司入职!", dutySecurityGuardCompanyName);
                    }
                    // At least one of the two names is non-empty at this point, so message is set.
                    notAllowedCompanyInfos.add(EntryEmployeeValidationException.EntryNotAllowedInfo.create(
                            tenantUserOccupationTypeInfo.getName()
                            , message
                            , tenantUserOccupationTypeInfo.getTelephone()
                            , tenantUserOccupationTypeInfo.getCredentialType()
                            , tenantUserOccupationTypeInfo.getCredentialNumber()
                    ));
                }
            }
        }

        // The exception carries an empty message; the details are only in the collected entries,
        // with pass-one failures first.
        if (!CollectionUtils.isEmpty(notAllowedCompanyInfos)) {
            throw new EntryEmployeeValidationException("", notAllowedCompanyInfos);
        }
    }
}
