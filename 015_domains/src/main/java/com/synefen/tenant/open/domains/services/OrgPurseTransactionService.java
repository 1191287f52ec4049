/*
 * Declares organization purse operations: two command dispatch overloads, plus two named methods,
 * one for recharging and one for charging a list of monthly bills against a given purse entity.
 * All four methods are void, so callers get no return value from any of them.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.entities.MonthlyBillEntity;
import com.synefen.tenant.open.domains.entities.OrgPurseEntity;
import com.synefen.tenant.open.domains.services.commands.CreateOrgPurseTransactionCommand;
import com.synefen.tenant.open.domains.services.commands.GenerateMonthlyBillOrgPurseTransactionCommand;
import com.synefen.tenant.open.domains.services.commands.RechargeOrgPurseTransactionCommand;

import java.util.List;

/**
 * 组织钱包接口
 */
public interface OrgPurseTransactionService {
  void dispatch(CreateOrgPurseTransactionCommand command);

  /**
   * This overload is selected only when the argument's declared type is the monthly-bill purse
   * transaction command. Otherwise the general creation overload above applies.
   */
  void dispatch(GenerateMonthlyBillOrgPurseTransactionCommand command);


  /**
   * 充值服务
   *
   * @param command 充值命令对象
   */
  void monthlyBillCharge(RechargeOrgPurseTransactionCommand command);

  /**
   * 月账单扣款
   *
   * @param bills    月账单
   * @param orgPurse 目前钱包账户
   */
  void chargeOrganizationBills(List<MonthlyBillEntity> bills, OrgPurseEntity orgPurse);
}
