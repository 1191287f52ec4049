/*
 * Carries a police incident id with a scene URL string and a description text; the three values
 * are stored by create as given and returned unchanged by the getters.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

public class UpdatePoliceIncidentsInfoCommand extends CommandAbstract {
  private final Long id;
  /**
   * Kept as a raw string; nothing here checks its format, and null or empty values are accepted.
   */
  private final String sceneUrl;
  private final String description;

  public UpdatePoliceIncidentsInfoCommand(Long id, String sceneUrl, String description) {
    this.id = id;
    this.sceneUrl = sceneUrl;
    this.description = description;
  }


  public static UpdatePoliceIncidentsInfoCommand create(Long id, String sceneUrl
      , String description) {
    return new UpdatePoliceIncidentsInfoCommand(id, sceneUrl, description);
  }

  public Long getId() {
    return id;
  }

  public String getSceneUrl() {
    return sceneUrl;
  }

  public String getDescription() {
    return description;
  }
}
