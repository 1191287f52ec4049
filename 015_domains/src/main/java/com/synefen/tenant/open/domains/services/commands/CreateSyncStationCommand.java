/*
 * Wraps one content string for a station sync command; the final field is set once by the
 * constructor and returned as is, with no checks.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

public class CreateSyncStationCommand extends CommandAbstract {
  private final String content;

  public CreateSyncStationCommand(String content) {
    this.content = content;
  }


  public static CreateSyncStationCommand create(String content) {
    return new CreateSyncStationCommand(content);
  }

  public String getContent() {
    return content;
  }
}
