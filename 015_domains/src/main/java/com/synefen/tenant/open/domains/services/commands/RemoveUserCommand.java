/*
 * Names a room by boxed Long id and a user by tencentUserId; Lombok supplies the getters.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import lombok.Data;

/**
 * Produces getRoomId and getTencentUserId plus equals, hashCode and toString over these two
 * fields.
 */
@Data
public class RemoveUserCommand extends CommandAbstract {

  private final Long roomId;
  private final String tencentUserId;


  /**
   * Private, so create is the only way to build the command.
   */
  private RemoveUserCommand(Long roomId, String tencentUserId) {
    this.roomId = roomId;
    this.tencentUserId = tencentUserId;
  }

  public static RemoveUserCommand create(Long roomId, String tencentUserId) {
    return new RemoveUserCommand(roomId, tencentUserId);
  }
}
