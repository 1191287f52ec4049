/*
 * Carries one content string for a log detail record; both the constructor and the static create
 * factory only store it, so empty, null or malformed content passes through untouched.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

public class CreateSyncDeviceCommunicatedLogDetailCommand extends CommandAbstract {
  private final String content;

  public CreateSyncDeviceCommunicatedLogDetailCommand(String content) {
    this.content = content;
  }


  public static CreateSyncDeviceCommunicatedLogDetailCommand create(String content) {
    return new CreateSyncDeviceCommunicatedLogDetailCommand(content);
  }

  public String getContent() {
    return content;
  }
}
