/*
 * Turns Tencent room callback logs into one RoomCommunicatedGroupDTO per room, then adds records
 * for invited users who never joined. build filters each room's logs into three groups: lifecycle
 * events, enter/exit events, and audio/video/auxiliary events. It feeds them to the DTO in a fixed
 * order. Per-room failures do not abort the batch; their messages go into a thread-local list,
 * which getCurrentProcessError reads back on the same thread after build.
 */
package com.synefen.tenant.open.domains.utils;

import com.synefen.tenant.open.document.domains.documents.RoomDocument;
import com.synefen.tenant.open.document.domains.repositories.RoomDocumentRepository;
import com.synefen.tenant.open.domains.BillPaymentRuleConfig;
import com.synefen.tenant.open.domains.dtos.RoomCommunicatedGroupDTO;
import com.synefen.tenant.open.domains.entities.RoomUserEntity;
import com.synefen.tenant.open.domains.views.TencentCallbackLogView;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.open.infrastructures.enums.DeskType;
import com.synefen.tenant.open.infrastructures.enums.DispatchReasonType;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.redis.om.spring.search.stream.EntityStream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.util.CollectionUtils;

public class RoomCommunicatedGroupUtils {

    /**
     * Holds the error messages collected by the most recent build call on this thread. Because it
     * is inheritable, threads started after the set share the same list reference.
     */
    private static final ThreadLocal<Collection<String>> _innerExceptionLocalStore = new InheritableThreadLocal<>();

    /**
     * Processes roomIds sequentially on the calling thread, so errors land in this thread's store.
     * A room whose processing throws is dropped from the result instead of failing the whole call.
     */
    public static Collection<RoomCommunicatedGroupDTO> build(final RoomDocumentRepository roomDocumentRepository,
                                                             final JsonProvider jsonProvider,
                                                             final Collection<Long> roomIds,
                                                             final Collection<TencentCallbackLogView> roomRelatedData,
                                                             final Collection<RoomUserEntity> roomUsers,
                                                             final EntityStream entityStream,
                                                             final BillPaymentRuleConfig billPaymentRuleConfig) {
        // Resets the error list before the empty check, so an empty call still clears errors left
        // by an earlier call.
        _innerExceptionLocalStore.set(new ArrayList<>());
        if (CollectionUtils.isEmpty(roomIds)) {
            return Collections.emptyList();
        }

        Collection<RoomCommunicatedGroupDTO> roomCommunicatedGroups = roomIds.stream().map(roomId -> {
            try {
                // Logs match by text against the numeric id, ignoring case. Room 42 collects the
                // logs whose roomId is "42".
                Collection<TencentCallbackLogView> matchedRoomLifeCycles = roomRelatedData.stream().filter(callbackLog -> callbackLog.getRoomId().equalsIgnoreCase(String.valueOf(roomId))).collect(Collectors.toList());

                // 获取当前房间的生命周期
                Collection<TencentCallbackLogView> roomLifeCycles = matchedRoomLifeCycles.stream().filter(callbackLog -> TencentConstants.filterRoomLifecycle(callbackLog.getEventType())).collect(Collectors.toList());

                // Without a stored document, the room keeps the defaults Normal and "#exception".
                // With a document, both reference values are copied as they are, even if null.
                RoomDocument document = roomDocumentRepository.findById(roomId).orElse(null);
                DispatchReasonType referenceType = DispatchReasonType.Normal;
                String referenceNumber = "#exception";
                if (document != null) {
                    referenceNumber = document.getReferenceNumber();
                    referenceType = document.getReferenceType();
                }

                // The desk type falls back to Normal both when there is no document and when the
                // document has no desk type.
                DeskType deskType = DeskType.Normal;
                if (document != null && document.getDeskType() != null) {
                    deskType = document.getDeskType();
                }

                // 初始化该房间的所以通话业务
                RoomCommunicatedGroupDTO roomCommunicatedGroupDto = RoomCommunicatedGroupDTO.create(jsonProvider, deskType,
                        String.valueOf(roomId),
                        referenceType,
                        referenceNumber,
                        roomLifeCycles,
                        roomUsers,
                        entityStream,
                        billPaymentRuleConfig
                );

                // Step1：首先查找开启房间的信息。
                Optional<TencentCallbackLogView> startRoomOptional = roomLifeCycles.stream().filter(callbackLog -> TencentConstants.filterStartRoom(callbackLog.getEventType())).findFirst();
                // A room is valid only if its lifecycle logs include a create-room event (101).
                // Otherwise the exception is caught below and the room is skipped with a recorded
                // message.
                if (!startRoomOptional.isPresent()) {
                    throw new BadTenantException(String.format("无效房间数据(%s), 无法找到开启房间的发起人信息", roomId));
                }


                // Step2：获取进入房间以及退出房间的日志信息。
                Collection<TencentCallbackLogView> enterExitRoomLogs = matchedRoomLifeCycles.stream().filter(callbackLog -> TencentConstants.filterEnterRoom(callbackLog.getEventType()) || TencentConstants.filterExitRoom(callbackLog.getEventType())).collect(Collectors.toList());
                // Enter/exit logs are taken from all of the room's matched logs, not from the
                // lifecycle subset, which holds only create and dismiss events. The create event
                // is passed as the starting point.
                roomCommunicatedGroupDto.joinRooms(startRoomOptional.get(), enterExitRoomLogs, jsonProvider, roomUsers);


                // Step3：开始业务的业务处理。音视频点位/辅流进入/退出信息。
                Collection<TencentCallbackLogView> audioVideoLogs = matchedRoomLifeCycles.stream().filter(callbackLog ->
                        TencentConstants.filterStartVideoAudioAssit(callbackLog.getEventType()) || TencentConstants.filterStopVideoAudioAssit(callbackLog.getEventType())).collect(Collectors.toList());
                // Adds the start and stop events for video, audio and auxiliary streams after the
                // joins, so users are already attached to the group.
                roomCommunicatedGroupDto.addAudioVideoLogs(audioVideoLogs, jsonProvider);



                return roomCommunicatedGroupDto;
            } catch (Exception ex) {
                // Records the failure under the room id, using the exception's toString, then
                // returns null so the filter below removes this room.
                Collection<String> errors = _innerExceptionLocalStore.get();
                if (errors == null) {
                    errors = new ArrayList<>();
                }

                errors.add(String.format("房间(%s) 处理发生异常:%s", roomId, ex.toString()));
                return null;
            }
        }).filter(group -> group != null).collect(Collectors.toList());


        // Contains only the rooms that processed without error; their order follows roomIds.
        return roomCommunicatedGroups;
    }

