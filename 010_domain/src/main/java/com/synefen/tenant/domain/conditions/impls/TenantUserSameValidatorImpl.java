/*
 * Checks a batch of entry requests against stored telephone and credential pairs, but only when
 * the environment config requires the phone as login name. It collects the distinct non-empty
 * credential numbers and telephones, loads the matching stored pairs with one reader call, and
 * then compares each request against them. A request adds a conflict when its credential belongs
 * to another phone, or when its phone already holds a different credential of the same type. All
 * conflicts are thrown together in one exception; with none, the method returns normally.
 */
package com.synefen.tenant.domain.conditions.impls;

import com.synefen.tenant.domain.conditions.TenantUserSameValidator;
import com.synefen.tenant.domain.conditions.requests.TenantUserSameCheckRequest;
import com.synefen.tenant.domain.configs.EnvConfig;
import com.synefen.tenant.domain.dto.TenantUserTelephoneCredentialDto;
import com.synefen.tenant.domain.exceptions.EntryEmployeeValidationException;
import com.synefen.tenant.domain.readers.TenantDbReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Component
public class TenantUserSameValidatorImpl implements TenantUserSameValidator {
    /**
     * Supplies the flag that switches the whole check on or off.
     */
    private final EnvConfig envConfig;
    private final TenantDbReader dbReader;

    public TenantUserSameValidatorImpl(EnvConfig envConfig, TenantDbReader dbReader) {
        this.envConfig = envConfig;
        this.dbReader = dbReader;
    }

    @Override
    public void validate(Collection<TenantUserSameCheckRequest> requests) {
        // Gathers every conflict before anything is thrown, so the caller sees all rejected
        // requests at once rather than only the first.
        Collection<EntryEmployeeValidationException.EntryNotAllowedInfo> notAllowedCompanyInfos = new ArrayList<>();

        // 如果是手机号为登录名
        if (envConfig.isRequiredPhoneAsLoginName()) {
            // Empty strings are dropped here so they never become query parameters; duplicates are
            // removed to keep the query lists short.
            Collection<String> caredIds = requests.stream().map(m -> m.getCredentialNumber())
                    .filter(f -> StringUtils.hasLength(f)).distinct().collect(Collectors.toList());
            Collection<String> tels = requests.stream().map(m -> m.getTelephone())
                    .filter(f -> StringUtils.hasLength(f)).distinct().collect(Collectors.toList());
            // If no request carries a credential number, nothing is queried or checked, even when
            // telephones are present.
            if (!CollectionUtils.isEmpty(caredIds)) {
                // One query returns the stored rows that match either list; the loop below then
                // matches each request against these rows in memory.
                Collection<TenantUserTelephoneCredentialDto> userTelephoneIdCards = dbReader.getTenantUserTelephoneCredentialsByNumberOrTel(caredIds, tels);

                for (TenantUserSameCheckRequest dataItem : requests) {

                    // Credential numbers are compared ignoring case and the credential type must
                    // also match, so a stored "110X" with the same type counts as the request's
                    // "110x".
                    Optional<TenantUserTelephoneCredentialDto> selectedCredentialTelephoneOptional = userTelephoneIdCards.stream().filter(m -> m.getCredentialNumber().equalsIgnoreCase(dataItem.getCredentialNumber()) && m.getCredentialType() == dataItem.getCredentialType()).findFirst();
                    // The credential already exists under a different telephone; for example,
                    // stored (ID 110X, phone A) against a request (ID 110X, phone B) adds a
                    // conflict.
                    if (selectedCredentialTelephoneOptional.isPresent() && !selectedCredentialTelephoneOptional.get().getTelephone().equalsIgnoreCase(dataItem.getTelephone())) {
                        notAllowedCompanyInfos.add(EntryEmployeeValidationException.EntryNotAllowedInfo.create(dataItem.getTelephone(), String.format(" %s 对应的证件(%s)信息已经他人(%s)占用", dataItem.getTelephone(), selectedCredentialTelephoneOptional.get().getCredentialNumber(), selectedCredentialTelephoneOptional.get().getTelephone()), dataItem.getTelephone(), dataItem.getCredentialType(), dataItem.getCredentialNumber()));
                    }

                    // The row is found by telephone alone; its credential type is compared only
                    // afterwards, on the first matching row.
                    Optional<TenantUserTelephoneCredentialDto> selectedCredentialTelephoneByTelOptional = userTelephoneIdCards.stream().filter(m -> m.getTelephone().equalsIgnoreCase(dataItem.getTelephone())).findFirst();

                    // Same phone and same type but a different number means the phone is already
                    // bound to another credential. A single request can add both this conflict and
                    // the one above.
                    if (selectedCredentialTelephoneByTelOptional.isPresent() && selectedCredentialTelephoneByTelOptional.get().getCredentialType() == dataItem.getCredentialType() &&
                            !selectedCredentialTelephoneByTelOptional.get().getCredentialNumber().equalsIgnoreCase(dataItem.getCredentialNumber())) {
                        notAllowedCompanyInfos.add(EntryEmployeeValidationException.EntryNotAllowedInfo.create(dataItem.getTelephone(), String.format(" %s 已经持有证件(%s)信息; 无法通过其他证件进行入/复职", dataItem.getTelephone(), selectedCredentialTelephoneByTelOptional.get().getCredentialNumber()), dataItem.getTelephone(), dataItem.getCredentialType(), dataItem.getCredentialNumber()));
                    }
                }
            }
        }

        if (!CollectionUtils.isEmpty(notAllowedCompanyInfos)) {
            // The exception message is empty; each entry carries its own telephone, text,
            // credential type and number.
            throw new EntryEmployeeValidationException("", notAllowedCompanyInfos);
        }

    }
}
