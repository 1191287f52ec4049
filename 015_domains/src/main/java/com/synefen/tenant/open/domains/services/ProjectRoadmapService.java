/*
 * Declares create, update and delete handling for project roadmaps as three void dispatch
 * overloads. Each overload is selected at compile time by its command type.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.CreateProjectRoadmapCommand;
import com.synefen.tenant.open.domains.services.commands.DeleteProjectRoadmapCommand;
import com.synefen.tenant.open.domains.services.commands.UpdateProjectRoadmapCommand;

public interface ProjectRoadmapService {
  void dispatch(CreateProjectRoadmapCommand command);

  void dispatch(UpdateProjectRoadmapCommand command);

  void dispatch(DeleteProjectRoadmapCommand command);
}
