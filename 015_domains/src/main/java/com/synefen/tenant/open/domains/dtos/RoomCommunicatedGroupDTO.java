/*
 * Builds one billable call record for a single conference room from callback event logs, the
 * room's invited-user records and a company lookup. The static create method finds the room's
 * start and end events, resolves the calling user and company, and decides from
 * billPaymentRuleConfig whether the caller pays. The caller then fills the mutable collections
 * through joinRooms, addAudioVideoLogs and addNoAnswerRoomUsers. Timing data stays as epoch
 * milliseconds and is turned into Timestamps on demand. The three nested DTO classes hold
 * per-participant sessions, the merged audio/video span and invitees who never answered.
 */
package com.synefen.tenant.open.domains.dtos;

import com.synefen.tenant.open.document.domains.documents.RdCompanyDocument;
import com.synefen.tenant.open.document.domains.documents.RdCompanyDocument$;
import com.synefen.tenant.open.domains.BillPaymentRuleConfig;
import com.synefen.tenant.open.domains.entities.OrgPurseTransactionEntity;
import com.synefen.tenant.open.domains.entities.RoomUserEntity;
import com.synefen.tenant.open.domains.utils.TencentConstants;
import com.synefen.tenant.open.domains.views.TencentCallbackLogView;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.open.infrastructures.enums.CommunicatedType;
import com.synefen.tenant.open.infrastructures.enums.DeskType;
import com.synefen.tenant.open.infrastructures.enums.DispatchReasonType;
import com.synefen.tenant.open.infrastructures.enums.PointChangeType;
import com.synefen.tenant.bcx.infrastructures.exceptions.ArgumentTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.RetryableTenantException;
import com.redis.om.spring.search.stream.EntityStream;
import com.redis.om.spring.search.stream.SearchStream;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * Lombok makes getters for every field but setters only for the three non-final collections, so
 * everything describing the caller and the room is fixed at construction.
 */
@Getter
@Setter
public class RoomCommunicatedGroupDTO {
    private final static Logger logger = LoggerFactory.getLogger(RoomCommunicatedGroupDTO.class);
    /**
     * Id of the room-start callback event that create used to build this group.
     */
    private final Long logId;
    private final DeskType deskType;
    private final String roomId;
    /**
     * Event type of that room-start event, copied as received.
     */
    private final Long eventType;
    private final String callerDevicePkId;
    private final String callerDeviceNo;
    private final String callerEmployeeId;
    private final String callerEmployeeName;
    private final String callerCompanyName;
    /**
     * Decided once in create by billPaymentRuleConfig from the caller company's institutional
     * value and supervise region code.
     */
    private final boolean callerPayTheBill;
    private final String callerCompanyId;
    /**
     * Institutional value of the caller's company document, kept next to the payment decision it
     * fed into.
     */
    private final String callerOrgInstitutional;
    /**
     * Epoch milliseconds of the room-start and room-end events, read through the JsonProvider in
     * create; the Timestamp getters below rely on them being non-null.
     */
    private final Long beginEventMsTs;
    private final Long endEventMsTs;
    private final DispatchReasonType referenceType;
    private final String referenceNumber;
    /**
     * Null until joinRooms first sees a non-empty log list; later calls append to the same
     * collection.
     */
    private Collection<JoinRoomUserDto> joinRoomUsers;
    /**
     * Null until addAudioVideoLogs runs; afterwards it holds a single merged entry and never
     * per-event logs.
     */
    private Collection<AudioVideoLogDto> audioVideoLogs;
    /**
     * The constructor starts this as an empty list, but the public setter can put null back, which
     * addNoAnswerRoomUsers checks for.
     */
    private Collection<NoAnswerRoomUserRecordDto> noAnswerRoomUsers;

    /**
     * Converts the stored millisecond value through Date and Instant; a null begin value fails on
     * unboxing.
     */
    public Timestamp getBeginTime() {
        Date bt = new Date(getBeginEventMsTs());
        return Timestamp.from(bt.toInstant());
    }

    public Timestamp getEndTime() {
        Date et = new Date(getEndEventMsTs());
        return Timestamp.from(et.toInstant());
    }

    /**
     * Video wins as soon as any log is Video, otherwise the call counts as Audio; a null or empty
     * log collection also gives Audio.
     */
    public CommunicatedType getCommunicatedType() {
        if (CollectionUtils.isEmpty(getAudioVideoLogs())) {
            return CommunicatedType.Audio;
        }

        // The filter keeps only Video entries, so the map can only produce Video and orElse
        // supplies Audio when none exist.
        return getAudioVideoLogs().stream().filter(ii -> ii.getCommunicatedType() == CommunicatedType.Video).map(ii -> ii.getCommunicatedType()).findFirst().orElse(CommunicatedType.Audio);
    }

