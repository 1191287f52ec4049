/*
 * Declares room operations. Creating a room and inviting users return response objects, while
 * closing a room and removing a user are void. Each operation is a dispatch overload selected by
 * the command's static type.
 */
package com.synefen.tenant.open.domains.services;

import com.synefen.tenant.open.domains.services.commands.CloseRoomCommand;
import com.synefen.tenant.open.domains.services.commands.CreateRoomCommand;
import com.synefen.tenant.open.domains.services.commands.CreateRoomCommandResponse;
import com.synefen.tenant.open.domains.services.commands.InviteRoomUserCommand;
import com.synefen.tenant.open.domains.services.commands.InviteRoomUserCommandResponse;
import com.synefen.tenant.open.domains.services.commands.RemoveUserCommand;

public interface RoomService {

  CreateRoomCommandResponse dispatch(CreateRoomCommand command);

  InviteRoomUserCommandResponse dispatch(InviteRoomUserCommand command);

  void dispatch(CloseRoomCommand command);

  void dispatch(RemoveUserCommand command);
}
