/*
 * Handles dispatch rooms over RPC. Creating a room and inviting users go through RoomService. The
 * service result is then merged back with the request's user data, looked up by employee id: cid,
 * and employee name on invite, come from the service, and the remaining fields come from the
 * request. Reading a room uses RoomDocumentRepository, ready-for-calculation ids come from
 * RoomRepository, and removeUser first resolves the called Tencent user through
 * RollCallEmployeeRepository. Response points are always 0 and the final flag is always true. The
 * TRTC session id lookup and room-reply dispatch always throw NoImplementTenantException.
 */
package com.synefen.tenant.open.dubbo.providers;

import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoImplementTenantException;
import com.synefen.tenant.open.document.domains.repositories.RoomDocumentRepository;
import com.synefen.tenant.open.domains.repositories.RollCallEmployeeRepository;
import com.synefen.tenant.open.domains.repositories.RoomRepository;
import com.synefen.tenant.open.domains.services.RoomService;
import com.synefen.tenant.open.domains.services.commands.CloseRoomCommand;
import com.synefen.tenant.open.domains.services.commands.CreateRoomCommand;
import com.synefen.tenant.open.domains.services.commands.InviteRoomUserCommand;
import com.synefen.tenant.open.domains.services.commands.RemoveUserCommand;
import com.synefen.tenant.open.jdks.RoomRpcProvider;
import com.synefen.tenant.open.jdks.requests.CreateRoomWriterRpcRequest;
import com.synefen.tenant.open.jdks.requests.InviteRoomUsersWriterRpcRequest;
import com.synefen.tenant.open.jdks.requests.RoomReplyRequest;
import com.synefen.tenant.open.jdks.requests.TRTCActionWriterRpcRequest;
import com.synefen.tenant.open.jdks.responses.CreateRoomWriterRpcResponse;
import com.synefen.tenant.open.jdks.responses.InviteRoomUsersWriterRpcResponse;
import com.synefen.tenant.open.jdks.responses.RoomResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;

/**
 * 调度房间; 房间人员的联动值(points)不在房间数据中, 为0; 房间中的人员均可调度
 */
@DubboService
public class RoomRpcProviderImpl implements RoomRpcProvider {
    private final RoomService roomService;
    private final RoomRepository roomRepository;
    private final RoomDocumentRepository roomDocumentRepository;
    private final RollCallEmployeeRepository rollCallEmployeeRepository;

    public RoomRpcProviderImpl(RoomService roomService, RoomRepository roomRepository, RoomDocumentRepository roomDocumentRepository,
                               RollCallEmployeeRepository rollCallEmployeeRepository) {
        this.roomService = roomService;
        this.roomRepository = roomRepository;
        this.roomDocumentRepository = roomDocumentRepository;
        this.rollCallEmployeeRepository = rollCallEmployeeRepository;
    }

    @Override
    public CreateRoomWriterRpcResponse create(CreateRoomWriterRpcRequest request) {
        // The lookup map is keyed by employee id. On duplicate ids the first entry wins, so toMap
        // does not throw, but the command below still receives every request user, duplicates
        // included.
        var users = request.getRoomUsers().stream().collect(Collectors.toMap(CreateRoomWriterRpcRequest.RoomUserRequest::getEmployeeId, Function.identity(),
                (first, second) -> first));
        var result = roomService.dispatch(CreateRoomCommand.create(request.getDeskType(), request.getCommunicatedType(), request.getYardmanType(),
                request.getReferenceType(), request.getReferenceNumber(), request.getRoomUsers().stream()
                        .map(user -> CreateRoomCommand.CreateRoomUserCommand.create(user.getEmployeeId(), user.getOrganizationId(), user.getTencentUserId(),
                                user.getSecurityStationId(), user.getSuperviseDepartId(), user.isSponsor()))
                        .collect(Collectors.toList())));
        // Every employee id returned by the service must be present in the request. Otherwise user
        // is null and the next line fails.
        return CreateRoomWriterRpcResponse.create(result.getRoomId(), result.getRoomUsers().stream().map(item -> {
            var user = users.get(item.getEmployeeId());
            // The 0 is the room user's points, which are not held in room data. The true flag is
            // constant.
            return CreateRoomWriterRpcResponse.RoomUserResponse.create(item.getEmployeeId(), user.getOrganizationId(), user.getTencentUserId(),
                    user.getSecurityStationId(), item.getCid(), user.getSuperviseDepartId(), user.isSponsor(), 0, true);
        }).collect(Collectors.toCollection(ArrayList::new)));
    }