    /**
     * Parameter order differs from field order, with deskType before logId, so positional calls
     * such as the one in create must follow this signature exactly.
     */
    public RoomCommunicatedGroupDTO(
            DeskType deskType,
            Long logId,
            Long eventType,
            String roomId,
            String callerDevicePkId,
            String callerDeviceNo,
            String callerEmployeeId,
            String callerEmployeeName,
            String callerCompanyId,
            String callerCompanyName,
            Long beginEventMsTs,
            Long endEventMsTs,
            DispatchReasonType referenceType,
            String referenceNumber,
            boolean callerPayTheBill,
            String callerOrgInstitutional) {

        this.eventType = eventType;
        this.deskType = deskType;

        this.logId = logId;
        this.roomId = roomId;
        this.callerDeviceNo = callerDeviceNo;
        this.callerEmployeeId = callerEmployeeId;
        this.callerEmployeeName = callerEmployeeName;
        this.callerCompanyId = callerCompanyId;
        this.beginEventMsTs = beginEventMsTs;
        this.endEventMsTs = endEventMsTs;
        this.callerCompanyName = callerCompanyName;
        this.callerDevicePkId = callerDevicePkId;
        this.referenceType = referenceType;
        this.referenceNumber = referenceNumber;
        // Starting with an empty list lets addNoAnswerRoomUsers append without creating one on the
        // first call.
        noAnswerRoomUsers = new ArrayList<>();
        this.callerPayTheBill = callerPayTheBill;
        this.callerOrgInstitutional = callerOrgInstitutional;
    }

    /**
     * 创建会话组
     *
     * @param jsonProvider             json对象
     * @param deskType                 坐席类型    有可能是现场坐席。
     * @param roomId                   会议ID
     * @param referenceType            任务类型
     * @param referenceNumber          任务单号
     * @param roomLifeCycleLogs        房间消息列表
     * @param roomUsers                房间用户记录
     * @param billPaymentRuleConfig    计费规则
     */
    public static RoomCommunicatedGroupDTO create(JsonProvider jsonProvider,
                                                  DeskType deskType,
                                                  String roomId,
                                                  DispatchReasonType referenceType,
                                                  String referenceNumber,
                                                  Collection<TencentCallbackLogView> roomLifeCycleLogs,
                                                  Collection<RoomUserEntity> roomUsers,
                                                  EntityStream entityStream,
                                                  BillPaymentRuleConfig billPaymentRuleConfig) {

        // Takes the first start event in collection order whose room id matches
        // case-insensitively; later start events for the same room are ignored.
        Optional<TencentCallbackLogView> startRoomOptional = roomLifeCycleLogs.stream()
                .filter(ii -> ii.getRoomId().equalsIgnoreCase(roomId)
                        && TencentConstants.filterStartRoom(ii.getEventType()))
                .findFirst();

        // The end event is found the same way and is not checked to come after the start event.
        Optional<TencentCallbackLogView> endRoomOptional = roomLifeCycleLogs.stream()
                .filter(ii -> ii.getRoomId().equalsIgnoreCase(roomId)
                        && TencentConstants.filterEndRoom(ii.getEventType()))
                .findFirst();

        // Both events must be present, because the group's begin and end times come from them;
        // otherwise the retryable exception below signals the data is not yet complete.
        if (startRoomOptional.isPresent() && endRoomOptional.isPresent()) {
            var startRoom = startRoomOptional.get();
            var endRoom = endRoomOptional.get();

            // The caller is the invited-user record whose Tencent user id matches the user who
            // started the room; if several match, the first in collection order is used.
            var roomUser = roomUsers.stream().filter(ii -> StringUtils.equalsIgnoreCase(ii.getTencentUserId(), startRoom.getTencentUserId())).findFirst().orElse(null);
            if (roomUser == null) {
                throw new BadTenantException(String.format("非预期异常: 找不到该用户(%s)信息", startRoom.getTencentUserId()));
            }

            // Queries the Redis OM entity stream for the company document whose ID equals the
            // caller's organization id.
            SearchStream<RdCompanyDocument> companyDocumentSearchStream = entityStream.of(RdCompanyDocument.class);
            var callerCompanyDocument = companyDocumentSearchStream.filter(RdCompanyDocument$.ID.eq(roomUser.getOrganizationId())).findFirst().orElse(null);
            if (callerCompanyDocument == null) {
                throw new ArgumentTenantException(String.format("异常数据: 找不到调度方(%s)的企业信息数据", roomUser.getOrganizationId()));
            }

            // The payment decision depends only on the company's institutional value and supervise
            // region code, not on the desk or dispatch type.
            boolean callerPayTheBill = billPaymentRuleConfig.isPaymentOwner(callerCompanyDocument.getInstitutional(), callerCompanyDocument.getSuperviseRegionCode());

            // callerDeviceNo receives the starter's Tencent user id and
            // beginEventMsTs/endEventMsTs come from the two events; the other caller fields come
            // from the matched room user and the company document.
            RoomCommunicatedGroupDTO roomCommunicatedGroup = new RoomCommunicatedGroupDTO(
                    deskType,
                    startRoom.getId(),
                    startRoom.getEventType(),
                    startRoom.getRoomId(),
                    startRoom.getRoomId(),
                    startRoom.getTencentUserId(),
                    roomUser.getEmployeeId(),
                    roomUser.getEmployeeName(),
                    roomUser.getOrganizationId(),
                    roomUser.getOrganizationName(),
                    startRoom.getEventMsTs(jsonProvider),
                    endRoom.getEventMsTs(jsonProvider),
                    referenceType,
                    referenceNumber,
                    callerPayTheBill,
                    callerCompanyDocument.getInstitutional()
            );
            return roomCommunicatedGroup;
        } else {
            // Thrown whenever either the start or the end event is still missing, so callers can
            // retry once more callbacks arrive.
            throw new RetryableTenantException("该房间数据暂时不完整, 请稍等后再重试;");
        }
    }

