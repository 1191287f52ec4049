/*
 * Carries a collection of organization id strings for a purse recharge; the getter comes from
 * Lombok rather than being written by hand.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import lombok.Data;

import java.util.Collection;

/**
 * Generates getOrgIds, equals, hashCode and toString; since a constructor is written explicitly,
 * Lombok adds none, and the final field gets no setter.
 */
@Data
public class RechargeOrgPurseTransactionCommand extends CommandAbstract {

  private final Collection<String> orgIds;

  public RechargeOrgPurseTransactionCommand(Collection<String> orgIds) {
    this.orgIds = orgIds;
  }

  public static RechargeOrgPurseTransactionCommand create(Collection<String> orgIds) {
    return new RechargeOrgPurseTransactionCommand(orgIds);
  }

}
