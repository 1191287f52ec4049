/*
 * Carries the id of a project roadmap to delete, together with an organization id and an operator
 * id; create stores all three exactly as given.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

/**
 * <p>
 * 类名称 : DeleteProjectRoadmapCommand.
 * <p>
 * 类描述 : 删除项目计划命令
 */
public class DeleteProjectRoadmapCommand extends CommandAbstract {
  /**
   * A boxed Long, so unlike the primitive long id in DeleteRdSecurityStationRailCommand it may be
   * null; nothing here rejects that.
   */
  private final Long id;
  private final String organizationId;
  private final String operatorId;

  public DeleteProjectRoadmapCommand(Long id, String organizationId, String operatorId) {
    this.id = id;
    this.organizationId = organizationId;
    this.operatorId = operatorId;
  }

  public static DeleteProjectRoadmapCommand create(Long id, String organizationId
      , String operatorId) {
    return new DeleteProjectRoadmapCommand(id, organizationId, operatorId);
  }

  public Long getId() {
    return id;
  }

  public String getOrganizationId() {
    return organizationId;
  }

  public String getOperatorId() {
    return operatorId;
  }
}