    /**
     * 加入会话房间
     *
     * @param joinRoomLogs 加入房间日志
     * @param roomUsers    房间用户记录
     */
    public void joinRooms(TencentCallbackLogView startRoomView, Collection<TencentCallbackLogView> joinRoomLogs, JsonProvider jsonProvider, Collection<RoomUserEntity> roomUsers) {
        // An empty or null log list returns early and leaves joinRoomUsers untouched, which may
        // still be null.
        if (CollectionUtils.isEmpty(joinRoomLogs)) return;

        // Distinct non-empty Tencent user ids; duplicates differing only by case are kept apart
        // here but matched together by the case-insensitive filters below.
        Collection<String> joinUserIds = joinRoomLogs.stream()
                .filter(ix -> org.springframework.util.StringUtils.hasLength(ix.getTencentUserId()))
                .map(ix -> ix.getTencentUserId())
                .distinct()
                .collect(Collectors.toList());

        // Each user id expands to one JoinRoomUserDto per enter event, so a user who entered twice
        // yields two sessions.
        Collection<JoinRoomUserDto> joinRoomUsers = joinUserIds.stream().flatMap(ii -> {
            Collection<JoinRoomUserDto> joinUsers = new ArrayList<>();
            // Only enter events of this user are paired; exit events are looked up separately for
            // each one.
            Collection<TencentCallbackLogView> enterRoomLogList = joinRoomLogs.stream()
                    .filter(ix -> TencentConstants.filterEnterRoom(ix.getEventType()))
                    .filter(ix -> ix.getTencentUserId().equalsIgnoreCase(ii))
                    .collect(Collectors.toList());


            for (TencentCallbackLogView enterRoomLog : enterRoomLogList) {
                // Pairs the enter event with the first exit event of the same user in collection
                // order that is strictly later, which is not necessarily the nearest one in time.
                Optional<TencentCallbackLogView> exitRoomLogOptional = joinRoomLogs.stream()
                        .filter(ix -> TencentConstants.filterExitRoom(ix.getEventType())
                                && ix.getTencentUserId().equalsIgnoreCase(enterRoomLog.getTencentUserId())
                                && ix.getEventMsTs(jsonProvider).compareTo(enterRoomLog.getEventMsTs(jsonProvider)) > 0)
                        .findFirst();

                // A missing exit means the session is still open or its callback has not arrived,
                // so the whole call fails as retryable.
                if (!exitRoomLogOptional.isPresent()) throw new RetryableTenantException("未找到该用户信息");

                TencentCallbackLogView exitRoomLog = exitRoomLogOptional.get();

                // Candidate invite records belong to the same user and were created strictly
                // before the enter time, sorted newest first; for records at 10:00 and 10:05 and
                // an enter at 10:03, the 10:00 record is chosen.
                Collection<RoomUserEntity> matchRoomUsers = roomUsers.stream().filter(ic -> {
                            boolean flag = StringUtils.equalsIgnoreCase(ic.getTencentUserId(), enterRoomLog.getTencentUserId());
                            if (flag) {
                                long eventMsTs = enterRoomLog.getEventMsTs(jsonProvider);
                                Date eventDate = new Date(eventMsTs);
                                // Compares the record's creation time with the enter event time
                                // rebuilt from its epoch milliseconds.
                                flag = ic.getCreatedTime().before(eventDate);
                            }
                            return flag;
                        }
                ).sorted(Comparator.comparing(RoomUserEntity::getCreatedTime).reversed()).collect(Collectors.toList());

                // If no record predates the enter event, the fallback picks the newest record
                // overall; with an enter at 09:55, the 10:05 record from the example above is
                // used.
                RoomUserEntity selectedRoomUser = matchRoomUsers.stream().findFirst().orElse(null);
                if (selectedRoomUser == null) {
                    // 没有早于进房时间的记录时, 取该用户最新的一条记录
                    selectedRoomUser = roomUsers.stream().filter(ic -> {
                                boolean flag = StringUtils.equalsIgnoreCase(ic.getTencentUserId(), enterRoomLog.getTencentUserId());
                                return flag;
                            }
                    ).sorted(Comparator.comparing(RoomUserEntity::getCreatedTime).reversed()).findFirst().orElse(null);
                }

                // Reached only when the user has no invite record at all.
                if (selectedRoomUser == null) {
                    throw new BadTenantException(String.format("非预期数据, 找不到对应的邀请记录信息v2"));
                }

                // Session times come from the enter/exit pair; isCaller is true when the entering
                // user also started the room, compared case-insensitively.
                JoinRoomUserDto joinRoomUserDto = JoinRoomUserDto.create(
                        selectedRoomUser.getId(),
                        enterRoomLog.getTencentUserId(),
                        selectedRoomUser.getEmployeeId(),
                        selectedRoomUser.getEmployeeName(),
                        selectedRoomUser.getOrganizationName(),
                        enterRoomLog.getEventMsTs(jsonProvider),
                        exitRoomLog.getEventMsTs(jsonProvider),
                        selectedRoomUser.getOrganizationId(),
                        enterRoomLog.getTencentUserId().equalsIgnoreCase(startRoomView.getTencentUserId()),
                        selectedRoomUser.isSuperviseRole(),
                        selectedRoomUser.getCreatedTime(),
                        selectedRoomUser.getSecurityStationId(),
                        selectedRoomUser.getSecurityStationName(),
                        selectedRoomUser.getProjectId(),
                        selectedRoomUser.getProjectName()
                );
                joinUsers.add(joinRoomUserDto);
            }
            return joinUsers.stream();
        }).collect(Collectors.toList());

        // The first successful call replaces a null or empty collection with the new list.
        if (CollectionUtils.isEmpty(getJoinRoomUsers())) {
            setJoinRoomUsers(joinRoomUsers);
        } else {
            // Later calls add to the existing collection in place, so it must support addAll.
            Collection<JoinRoomUserDto> existsJoinRoomUsers = getJoinRoomUsers();
            existsJoinRoomUsers.addAll(joinRoomUsers);
            setJoinRoomUsers(existsJoinRoomUsers);
        }
    }

