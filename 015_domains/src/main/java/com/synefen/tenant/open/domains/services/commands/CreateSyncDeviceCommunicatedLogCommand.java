/*
 * Carries a single content string for a device communicated log; the value is kept in a final
 * field by create or the constructor and returned unchanged, without any validation.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

public class CreateSyncDeviceCommunicatedLogCommand extends CommandAbstract {
  private final String content;

  public CreateSyncDeviceCommunicatedLogCommand(String content) {
    this.content = content;
  }


  public static CreateSyncDeviceCommunicatedLogCommand create(String content) {
    return new CreateSyncDeviceCommunicatedLogCommand(content);
  }

  public String getContent() {
    return content;
  }
}