    @Override
    public InviteRoomUsersWriterRpcResponse inviteUsers(long roomId, InviteRoomUsersWriterRpcRequest request) {
        // This is the same first-wins map as in create, used to restore request fields after the
        // service call.
        var users = request.getRoomUsers().stream().collect(Collectors.toMap(InviteRoomUsersWriterRpcRequest.InviteRoomUserRequest::getEmployeeId,
                Function.identity(), (first, second) -> first));
        var result = roomService.dispatch(InviteRoomUserCommand.create(roomId, request.getRoomUsers().stream()
                .map(user -> InviteRoomUserCommand.InviteUserCommandItem.create(user.getEmployeeId(), user.getOrganizationId(), user.getTencentUserId(),
                        user.getSecurityStationId(), user.getSuperviseDepartId()))
                .collect(Collectors.toList())));
        return InviteRoomUsersWriterRpcResponse.create(result.getRoomId(), result.getRoomUsers().stream().map(item -> {
            var user = users.get(item.getEmployeeId());
            // The employee name comes from the service result, which the invite request does not
            // carry.
            return InviteRoomUsersWriterRpcResponse.InviteRoomUserResponse.create(item.getEmployeeId(), item.getEmployeeName(), user.getOrganizationId(),
                    user.getTencentUserId(), user.getSecurityStationId(), item.getCid(), user.getSuperviseDepartId(), 0, true);
        }).collect(Collectors.toCollection(ArrayList::new)));
    }

    @Override
    public RoomResponse get(Long id) {
        // The room is read from the document store. An unknown id becomes NoFoundTenantException.
        var room = roomDocumentRepository.findById(id).orElseThrow(() -> new NoFoundTenantException(String.format("找不到房间(%s)", id)));
        // A room document without users yields an empty list rather than null.
        Collection<RoomResponse.RoomUserResponse> users = room.getRoomUsers() == null ? new ArrayList<>() : room.getRoomUsers().stream()
                .map(user -> RoomResponse.RoomUserResponse.create(user.getEmployeeId(), user.getEmployeeName(), user.getOrganizationId(),
                        user.getOrganizationName(), user.getTencentUserId(), user.getSecurityStationId(), user.getSecurityStationName(),
                        user.getSuperviseDepartId(), user.isSponsor(), user.getCid()))
                .collect(Collectors.toCollection(ArrayList::new));
        // A null activated flag is reported as false.
        return RoomResponse.create(room.getId(), Boolean.TRUE.equals(room.getActivated()), users);
    }

    /**
     * 关闭当前用户的单位创建的房间
     */
    @Override
    public void close(Long id) {
        var user = SearchSupport.currentUser();
        // The caller's organization id is sent together with the room id. A missing user fails
        // earlier with UnAuthorizedTenantException.
        roomService.dispatch(CloseRoomCommand.create(id, user.getOrganizationId()));
    }

    /**
     * 腾讯已关闭、尚未计算的房间; 参数为取出的数量
     */
    @Override
    public Collection<Long> getReadyForCalculatedRoomIds(int tenantId) {
        // The repository result is copied into a new ArrayList before being returned.
        return new ArrayList<>(roomRepository.getReadyForCalculatedRoomIds(tenantId));
    }

    /**
     * 把点名记录所点的人(其腾讯用户)移出房间
     */
    @Override
    public void removeUser(long id, String rollCallEmployeeId) {
        // Looks up a single roll-call record. When none is found a NoFoundTenantException is
        // thrown, and if several come back only the first is used.
        var employee = rollCallEmployeeRepository.findByIds(Collections.singletonList(rollCallEmployeeId)).stream().findFirst()
                .orElseThrow(() -> new NoFoundTenantException(String.format("找不到点名记录(%s)", rollCallEmployeeId)));
        // Removal uses the called employee's Tencent user id, not the employee id.
        roomService.dispatch(RemoveUserCommand.create(id, employee.getCalledTencentUserId()));
    }

    /**
     * 没有实现: 本程序中没有TRTC会话的数据
     */
    @Override
    public Collection<String> getTrtcSendToSessionSpecialIds(long sos, TRTCActionWriterRpcRequest request) {
        throw new NoImplementTenantException();
    }

    /**
     * 没有实现: 本程序中没有房间应答的处理
     */
    @Override
    public void dispatch(RoomReplyRequest request) {
        throw new NoImplementTenantException();
    }
}