    /**
     * 音视频通信日志
     */
    public void addAudioVideoLogs(Collection<TencentCallbackLogView> audioVideos, JsonProvider jsonProvider) {
        if (CollectionUtils.isEmpty(audioVideos)) return;

        // Per-event logs for this call only; they are merged with earlier results further down.
        Collection<AudioVideoLogDto> audioVideoLogs = new ArrayList<>();

        // Start events for audio or video, selected by TencentConstants; each becomes one log
        // entry.
        Collection<TencentCallbackLogView> startVideoAutoAssitLogs = audioVideos
                .stream().filter(ix -> TencentConstants.filterStartVideoAudioAssit(ix.getEventType()))
                .collect(Collectors.toList());

        for (TencentCallbackLogView startCommunicated : startVideoAutoAssitLogs) {
            // Among matching stop events of the same user at or after the start, the descending
            // sort makes findFirst return the latest one.
            Optional<TencentCallbackLogView> endCommunicatedOptional = audioVideos
                    .stream()
                    .filter(adv -> TencentConstants.filterMatchedStopVideoAudioAssit(
                                    startCommunicated.getEventType(),
                                    adv.getEventType())
                            && adv.getEventMsTs(jsonProvider) >= startCommunicated.getEventMsTs(jsonProvider)
                            && adv.getTencentUserId().equals(startCommunicated.getTencentUserId()))
                    .sorted((i1, i2) -> i2.getEventMsTs(jsonProvider).compareTo(i1.getEventMsTs(jsonProvider)))
                    .findFirst();

            // With no matching stop event, the session is assumed to run until the room end time
            // stored on this group.
            Long endTime = getEndEventMsTs();
            if (endCommunicatedOptional.isPresent()) {
                endTime = endCommunicatedOptional.get().getEventMsTs(jsonProvider);
            }
            AudioVideoLogDto audioVideoLog = AudioVideoLogDto.create(
                    startCommunicated.getId(),
                    startCommunicated.getEventType(),
                    startCommunicated.getEventMsTs(jsonProvider),
                    endTime,
                    startCommunicated.getTencentUserId()
            );

            audioVideoLogs.add(audioVideoLog);
        }

        // Copies any earlier result so the getter's collection is not modified; since earlier
        // calls leave one merged entry, this re-merges it with the new logs.
        Collection<AudioVideoLogDto> existsAudioVideoLogs = getAudioVideoLogs() == null ? null : new ArrayList<>(getAudioVideoLogs());

        if (existsAudioVideoLogs == null) {
            existsAudioVideoLogs = new ArrayList<>();
        }
        existsAudioVideoLogs.addAll(audioVideoLogs);

        // Empty only when there were no start events and no earlier logs, in which case
        // audioVideoLogs keeps its current value.
        if (CollectionUtils.isEmpty(existsAudioVideoLogs)) return;

        // Assumes Video and downgrades to Audio below only when no Video entry exists.
        CommunicatedType communicatedType = CommunicatedType.Video;

        // The earliest Video entry supplies the id, begin time and device number of the merged
        // log.
        Optional<AudioVideoLogDto> selectedVideoLogOptional = existsAudioVideoLogs.stream()
                .filter(ix -> ix.getCommunicatedType() == CommunicatedType.Video)
                .min(Comparator.comparingLong(AudioVideoLogDto::getBeginEventMsTs));

        // Without any Video entry, the earliest entry of any kind is used instead and the type
        // becomes Audio.
        if (!selectedVideoLogOptional.isPresent()) {
            selectedVideoLogOptional = existsAudioVideoLogs.stream()
                    .min(Comparator.comparingLong(AudioVideoLogDto::getBeginEventMsTs));
            communicatedType = CommunicatedType.Audio;
        }

        // The merged end is the latest end over all entries; for audio 1000–5000 and video
        // 2000–3000 the result is Video from 2000 to 5000.
        Long endEventMsTs = existsAudioVideoLogs.stream().map(ix -> ix.getEndEventMsTs()).max(Comparator.comparingLong(Long::longValue)).get();

        AudioVideoLogDto selectedVideoLog = selectedVideoLogOptional.get();
        // createByComputed takes the already decided type, unlike create, which maps a raw event
        // type.
        AudioVideoLogDto computedAudioVideoLog = AudioVideoLogDto.createByComputed(selectedVideoLog.getId(), communicatedType, selectedVideoLog.getBeginEventMsTs(), endEventMsTs, selectedVideoLog.deviceNo);

        // Replaces the collection with a single entry, so audioVideoLogs never holds more than one
        // log after this method.
        setAudioVideoLogs(Collections.singleton(computedAudioVideoLog));
    }

