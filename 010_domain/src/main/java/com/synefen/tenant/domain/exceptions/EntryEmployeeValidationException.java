/*
 * Exception holding a list of people refused entry, each with a reason, telephone and credential.
 * Callers can look up the reasons for one person by telephone or credential. When no message is
 * given, the exception text is built by joining each person's name and reason with semicolons. The
 * list is copied at construction, so later changes to the caller's collection do not affect it.
 */
package com.synefen.tenant.domain.exceptions;

import com.synefen.Infrastructures.enums.CredentialType;
import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.util.StringUtils;

/**
 * 入职校验不通过: 列出不允许入职的人员及原因
 */
public class EntryEmployeeValidationException extends TenantExceptionAbstract {

    private final Collection<EntryNotAllowedInfo> notAllowedInfos;

    public EntryEmployeeValidationException(String message, Collection<EntryNotAllowedInfo> notAllowedInfos) {
        super(buildMessage(message, notAllowedInfos));
        // A null list becomes an empty list, so getMatchMessage can stream it without a null
        // check.
        this.notAllowedInfos = notAllowedInfos == null ? Collections.emptyList() : new ArrayList<>(notAllowedInfos);
    }

    /**
     * 找出与该人员(手机号或证件)匹配的不允许入职原因; 没有则为null
     */
    public String getMatchMessage(String telephone, CredentialType credentialType, String credentialNumber) {
        // Example: two entries for the same credential, both with reason "R1", plus one matching
        // by telephone with "R2", give "R1;R2" after distinct. Entries with a null or empty reason
        // are dropped before joining.
        String message = this.notAllowedInfos.stream()
                .filter(ii -> ii.matches(telephone, credentialType, credentialNumber))
                .map(EntryNotAllowedInfo::getMessage)
                .filter(StringUtils::hasLength)
                .distinct()
                .collect(Collectors.joining(";"));
        // An empty join, whether from no matches or only blank reasons, is turned into null, so
        // callers test for null rather than for an empty string.
        return StringUtils.hasLength(message) ? message : null;
    }

    private static String buildMessage(String message, Collection<EntryNotAllowedInfo> notAllowedInfos) {
        // A non-empty explicit message always wins. With no message and no entries, the given
        // message is returned unchanged, even if it is null or empty.
        if (StringUtils.hasLength(message) || notAllowedInfos == null || notAllowedInfos.isEmpty()) {
            return message;
        }
        // Example: an entry named "A" with reason "R1" and an unnamed entry with reason "R2" give
        // "AR1;R2". Name and reason are joined with no separator, and a null reason prints as
        // "null" through %s.
        return notAllowedInfos.stream()
                .map(ii -> String.format("%s%s", ii.getName() == null ? "" : ii.getName(), ii.getMessage()))
                .collect(Collectors.joining(";"));
    }

    /**
     * 不允许入职的人员信息
     */
    public static class EntryNotAllowedInfo {
        private final String name;
        private final String message;
        private final String telephone;
        private final CredentialType credentialType;
        private final String credentialNumber;

        protected EntryNotAllowedInfo(String name, String message, String telephone, CredentialType credentialType, String credentialNumber) {
            this.name = name;
            this.message = message;
            this.telephone = telephone;
            this.credentialType = credentialType;
            this.credentialNumber = credentialNumber;
        }

        public static EntryNotAllowedInfo create(String name, String message, String telephone, CredentialType credentialType, String credentialNumber) {
            return new EntryNotAllowedInfo(name, message, telephone, credentialType, credentialNumber);
        }

        /**
         * A credential match needs a non-empty number that is equal ignoring case, and types that
         * are equal or unknown on either side. Failing that, a non-empty telephone that is exactly
         * equal also matches. Example: number "ab12" against a stored "AB12" with the caller's
         * type null matches, but two different non-null types do not.
         */
        private boolean matches(String telephone, CredentialType credentialType, String credentialNumber) {
            if (StringUtils.hasLength(credentialNumber) && credentialNumber.equalsIgnoreCase(this.credentialNumber)
                    && (credentialType == null || this.credentialType == null || credentialType == this.credentialType)) {
                return true;
            }
            return StringUtils.hasLength(telephone) && Objects.equals(telephone, this.telephone);
        }

        public String getName() {
            return name;
        }

        public String getMessage() {
            return message;
        }
    }
}
