/*
 * Declares a single void entry point that takes a monthly bill generation command.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.GenerateMonthlyBillCommand;

/**
 * 创建月账单服务接口
 */
public interface MonthlyBillService {
  void dispatch(GenerateMonthlyBillCommand command);
}
