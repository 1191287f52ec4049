/*
 * Carries a date and the bill types to include for monthly bill generation; the private
 * constructor leaves create as the only entry point, and both values are stored by reference.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.open.infrastructures.enums.BillType;

import java.util.Collection;
import java.util.Date;

/**
 * <p>
 * 类名称 : GenerateMonthlyBillCommand.
 * <p>
 * 类描述 : 每月生成账单命令
 */
public class GenerateMonthlyBillCommand extends CommandAbstract {

  /**
   * Non-final yet never reassigned after construction; getDate returns the same mutable Date
   * instance the caller passed, so changes to it affect this command.
   */
  private Date date;
  private Collection<BillType> billTypes;

  private GenerateMonthlyBillCommand(Date date, Collection<BillType> billTypes) {
    this.date = date;
    this.billTypes = billTypes;
  }

  public static GenerateMonthlyBillCommand create(Date date, Collection<BillType> billTypes) {
    return new GenerateMonthlyBillCommand(date, billTypes);
  }

  public Date getDate() {
    return date;
  }

  public Collection<BillType> getBillTypes() {
    return billTypes;
  }
}