    /**
     * 添加未响应的会话记录。
     *
     * @param idWorker           ID生成器
     * @param communicatedGroups 房间集合
     * @param roomUsers          房间用户
     */
    public static void appendNoApplyRoomUsers(final IdWorker idWorker,
                                              final Collection<RoomCommunicatedGroupDTO> communicatedGroups,
                                              final Collection<RoomUserEntity> roomUsers) {
        // Does nothing when there are no groups or no room users.
        if (CollectionUtils.isEmpty(communicatedGroups) || CollectionUtils.isEmpty(roomUsers)) {
            return;
        }

        // Matches users to a group by comparing the text form of the user's roomId with the
        // group's roomId, ignoring case. Users with a null roomId are skipped.
        for (RoomCommunicatedGroupDTO group : communicatedGroups) {

            // Step1: 查询出来与该房间相关联的房间用户。
            Collection<RoomUserEntity> selectedRoomUsers = roomUsers.stream()
                    .filter(roomUser -> roomUser.getRoomId() != null && String.valueOf(roomUser.getRoomId()).equalsIgnoreCase(group.getRoomId()))
                    .collect(Collectors.toList());

            // Step2: 找出未加入房间的被邀请用户
            Collection<RoomUserEntity> noAnswerRoomUsers = selectedRoomUsers.stream()
                    .filter(roomUser -> {
                        // 跳过发起人信息
                        if (roomUser.isSponsor()) {
                            // The sponsor started the room, so it never counts as an unanswered
                            // invitee.
                            return false;
                        }
                        // 遍历加入的用户呼叫信息
                        Collection<RoomCommunicatedGroupDTO.JoinRoomUserDto> joinRoomUsers = group.getJoinRoomUsers();
                        if (!CollectionUtils.isEmpty(joinRoomUsers)) {
                            // A user counts as unanswered when no join record refers to its id
                            // through invitedUserRecordId.
                            return !joinRoomUsers.stream().anyMatch(joinRoomUser -> joinRoomUser.getInvitedUserRecordId() == roomUser.getId());
                        }

                        // 当不存在进入房间的用户名单时，我们就必须添加未响应的会话记录。
                        return true;
                    }).collect(Collectors.toList());

            // Receives this group's unanswered users, which may be empty; the idWorker supplies
            // ids for any records created.
            group.addNoAnswerRoomUsers(idWorker, noAnswerRoomUsers);
        }
    }

    /**
     * Returns the errors recorded by the last build on this thread, joined with ";".
     */
    public static String getCurrentProcessError() {
        Collection<String> errors = _innerExceptionLocalStore.get();
        // Returns an empty string when build never ran on this thread or every room succeeded.
        if (CollectionUtils.isEmpty(errors)) {
            return "";
        }

        return errors.stream().collect(Collectors.joining(";"));
    }
}
