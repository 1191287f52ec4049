/*
 * Holds one content string for a company sync; create and the public constructor both just store
 * it, and getContent returns it as given.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

public class CreateSyncCompanyCommand extends CommandAbstract {
  private final String content;

  public CreateSyncCompanyCommand(String content) {
    this.content = content;
  }


  public static CreateSyncCompanyCommand create(String content) {
    return new CreateSyncCompanyCommand(content);
  }

  public String getContent() {
    return content;
  }
}
