/*
 * Carries a date and a collection of bill types for daily bill generation; construction goes only
 * through create, and the getters return the stored objects themselves.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.open.infrastructures.enums.BillType;

import java.util.Collection;
import java.util.Date;

/**
 * <p>
 * 类名称 : GenerateDailyBillCommand.
 * <p>
 * 类描述 : 创建每日账单信息
 */
public class GenerateDailyBillCommand extends CommandAbstract {

  /**
   * Not final, but no setter exists, so these change only through the private constructor; the
   * Date instance itself is mutable and shared with the caller.
   */
  private Date date;
  private Collection<BillType> billTypes;

  /**
   * Private, so create is the only way to build the command from outside.
   */
  private GenerateDailyBillCommand(Date date, Collection<BillType> billTypes) {
    this.date = date;
    this.billTypes = billTypes;
  }

  public static GenerateDailyBillCommand create(Date date, Collection<BillType> billTypes) {
    return new GenerateDailyBillCommand(date, billTypes);
  }

  public Date getDate() {
    return date;
  }

  public Collection<BillType> getBillTypes() {
    return billTypes;
  }
}
