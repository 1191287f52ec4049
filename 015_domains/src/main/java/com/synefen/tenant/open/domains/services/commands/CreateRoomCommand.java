/*
 * Carries the inputs for creating a room: a desk type, a communicated type, an int yardman type, a
 * DispatchReasonType reference with its reference number, and the users to place in the room. Each
 * user is a nested CreateRoomUserCommand holding several identifiers and a sponsor flag. Both
 * types are built through static create factories that forward every argument to a public
 * constructor. Each value is kept in a final field and returned unchanged by a plain getter, with
 * no validation or defaulting.
 */
package com.synefen.tenant.open.domains.services.commands;

import com.synefen.tenant.bcx.infrastructures.commands.CommandAbstract;
import com.synefen.tenant.open.infrastructures.enums.CommunicatedType;
import com.synefen.tenant.open.infrastructures.enums.DeskType;
import com.synefen.tenant.open.infrastructures.enums.DispatchReasonType;

import java.util.Collection;

/**
 * <p>
 * 类名称 : CreateRoomCommand.
 * <p>
 * 类描述 : 创建房间命令
 */
public class CreateRoomCommand extends CommandAbstract {
  private final CommunicatedType communicatedType;
  private final int yardmanType;
  private final DispatchReasonType referenceType;
  private final String referenceNumber;
  /**
   * The collection reference is stored as passed, not copied, so later changes the caller makes to
   * it show through getRoomUsers; a null or empty collection is accepted.
   */
  private final Collection<CreateRoomUserCommand> roomUsers;
  private final DeskType deskType;

  /**
   * The parameter order differs from the field order, with deskType first, so positional calls
   * must follow this signature.
   */
  public CreateRoomCommand(DeskType deskType, CommunicatedType communicatedType, int yardmanType
      , DispatchReasonType referenceType, String referenceNumber
      , Collection<CreateRoomUserCommand> roomUsers) {
    this.deskType = deskType;
    this.communicatedType = communicatedType;
    this.yardmanType = yardmanType;
    this.roomUsers = roomUsers;
    this.referenceType = referenceType;
    this.referenceNumber = referenceNumber;
  }

  /**
   * Takes the same arguments in the same order as the constructor and adds nothing else.
   */
  public static CreateRoomCommand create(DeskType deskType, CommunicatedType communicatedType
      , int yardmanType, DispatchReasonType referenceType, String referenceNumber
      , Collection<CreateRoomUserCommand> roomUsers) {
    return new CreateRoomCommand(deskType, communicatedType, yardmanType, referenceType
        , referenceNumber, roomUsers);
  }


  public CommunicatedType getCommunicatedType() {
    return communicatedType;
  }

  public int getYardmanType() {
    return yardmanType;
  }

  public DispatchReasonType getReferenceType() {
    return referenceType;
  }

  public String getReferenceNumber() {
    return referenceNumber;
  }

  public Collection<CreateRoomUserCommand> getRoomUsers() {
    return roomUsers;
  }

  public DeskType getDeskType() {
    return deskType;
  }

  /**
   * One room participant; every identifier is a plain string that may be null or empty, since
   * nothing here checks it.
   */
  public static class CreateRoomUserCommand extends CommandAbstract {
    private final String employeeId;
    private final String organizationId;
    private final String tencentUserId;
    private final String securityStationId;
    private final String superviseDepartId;
    /**
     * Exposed through isSponsor(); nothing in either command checks how many users in roomUsers
     * carry this flag.
     */
    private final boolean isSponsor;

    public CreateRoomUserCommand(String employeeId, String organizationId, String tencentUserId
        , String securityStationId, String superviseDepartId, boolean isSponsor) {
      this.employeeId = employeeId;
      this.organizationId = organizationId;
      this.tencentUserId = tencentUserId;
      this.securityStationId = securityStationId;
      this.superviseDepartId = superviseDepartId;
      this.isSponsor = isSponsor;
    }

    public static CreateRoomUserCommand create(String employeeId, String organizationId
        , String tencentUserId, String securityStationId, String superviseDepartId
        , boolean isSponsor) {
      return new CreateRoomUserCommand(employeeId, organizationId, tencentUserId
          , securityStationId, superviseDepartId, isSponsor);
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

    public boolean isSponsor() {
      return isSponsor;
    }
  }
}
