/*
 * Command to create tenant users in bulk from a list of person items, each with name, phone,
 * credential and nationality. One flag covers the whole batch and controls the account-opening
 * SMS. There is no validate override, so only the base checks apply and item fields reach the
 * handler unchecked.
 */
package com.synefen.tenant.domain.services.commands;

import com.synefen.Infrastructures.commands.CommandAbstract;
import com.synefen.Infrastructures.enums.CredentialType;

import java.util.Collection;

/**
 * 批量创建用户(已存在的用户按证件号找回)
 */
public class BatchCreateTenantUserCommand extends CommandAbstract {
    /**
     * 是否不发送开户短信
     */
    private final boolean skipSms;
    /**
     * Stored as passed, with no copy and no emptiness check, so a null or empty list is left for
     * the handler to deal with.
     */
    private final Collection<TenantUserCommandItem> items;

    /**
     * skipSms is a single primitive for the whole batch; it cannot be set per item and defaults to
     * nothing, since the caller must always pass it.
     */
    public BatchCreateTenantUserCommand(boolean skipSms, Collection<TenantUserCommandItem> items) {
        this.skipSms = skipSms;
        this.items = items;
    }

    public static BatchCreateTenantUserCommand create(boolean skipSms, Collection<TenantUserCommandItem> items) {
        return new BatchCreateTenantUserCommand(skipSms, items);
    }

    public boolean isSkipSms() {
        return skipSms;
    }

    public Collection<TenantUserCommandItem> getItems() {
        return items;
    }

    /**
     * Immutable per-person input; no field is checked at construction, so any of them, including
     * the credential pair, may arrive null.
     */
    public static class TenantUserCommandItem {
        private final String name;
        private final String telephone;
        private final CredentialType credentialType;
        private final String credentialNumber;
        /**
         * 国籍
         */
        private final String nationality;

        public TenantUserCommandItem(String name, String telephone, CredentialType credentialType, String credentialNumber, String nationality) {
            this.name = name;
            this.telephone = telephone;
            this.credentialType = credentialType;
            this.credentialNumber = credentialNumber;
            this.nationality = nationality;
        }

        public static TenantUserCommandItem create(String name, String telephone, CredentialType credentialType, String credentialNumber, String nationality) {
            return new TenantUserCommandItem(name, telephone, credentialType, credentialNumber, nationality);
        }

        public String getName() {
            return name;
        }

        public String getTelephone() {
            return telephone;
        }

        public CredentialType getCredentialType() {
            return credentialType;
        }

        public String getCredentialNumber() {
            return credentialNumber;
        }

        public String getNationality() {
            return nationality;
        }
    }
}
