/*
 * Stores raw callback payloads as log rows and later turns the pending logs of given rooms into
 * processed statuses. For processing, it loads pending logs and room users for the rooms and lets
 * RoomCommunicatedGroupUtils build one communicated group per room. Rooms without a group are
 * marked Error. Each room that has a group is then handled in its own transaction, which may
 * dispatch a PreparedRoomCommunicatedGroupEvent and always ends by marking that room's logs Done,
 * or Error if anything throws.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.open.document.domains.repositories.RoomDocumentRepository;
import com.synefen.tenant.open.domains.BillPaymentRuleConfig;
import com.synefen.tenant.open.domains.dtos.ProcessTencentCallbackLogDTO;
import com.synefen.tenant.open.domains.dtos.RoomCommunicatedGroupDTO;
import com.synefen.tenant.open.domains.entities.RoomUserEntity;
import com.synefen.tenant.open.domains.entities.TencentCallbackLogEntity;
import com.synefen.tenant.open.domains.events.PreparedRoomCommunicatedGroupEvent;
import com.synefen.tenant.open.domains.repositories.RoomUserRepository;
import com.synefen.tenant.open.domains.repositories.TencentCallbackLogRepository;
import com.synefen.tenant.open.domains.services.TencentCallbackLogService;
import com.synefen.tenant.open.domains.services.commands.CreateTencentCallbackLogCommand;
import com.synefen.tenant.open.domains.services.commands.ProcessTencentCallbackLogCommand;
import com.synefen.tenant.open.domains.utils.RoomCommunicatedGroupUtils;
import com.synefen.tenant.open.domains.views.TencentCallbackLogView;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.open.infrastructures.enums.ProcessedStatus;
import com.synefen.tenant.bcx.infrastructures.events.EventDispatcher;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.ExceptionUtil;
import com.synefen.tenant.open.infrastructures.utils.NumberUtil;
import com.redis.om.spring.search.stream.EntityStream;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class TencentCallbackLogServiceImpl implements TencentCallbackLogService {
    private static final Logger logger = LoggerFactory.getLogger(TencentCallbackLogServiceImpl.class);
    private final TencentCallbackLogRepository tencentCallbackLogRepository;
    private final EventDispatcher eventDispatcher;
    private final RoomDocumentRepository roomDocumentRepository;
    private final RoomUserRepository roomUserRepository;
    private final JsonProvider jsonProvider;
    private final IdWorker idWorker;
    private final UnitWork unitWork;
    private final EntityStream entityStream;
    private final BillPaymentRuleConfig billPaymentRuleConfig;

    public TencentCallbackLogServiceImpl(TencentCallbackLogRepository tencentCallbackLogRepository, EventDispatcher eventDispatcher, RoomDocumentRepository roomDocumentRepository, RoomUserRepository roomUserRepository, JsonProvider jsonProvider, IdWorker idWorker, UnitWork unitWork, EntityStream entityStream, BillPaymentRuleConfig billPaymentRuleConfig) {
        this.tencentCallbackLogRepository = tencentCallbackLogRepository;
        this.eventDispatcher = eventDispatcher;
        this.roomUserRepository = roomUserRepository;
        this.jsonProvider = jsonProvider;
        this.unitWork = unitWork;
        this.idWorker = idWorker;
        this.roomDocumentRepository = roomDocumentRepository;
        this.entityStream = entityStream;
        this.billPaymentRuleConfig = billPaymentRuleConfig;
    }


    @Override
    public void dispatch(CreateTencentCallbackLogCommand command) {
        // getByKey matches keys ignoring case and skips null values, so "eventtype" or "EventType"
        // both hit; a missing key gives null, which is passed straight to NumberUtil.
        Long eventGroupId = NumberUtil.toLong(this.getByKey(command.getData(), "EventGroupId"));
        Integer eventType = NumberUtil.toInteger(this.getByKey(command.getData(), "EventType"));
        Long callbackTs = NumberUtil.toLong(this.getByKey(command.getData(), "CallbackTs"));
        // EventInfo is read as a nested map; it is serialized back to JSON for the stored entity,
        // and its UserId and RoomId are also copied into their own columns.
        Map<String, Object> eventInfo = (Map<String, Object>) this.getByKey(command.getData(), "EventInfo");
        String userId = null;
        String roomId = null;
        if (eventInfo != null) {
            // String.valueOf turns a missing UserId or RoomId into the text "null" rather than a
            // null reference, so a present EventInfo without these keys stores "null" strings.
            userId = String.valueOf(this.getByKey(eventInfo, "UserId"));
            roomId = String.valueOf(this.getByKey(eventInfo, "RoomId"));
        }
        String sdkAppId = (String) this.getByKey(command.getData(), "SdkAppId");
        TencentCallbackLogEntity entity = TencentCallbackLogEntity.create(eventGroupId, eventType, callbackTs, jsonProvider.getJson(eventInfo), userId, roomId, sdkAppId);
        this.tencentCallbackLogRepository.insert(entity);
    }

    @Override
    public void dispatch(ProcessTencentCallbackLogCommand command) {
        // A null or empty room list returns before any repository is queried.
        if (CollectionUtils.isEmpty(command.getRoomIds())) {
            return;
        }

        // Duplicates are removed so each room is matched and processed once; for input [5, 5, 7]
        // the loop below sees [5, 7].
        Collection<Long> roomIds = command.getRoomIds().stream().distinct().collect(Collectors.toList());

        logger.info("已经推出并满足符合条件的房间Ids={}", roomIds);

        // 1.1 查询这些房间关联的待处理日志及房间人员
        Collection<TencentCallbackLogView> roomRelatedData = this.tencentCallbackLogRepository.getAllPendingLogsByRoomIds(roomIds);
        // Room users are loaded for all rooms at once and shared by the group builder and by
        // appendNoApplyRoomUsers.
        Collection<RoomUserEntity> roomUsers = this.roomUserRepository.getRoomUsersByRoomIds(roomIds);
        // 1.2 根据日志构建房间交流组列表
        Collection<RoomCommunicatedGroupDTO> communicatedGroups = RoomCommunicatedGroupUtils.build(this.roomDocumentRepository, this.jsonProvider, roomIds, roomRelatedData, roomUsers, this.entityStream, billPaymentRuleConfig);

        // Runs after build and before the emptiness check, on the same group collection.
        RoomCommunicatedGroupUtils.appendNoApplyRoomUsers(this.idWorker, communicatedGroups, roomUsers);



        // With no groups at all, every room is marked Error in one call. The message is the
        // builder's current process error when it has text, otherwise a fixed fallback tagged
        // "1.".
        if (CollectionUtils.isEmpty(communicatedGroups)) {
            String error=RoomCommunicatedGroupUtils.getCurrentProcessError();
            processErrorRoomIds(roomIds, StringUtils.hasLength(error)?error:(String.format("1.无效数据或者无效房间数据, 无法找到开启房间的发起人信息[%s]", "RoomCommunicatedGroupUtils.build")));
            return;
        }

        // 1.3 对于 存在明显异常的 房间,直接标记为异常
        Collection<Long> invalidRoomIds = roomIds.stream().filter(roomId -> !communicatedGroups.stream().anyMatch(it -> it.getRoomId().equalsIgnoreCase(String.valueOf(roomId)))).collect(Collectors.toList());

        // Rooms are matched to groups by comparing the room id as a string, ignoring case. For
        // rooms [5, 7] with a group only for "5", room 7 is marked Error here and room 5
        // continues.
        if (!CollectionUtils.isEmpty(invalidRoomIds)) {
            String error=RoomCommunicatedGroupUtils.getCurrentProcessError();
            processErrorRoomIds(invalidRoomIds, StringUtils.hasLength(error)?error:(String.format("2.无效数据或者无效房间数据, 无法找到开启房间的发起人信息[%s]", "RoomCommunicatedGroupUtils.build")));
        }

        // The loop covers all rooms, including those just marked invalid; they find no group and
        // are skipped at the empty check, so they are not written twice.
        for (Long selectedRoomId : roomIds) {
            Collection<RoomCommunicatedGroupDTO> selectedCommunicatedGroups = communicatedGroups.stream().filter(it -> it.getRoomId().equalsIgnoreCase(String.valueOf(selectedRoomId))).collect(Collectors.toList());

            // This throw is not caught here, so it ends the whole call; rooms handled earlier in
            // the loop have already committed.
            if (selectedCommunicatedGroups.size() > 1) {
                throw new BadTenantException("一个房间不应该存在多个RoomCommunicatedGroup对象");
            }

            if (selectedCommunicatedGroups.isEmpty()) {
                continue;
            }

            // Catching per room lets later rooms still run. processDispatch has already written an
            // Error status and rethrows, so this writes a second Error update carrying the wrapped
            // message.
            try {
                this.processDispatch(selectedCommunicatedGroups.iterator().next(), selectedRoomId);
            } catch (Exception ex) {
                processErrorRoomIds(Collections.singleton(selectedRoomId), ExceptionUtil.getStackMessage(ex));
                logger.error("房间信息计算错误:{};异常:{}", selectedRoomId, ExceptionUtil.getStackMessage(ex));
            }
        }

    }

    /**
     * Handles one room inside a single unit-of-work transaction. On failure it rolls back, records
     * Error in a fresh transaction, and then throws BadTenantException naming the room.
     */
    public void processDispatch(RoomCommunicatedGroupDTO cg, Long selectedRoomId) {
        try {
            StringBuilder error = new StringBuilder();
            String tranId = unitWork.beginTransaction();

            Collection<Long> roomIds = Collections.singleton(selectedRoomId);
            try {
                Collection<RoomCommunicatedGroupDTO> communicatedGroups = Collections.singleton(cg);
                logger.info("构建的交流房间数量={}", communicatedGroups.size());

                ProcessTencentCallbackLogDTO processTencentCallbackLogDTO = null;
                // 2. 正常处理的数据,进行通信推送
                if (CollectionUtils.isEmpty(cg.getAudioVideoLogs())) {
                    processTencentCallbackLogDTO = ProcessTencentCallbackLogDTO.create(roomIds, ProcessedStatus.Done, "该房间未开始音视频的调度");
                } else if (CollectionUtils.isEmpty(cg.getJoinRoomUsers())) {
                    processTencentCallbackLogDTO = ProcessTencentCallbackLogDTO.create(roomIds, ProcessedStatus.Done, "该房间未有人员参与进来");
                } else {
                    // The dispatch happens inside the transaction and before the status update, so
                    // an exception from it sends the room down the Error path instead of Done.
                    eventDispatcher.dispatch(PreparedRoomCommunicatedGroupEvent.create(communicatedGroups));
                    processTencentCallbackLogDTO = ProcessTencentCallbackLogDTO.create(roomIds, ProcessedStatus.Done, "完成");
                }

                tencentCallbackLogRepository.process(processTencentCallbackLogDTO);
                unitWork.commit(tranId);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Rolling back first discards the partial work; the Error status then needs its
                // own new transaction, since the old one is finished.
                unitWork.rollback(tranId);

                tranId = unitWork.beginTransaction();
                try {
                    ProcessTencentCallbackLogDTO processTencentCallbackLogDTO = ProcessTencentCallbackLogDTO.create(roomIds, ProcessedStatus.Error, ExceptionUtil.getStackMessage(ex));
                    this.tencentCallbackLogRepository.process(processTencentCallbackLogDTO);
                    unitWork.commit(tranId);
                } catch (Exception e) {
                    unitWork.rollback(tranId);
                    e.printStackTrace();
                }
                error.append(String.format("执行房间(%s) 发生异常:%s;", cg.getRoomId(), ExceptionUtil.getStackMessage(ex)));
            }

            // error is filled only in the catch above, and its formatted text is always longer
            // than one character, so this throws exactly when processing failed.
            if (error.length() > 1) {
                throw new BadTenantException(error.toString());
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Writes Error with the given message for all listed rooms in one transaction. Failures are
     * rolled back and printed, not rethrown, so callers carry on with the remaining rooms.
     */
    public void processErrorRoomIds(Collection<Long> roomIds, String ex) {
        String tranId = unitWork.beginTransaction();
        try {
            ProcessTencentCallbackLogDTO processTencentCallbackLogDTO = ProcessTencentCallbackLogDTO.create(roomIds, ProcessedStatus.Error, ex);
            this.tencentCallbackLogRepository.process(processTencentCallbackLogDTO);
            unitWork.commit(tranId);
        } catch (Exception e) {
            unitWork.rollback(tranId);
            e.printStackTrace();
        }
    }

    /**
     * Scans entries linearly and returns the first non-null value whose key equals the given key
     * ignoring case. A null map or key yields null. If both "RoomId" and "roomid" exist, the map's
     * iteration order decides which one wins.
     */
    private Object getByKey(Map<String, Object> data, String key) {
        if (key == null || data == null) {
            return null;
        }
        Optional<Object> valueOptional = data.entrySet().stream().filter(it -> it.getKey().equalsIgnoreCase(key) && it.getValue() != null).map(it -> it.getValue()).findFirst();
        if (valueOptional.isPresent()) {
            return valueOptional.get();
        }
        return null;
    }
}
