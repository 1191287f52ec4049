/*
 * Carries a collection of OrgPurseTransactionEntity objects as one command; the constructor and
 * the create factory store the reference unchanged, and getOrgPurseTransactions hands back that
 * same collection, so all entries travel together to whatever handles the command.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.open.domains.entities.OrgPurseTransactionEntity;
import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.Collection;

public class CreateOrgPurseTransactionCommand extends CommandAbstract {
    private final Collection<OrgPurseTransactionEntity> orgPurseTransactions;

    public CreateOrgPurseTransactionCommand(Collection<OrgPurseTransactionEntity> orgPurseTransactions) {
        this.orgPurseTransactions = orgPurseTransactions;
    }

    public static CreateOrgPurseTransactionCommand create(Collection<OrgPurseTransactionEntity> orgPurseTransactions) {
        return new CreateOrgPurseTransactionCommand(orgPurseTransactions);
    }

    public Collection<OrgPurseTransactionEntity> getOrgPurseTransactions() {
        return orgPurseTransactions;
    }
}
