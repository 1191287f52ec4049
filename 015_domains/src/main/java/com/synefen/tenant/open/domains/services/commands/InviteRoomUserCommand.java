/*
 * Carries a request to add users to an existing room: the room's long id and a collection of
 * items, each naming one user by employee, organization, tencentUserId, security station and
 * supervise depart ids. Unlike CreateRoomUserCommand, these items carry no sponsor flag. Both
 * types only store the values passed to create and return them from getters.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;

import java.util.Collection;

/**
 * <p>
 * 类名称 : InviteRoomUserCommand.
 * <p>
 * 类描述 : 邀请房间用户命令
 */
public class InviteRoomUserCommand extends CommandAbstract {
  /**
   * Primitive long, so a room id is always present; zero is accepted without a check.
   */
  private final long roomId;
  /**
   * Stored as passed, not copied; an empty or null collection is kept unchanged.
   */
  private final Collection<InviteUserCommandItem> roomUsers;

  public InviteRoomUserCommand(long roomId, Collection<InviteUserCommandItem> roomUsers) {
    this.roomUsers = roomUsers;
    this.roomId = roomId;
  }

  public static InviteRoomUserCommand create(long roomId
      , Collection<InviteUserCommandItem> roomUsers) {
    return new InviteRoomUserCommand(roomId, roomUsers);
  }

  public long getRoomId() {
    return roomId;
  }

  public Collection<InviteUserCommandItem> getRoomUsers() {
    return roomUsers;
  }


  /**
   * Each item extends CommandAbstract itself, so it inherits whatever that base class provides,
   * even though here it serves as an element of the outer command.
   */
  public static class InviteUserCommandItem extends CommandAbstract {
    private final String employeeId;
    private final String organizationId;
    private final String tencentUserId;
    private final String securityStationId;
    private final String superviseDepartId;

    /**
     * All five ids are plain strings; none is checked for null or empty before being stored.
     */
    public InviteUserCommandItem(String employeeId, String organizationId, String tencentUserId
        , String securityStationId, String superviseDepartId) {

      this.employeeId = employeeId;
      this.organizationId = organizationId;
      this.tencentUserId = tencentUserId;
      this.securityStationId = securityStationId;
      this.superviseDepartId = superviseDepartId;
    }

    public static InviteUserCommandItem create(String employeeId, String organizationId
        , String tencentUserId, String securityStationId, String superviseDepartId) {
      return new InviteUserCommandItem(employeeId, organizationId, tencentUserId, securityStationId
          , superviseDepartId);
    }

    public String getEmployeeId() {
      return employeeId;
    }

    public String getOrganizationId() {
      return organizationId;
    }

    public String getTencentUserId() {
      return tencentUserId;
    }

    public String getSecurityStationId() {
      return securityStationId;
    }

    public String getSuperviseDepartId() {
      return superviseDepartId;
    }
  }
}