    /**
     * 这个方法存在问题, 考虑将其废弃
     */
    @Deprecated
    public void checkAndAddNotAnswerRoomUserRecords(IdWorker idWorker, String selectedTencentUserId, Collection<RoomUserEntity> userRecords) {
        // Sessions of the selected user, ordered by begin time so each pass can use the previous
        // session's begin as a lower bound.
        Collection<JoinRoomUserDto> selectedJoinRoomUsers = getJoinRoomUsers().stream()
                .filter(ii -> ii.getDeviceNo().equalsIgnoreCase(selectedTencentUserId))
                .sorted(Comparator.comparing(JoinRoomUserDto::getBeginTime))
                .collect(Collectors.toList());

        Timestamp lastAnsweredBeginTime = null;

        // Runs only when the user has fewer sessions than invite records.
        if (selectedJoinRoomUsers.size() < userRecords.size()) {
            //说明有些单位的人进行了重复的接听。
            for (JoinRoomUserDto joinUser : selectedJoinRoomUsers) {
                Timestamp selectedLastBeginTime = lastAnsweredBeginTime;
                // Collects this user's records created after the previous session's begin, newest
                // first, also filtering on creation time.
                Collection<RoomUserEntity> matchedRoomUsers = userRecords.stream()
                        .filter(ii -> ii.getTencentUserId().equalsIgnoreCase(joinUser.getDeviceNo())
                                && (selectedLastBeginTime == null || ii.getCreatedTime().after(selectedLastBeginTime))
                                && ii.getCreatedTime().before(ii.getCreatedTime()))
                        .sorted(Comparator.comparing(RoomUserEntity::getCreatedTime).reversed())
                        .collect(Collectors.toList());

                // With one record or none there is nothing to mark as unanswered for this session.
                if (matchedRoomUsers.size() <= 1) {
                    //其他数据不用处理
                    //当然, 如果没有找到该用户数据, 代表其没有接听，也不用处理
                } else {

                    // The newest matching record stays with the session; every other matched
                    // record is added as unanswered.
                    RoomUserEntity closedRoomUser = matchedRoomUsers.stream().findFirst().orElse(null);

                    if (closedRoomUser != null) {
                        Collection<NoAnswerRoomUserRecordDto> noAnswerRoomUserRecords = matchedRoomUsers.stream()
                                .filter(ii -> ii.getId() != closedRoomUser.getId())
                                .map(ii -> NoAnswerRoomUserRecordDto.create(
                                        ii.getId(),
                                        ii.getRoomId(),
                                        ii.getTencentUserId(),
                                        ii.getEmployeeId(),
                                        ii.getEmployeeName(),
                                        ii.getOrganizationName(),
                                        ii.getOrganizationId(),
                                        ii.getCreatedTime(),
                                        ii.getSecurityStationId(),
                                        ii.getSecurityStationName(),
                                        ii.getProjectId(),
                                        ii.getProjectName()))
                                .collect(Collectors.toList());

                        noAnswerRoomUsers.addAll(noAnswerRoomUserRecords);
                    }
                }

                // This session's begin becomes the lower bound for the next session's record
                // search.
                lastAnsweredBeginTime = joinUser.getBeginTime();
            }

            // When at least one session was processed, every record in userRecords is also added
            // to the unanswered list.
            if (lastAnsweredBeginTime != null) {
                Collection<NoAnswerRoomUserRecordDto> noAnswerRoomUserRecords = userRecords.stream()
                        .map(ii -> NoAnswerRoomUserRecordDto.create(
                                ii.getId(),
                                ii.getRoomId(),
                                ii.getTencentUserId(),
                                ii.getEmployeeId(),
                                ii.getEmployeeName(),
                                ii.getOrganizationName(),
                                ii.getOrganizationId(),
                                ii.getCreatedTime(),
                                ii.getSecurityStationId(),
                                ii.getSecurityStationName(),
                                ii.getProjectId(),
                                ii.getProjectName()))
                        .collect(Collectors.toList());

                noAnswerRoomUsers.addAll(noAnswerRoomUserRecords);
            }
        }
    }

