/*
 * Wraps one content string as a command; create forwards it to the constructor and getContent
 * returns it unchanged, with no parsing or null check.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

public class CreateSecurityStationPersonCommand extends CommandAbstract {
  private final String content;

  public CreateSecurityStationPersonCommand(String content) {
    this.content = content;
  }


  public static CreateSecurityStationPersonCommand create(String content) {
    return new CreateSecurityStationPersonCommand(content);
  }

  public String getContent() {
    return content;
  }
}
