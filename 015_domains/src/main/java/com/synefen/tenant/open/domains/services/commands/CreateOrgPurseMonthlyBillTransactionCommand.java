/*
 * Wraps a collection of MonthlyBillEntity objects in a command.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.open.domains.entities.MonthlyBillEntity;
import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import lombok.Data;

import java.util.Collection;

@Data
public class CreateOrgPurseMonthlyBillTransactionCommand extends CommandAbstract {
    private final Collection<MonthlyBillEntity> billEntities;

    public CreateOrgPurseMonthlyBillTransactionCommand(Collection<MonthlyBillEntity> billEntities) {
        this.billEntities = billEntities;
    }


    public static CreateOrgPurseMonthlyBillTransactionCommand create(Collection<MonthlyBillEntity> billEntities) {
        return new CreateOrgPurseMonthlyBillTransactionCommand(billEntities);
    }
}