    /**
     * 未接电话人员
     */
    public void addNoAnswerRoomUsers(IdWorker idWorker, Collection<RoomUserEntity> noAnsweredRoomUsers) {
        // A null or empty input adds nothing.
        if (CollectionUtils.isEmpty(noAnsweredRoomUsers)) return;

        // Each invite record becomes one unanswered entry; records are appended without checking
        // for duplicates already in the list.
        Collection<NoAnswerRoomUserRecordDto> noAnswerRoomUserRecords = noAnsweredRoomUsers.stream()
                .map(ii -> NoAnswerRoomUserRecordDto.create(
                        ii.getId(),
                        ii.getId(),
                        ii.getTencentUserId(),
                        ii.getEmployeeId(),
                        ii.getEmployeeName(),
                        ii.getOrganizationName(),
                        ii.getOrganizationId(),
                        ii.getCreatedTime(),
                        ii.getSecurityStationId(),
                        ii.getSecurityStationName(),
                        ii.getProjectId(),
                        ii.getProjectName()))
                .collect(Collectors.toList());

        // Recreates the list if a setter cleared it, so the addAll below has a target.
        if (getNoAnswerRoomUsers() == null) setNoAnswerRoomUsers(new ArrayList<>());

        noAnswerRoomUsers.addAll(noAnswerRoomUserRecords);
    }

