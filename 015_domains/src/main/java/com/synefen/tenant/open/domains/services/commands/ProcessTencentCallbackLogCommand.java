/*
 * Carries a collection of boxed Long room ids; elements may be null because Long is boxed, and the
 * collection reference is stored as passed, not copied.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.Collection;

public class ProcessTencentCallbackLogCommand extends CommandAbstract {
  private final Collection<Long> roomIds;


  public ProcessTencentCallbackLogCommand(Collection<Long> roomIds) {
    this.roomIds = roomIds;
  }


  public static ProcessTencentCallbackLogCommand create(Collection<Long> roomIds) {
    return new ProcessTencentCallbackLogCommand(roomIds);
  }

  public Collection<Long> getRoomIds() {
    return roomIds;
  }
}
