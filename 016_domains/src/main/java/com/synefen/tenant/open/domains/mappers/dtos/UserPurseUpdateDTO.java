/*
 * Bundles a purse id with the transactions to apply to it into one immutable argument for the
 * purse points update.
 */
package com.synefen.tenant.open.domains.mappers.dtos;

import com.synefen.tenant.open.domains.entities.UserPurseTransactionEntity;

import java.util.Collection;

public class UserPurseUpdateDTO {
    private final String userPurseId;
    private final Collection<UserPurseTransactionEntity> transactions;

    /**
     * Keeps the references exactly as passed, with no copy and no null check. A caller that later
     * changes the transaction collection changes what getTransactions returns.
     */
    public UserPurseUpdateDTO(String userPurseId, Collection<UserPurseTransactionEntity> transactions) {
        this.userPurseId = userPurseId;
        this.transactions = transactions;
    }

    /**
     * Static factory that does the same as calling the constructor. Its first argument becomes the
     * userPurseId.
     */
    public static UserPurseUpdateDTO create(String id, Collection<UserPurseTransactionEntity> transactions) {
        return new UserPurseUpdateDTO(id, transactions);
    }

    public String getUserPurseId() {
        return userPurseId;
    }

    public Collection<UserPurseTransactionEntity> getTransactions() {
        return transactions;
    }
}