    public Collection<OrgPurseTransactionEntity> translate2Transactions() {
        return null;
    }

    /**
     * One enter/exit session of a participant, joined to the invite record chosen for it.
     */
    @Getter
    public static class JoinRoomUserDto {
        private final long invitedUserRecordId;
        private final String id;
        private final String deviceNo;
        private final String employeeId;
        private final String employeeName;
        private final String companyName;
        private final Long beginEventMsTs;
        private final Long endEventMsTs;
        private final String domainId;

        private final boolean isCaller;
        private final boolean isSuperviseRole;
        private final Timestamp createdTime;


        private final String securityStationId;
        private final String securityStationName;
        private final String projectId;
        private final String projectName;

        /**
         * Both time getters unbox the stored milliseconds, so a null value throws instead of
         * returning null.
         */
        public Timestamp getBeginTime() {
            Date bt = new Date(getBeginEventMsTs());
            return Timestamp.from(bt.toInstant());
        }

        public Timestamp getEndTime() {
            Date et = new Date(getEndEventMsTs());
            return Timestamp.from(et.toInstant());
        }

        /**
         * The id is not passed in; every instance gets a fresh random UUID.
         */
        public JoinRoomUserDto(
                long invitedUserRecordId,
                String deviceNo,
                String employeeId,
                String employeeName,
                String companyName,
                Long beginEventMsTs,
                Long endEventMsTs,
                String domainId,
                boolean isCaller,
                boolean isSuperviseRole,
                Timestamp createdTime,
                String securityStationId,
                String securityStationName,
                String projectId,
                String projectName) {

            this.deviceNo = deviceNo;
            this.employeeId = employeeId;
            this.employeeName = employeeName;
            this.beginEventMsTs = beginEventMsTs;
            this.endEventMsTs = endEventMsTs;
            this.domainId = domainId;
            this.isCaller = isCaller;
            this.securityStationId = securityStationId;
            this.securityStationName = securityStationName;
            this.projectId = projectId;
            this.projectName = projectName;

            // Because the UUID is random, rebuilding the same session produces a different id each
            // time.
            this.id = UUID.randomUUID().toString();
            this.companyName = companyName;
            this.isSuperviseRole = isSuperviseRole;
            this.invitedUserRecordId = invitedUserRecordId;
            this.createdTime = createdTime;
        }

        /**
         * Plain factory with the constructor's argument order, used by joinRooms.
         */
        public static JoinRoomUserDto create(
                long invitedUserRecordId,
                String deviceNo,
                String employeeId,
                String employeeName,
                String companyName,
                Long beginEventMsTs,
                Long endEventMsTs,
                String domainId,
                boolean isCaller,
                boolean isSuperviseRole,
                Timestamp createdTime,
                String securityStationId,
                String securityStationName,
                String projectId,
                String projectName) {
            return new JoinRoomUserDto(
                    invitedUserRecordId,
                    deviceNo,
                    employeeId,
                    employeeName,
                    companyName,
                    beginEventMsTs,
                    endEventMsTs,
                    domainId,
                    isCaller,
                    isSuperviseRole,
                    createdTime,
                    securityStationId,
                    securityStationName,
                    projectId,
                    projectName
            );
        }
    }

    /**
     * The merged audio/video span of a call, plus overlap helpers that clip a participant's
     * session to it.
     */
    @Getter
    public static class AudioVideoLogDto {
        private final Long id;
        private final CommunicatedType communicatedType;
        private final Long beginEventMsTs;
        private final Long endEventMsTs;
        private final String deviceNo;

        public Timestamp getBeginTime() {
            Date bt = new Date(getBeginEventMsTs());
            return Timestamp.from(bt.toInstant());
        }

        public Timestamp getEndTime() {
            Date et = new Date(getEndEventMsTs());
            return Timestamp.from(et.toInstant());
        }

        /**
         * Returns the later of the two begin times; a user beginning at 2000 in a log beginning at
         * 1000 gets 2000.
         */
        public Timestamp getActuallyBeginJoinTime(JoinRoomUserDto roomUserDto) {
            assert roomUserDto != null;

            if (roomUserDto.getBeginEventMsTs() > getBeginEventMsTs()) {
                return roomUserDto.getBeginTime();
            }
            return getBeginTime();
        }

        /**
         * Returns the earlier of the two end times, falling back to the log end when the user end
         * is null or later.
         */
        public Timestamp getActuallyEndJoinTime(JoinRoomUserDto roomUserDto) {
            assert roomUserDto != null;
            if (roomUserDto.getEndEventMsTs() != null && roomUserDto.getEndEventMsTs() <= getEndEventMsTs()) {
                return roomUserDto.getEndTime();
            }
            return getEndTime();
        }

