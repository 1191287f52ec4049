/*
 * Holds a single content string for an employee sync; create forwards to the constructor, and
 * getContent returns exactly what was passed in.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

public class CreateSyncEmployeeCommand extends CommandAbstract {
  private final String content;

  public CreateSyncEmployeeCommand(String content) {
    this.content = content;
  }


  public static CreateSyncEmployeeCommand create(String content) {
    return new CreateSyncEmployeeCommand(content);
  }

  public String getContent() {
    return content;
  }
}
