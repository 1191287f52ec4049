/*
 * Carries the id of a roll call plan to delete; the constructor and create only store it.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

/**
 * <p>
 * 类名称 : DeleteRollCallPlanCommand.
 * <p>
 * 类描述 : 删除考勤计划命令
 */
public class DeleteRollCallPlanCommand extends CommandAbstract {
  /**
   * Boxed Long, so null is accepted and reaches whatever handles the command.
   */
  private final Long id;

  public DeleteRollCallPlanCommand(Long id) {
    this.id = id;
  }

  public static DeleteRollCallPlanCommand create(Long id) {
    return new DeleteRollCallPlanCommand(id);
  }

  public Long getId() {
    return id;
  }
}