        /**
         * Overlap test that treats null ends as open; for a log 1000–5000, a user 5000–6000 counts
         * as joined, but a user 0–1000 does not, since its end must be strictly after the log
         * begin.
         */
        public boolean HasJoin(JoinRoomUserDto roomUserDto) {
            assert roomUserDto != null;
            return (getEndEventMsTs() == null || roomUserDto.getBeginEventMsTs() <= getEndEventMsTs()) &&
                    (roomUserDto.getEndEventMsTs() == null ||
                    roomUserDto.getEndEventMsTs()
                            >
                            getBeginEventMsTs());
        }

        public AudioVideoLogDto(Long id, CommunicatedType communicatedType, Long beginEventMsTs, Long endEventMsTs, String deviceNo) {
            this.id = id;
            this.communicatedType = communicatedType;
            this.beginEventMsTs = beginEventMsTs;
            this.endEventMsTs = endEventMsTs;
            this.deviceNo = deviceNo;
        }

        /**
         * Maps a raw event type to a communication type; any other type throws
         * NotSupportTenantException.
         */
        public static AudioVideoLogDto create(Long id, Long eventType, Long beginEventMsTs, Long endEventMsTs, String deviceNo) {
            CommunicatedType communicatedType = CommunicatedType.Video;

            // 事件类型 203 为音频, 201 为视频
            if (203L == eventType.longValue()) {
                communicatedType = CommunicatedType.Audio;
            } else if (201L == eventType.longValue()) {
                communicatedType = CommunicatedType.Video;
            } else {
                throw new NotSupportTenantException("不支持");
            }
            return new AudioVideoLogDto(id, communicatedType, beginEventMsTs, endEventMsTs, deviceNo);
        }

        /**
         * Takes the communication type directly, for merged logs whose type was already decided.
         */
        public static AudioVideoLogDto createByComputed(Long id, CommunicatedType communicatedType, Long beginEventMsTs, Long endEventMsTs, String deviceNo) {
            return new AudioVideoLogDto(id, communicatedType, beginEventMsTs, endEventMsTs, deviceNo);
        }

        /**
         * Maps the communication type to the point change type used for charging.
         */
        public PointChangeType getChangeType() {
            switch (getCommunicatedType()) {
                case Audio:
                    return PointChangeType.AudioCost;
                case Video:
                    return PointChangeType.VideoCost;
                // Reached for any CommunicatedType constant other than Audio and Video.
                default:
                    throw new NotSupportTenantException(String.format("非法沟通方式:%s", getCommunicatedType()));
            }
        }
    }

    /**
     * An invited user who never joined, copied field for field from a room user record.
     */
    @Getter
    public static class NoAnswerRoomUserRecordDto {
        private final long id;
        private final String deviceNo;
        private final String employeeId;
        private final String employeeName;
        private final String companyName;
        private final String domainId;

        private final Timestamp createdTime;
        /**
         * Stored as a primitive long, so the value given for it must not be null.
         */
        private final long referenceNumber;

        private final String securityStationId;
        private final String securityStationName;
        private final String projectId;
        private final String projectName;

        /**
         * Unlike JoinRoomUserDto, the id comes from the caller and is not generated.
         */
        public NoAnswerRoomUserRecordDto(long id, long referenceNumber, String deviceNo, String employeeId, String employeeName, String companyName, String domainId, Timestamp createdTime, String securityStationId, String securityStationName, String projectId, String projectName) {
            this.id = id;
            this.deviceNo = deviceNo;
            this.employeeId = employeeId;
            this.employeeName = employeeName;
            this.companyName = companyName;
            this.domainId = domainId;
            this.createdTime = createdTime;
            this.referenceNumber = referenceNumber;
            this.securityStationId = securityStationId;
            this.securityStationName = securityStationName;
            this.projectId = projectId;
            this.projectName = projectName;
        }

        public static NoAnswerRoomUserRecordDto create(long id, long referenceNumber, String deviceNo, String employeeId, String employeeName, String companyName, String domainId, Timestamp createdTime, String securityStationId, String securityStationName, String projectId, String projectName) {
            return new NoAnswerRoomUserRecordDto(id, referenceNumber, deviceNo, employeeId, employeeName, companyName, domainId, createdTime, securityStationId, securityStationName, projectId, projectName);
        }
    }
}
