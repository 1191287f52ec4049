/*
 * Carries a map from string keys to arbitrary values for a callback log record; the map reference
 * is stored as passed, not copied, so a caller's later changes show through getData.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.Map;

public class CreateTencentCallbackLogCommand extends CommandAbstract {
  private final Map<String, Object> data;

  public CreateTencentCallbackLogCommand(Map<String, Object> data) {
    this.data = data;
  }


  public static CreateTencentCallbackLogCommand create(Map<String, Object> data) {
    return new CreateTencentCallbackLogCommand(data);
  }

  public Map<String, Object> getData() {
    return data;
  }
}
