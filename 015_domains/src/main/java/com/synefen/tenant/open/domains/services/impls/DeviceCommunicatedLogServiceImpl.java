/*
 * Records device communication logs and works out billed minutes and points. The batch dispatch
 * groups incoming detail records by called domain id and builds one summary log per group from its
 * earliest and latest records. It links each detail to its summary, then inserts summaries and
 * details in one transaction. The sync dispatch parses a log from JSON and updates or inserts it
 * by id in its own transaction. calculateTotalMinutesWithCommunicatedLogs merges overlapping call
 * spans before converting them to minutes, and may add a minute for unanswered calls that come
 * before every answered span.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.open.domains.dtos.CalculateCommunicatedDTO;
import com.synefen.tenant.open.domains.entities.DeviceCommunicatedLogDetailEntity;
import com.synefen.tenant.open.domains.entities.DeviceCommunicatedLogEntity;
import com.synefen.tenant.open.domains.repositories.ConfigOfBillRepository;
import com.synefen.tenant.open.domains.repositories.DeviceCommunicatedLogDetailRepository;
import com.synefen.tenant.open.domains.repositories.DeviceCommunicatedLogRepository;
import com.synefen.tenant.open.domains.repositories.RoomRepository;
import com.synefen.tenant.open.domains.services.DeviceCommunicatedLogService;
import com.synefen.tenant.open.domains.services.commands.CreateDeviceCommunicatedLogCommand;
import com.synefen.tenant.open.domains.services.commands.CreateSyncDeviceCommunicatedLogCommand;
import com.synefen.tenant.open.domains.utils.PointUtils;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class DeviceCommunicatedLogServiceImpl implements DeviceCommunicatedLogService {

    private static Logger logger = LoggerFactory.getLogger(DeviceCommunicatedLogServiceImpl.class);
    private final DeviceCommunicatedLogRepository deviceCommunicatedLogRepository;
    private final DeviceCommunicatedLogDetailRepository deviceCommunicatedLogDetailRepository;
    private final RoomRepository roomRepository;
    private final UnitWork unitWork;
    private final JsonProvider jsonProvider;
    private final IdWorker idWorker;
    private final ConfigOfBillRepository configOfBillRepository;

    /**
     * @param deviceCommunicatedLogRepository       deviceCommunicatedLogRepository
     * @param deviceCommunicatedLogDetailRepository deviceCommunicatedLogDetailRepository
     * @param roomRepository                        roomRepository
     * @param unitWork                              unitWork
     * @param jsonProvider                          jsonProvider
     * @param idWorker                              idWorker
     * @param configOfBillRepository                configOfBillRepository
     */
    public DeviceCommunicatedLogServiceImpl(
            DeviceCommunicatedLogRepository deviceCommunicatedLogRepository,
            DeviceCommunicatedLogDetailRepository deviceCommunicatedLogDetailRepository,
            RoomRepository roomRepository,
            UnitWork unitWork,
            JsonProvider jsonProvider,
            IdWorker idWorker,
            ConfigOfBillRepository configOfBillRepository
    ) {
        this.deviceCommunicatedLogRepository = deviceCommunicatedLogRepository;
        this.deviceCommunicatedLogDetailRepository = deviceCommunicatedLogDetailRepository;
        this.roomRepository = roomRepository;
        this.unitWork = unitWork;
        this.jsonProvider = jsonProvider;
        this.idWorker = idWorker;
        this.configOfBillRepository = configOfBillRepository;
    }

    /**
     * batch create log.
     *
     * @param command CreateDeviceCommunicatedLogCommand
     */
    @Override
    public void dispatch(CreateDeviceCommunicatedLogCommand command) {
        Collection<DeviceCommunicatedLogDetailEntity> pendingLogDetails = command.getDeviceCommunicatedLogDetails();

        if (CollectionUtils.isEmpty(pendingLogDetails)) {
            return;
        }

        // Details without a called domain id are dropped entirely: they are neither summarized nor
        // saved.
        Collection<DeviceCommunicatedLogDetailEntity> toBeSavedLogDetails = pendingLogDetails.stream().filter(ii -> ii.getCalledDomainId() != null).collect(Collectors.toList());

        // Grouping keys are the non-empty ids, deduplicated exactly, while the matching below
        // ignores case. A detail whose id is empty but not null is still saved, yet it belongs to
        // no group and gets no log id.
        Collection<String> calledDomainIds = toBeSavedLogDetails.stream().filter(ix -> StringUtils.hasLength(ix.getCalledDomainId())).map(ii -> ii.getCalledDomainId()).distinct().collect(Collectors.toList());
        Collection<DeviceCommunicatedLogEntity> logs = calledDomainIds.stream().map(calledDomainId -> {
            Collection<DeviceCommunicatedLogDetailEntity> selectedLogDetails = toBeSavedLogDetails.stream().filter(ii -> !StringUtil.isEmpty(ii.getCalledDomainId()) && ii.getCalledDomainId().equalsIgnoreCase(calledDomainId)).collect(Collectors.toList());
            // Sorts ascending by begin time with null begin times placed last, so the first
            // element is the earliest dated detail of the group.
            Optional<DeviceCommunicatedLogDetailEntity> firstSelectedLogOptional = selectedLogDetails.stream().sorted((i1, i2) -> {
                if (i1.getBeginTime() == null) {
                    return i2.getBeginTime() == null ? 0 : 1;
                }
                if (i2.getBeginTime() == null) {
                    return -1;
                }
                int flag = i1.getBeginTime().compareTo(i2.getBeginTime());
                return flag;
            }).findFirst();
            if (!firstSelectedLogOptional.isPresent()) {
                throw new NoFoundTenantException(String.format("找不到该企业log日志:%s", calledDomainId));
            }
            DeviceCommunicatedLogDetailEntity selectedLog = firstSelectedLogOptional.get();
            // Sorts the same group descending by begin time, nulls still last. The summary's end
            // time is taken from this latest-starting detail, not from the largest end time in the
            // group.
            Optional<DeviceCommunicatedLogDetailEntity> lastSelectedLogOptional = toBeSavedLogDetails.stream().filter(ix -> StringUtils.hasLength(ix.getCalledDomainId())).filter(ii -> ii.getCalledDomainId().equalsIgnoreCase(calledDomainId)).sorted((i1, i2) -> {
                if (i1.getBeginTime() == null) {
                    return i2.getBeginTime() == null ? 0 : 1;
                }
                if (i2.getBeginTime() == null) {
                    return -1;
                }
                return i2.getBeginTime().compareTo(i1.getBeginTime());
            }).findFirst();
            if (!lastSelectedLogOptional.isPresent()) {
                throw new BadTenantException("无效的通讯日志信息");
            }

            // Only details with a begin time feed the minute calculation, since the merge there
            // compares begin times directly.
            Collection<DeviceCommunicatedLogDetailEntity> calculatedLogs = toBeSavedLogDetails.stream().filter(ix -> ix.getCalledDomainId().equalsIgnoreCase(calledDomainId) && ix.getBeginTime() != null).collect(Collectors.toList());
            int dispatchTimeInMinuteInTotal = calculateTotalMinutesWithCommunicatedLogs(calculatedLogs);
            // Points are summed over every detail of the group, including those without a begin
            // time.
            int pointsInTotal = toBeSavedLogDetails.stream().filter(ix -> ix.getCalledDomainId().equalsIgnoreCase(calledDomainId)).collect(Collectors.summingInt(ix -> ix.getPoints()));
            String domainHash = selectedLog.getCalledDomainId();

            // All descriptive fields come from the earliest detail; the name joins its room id and
            // the called domain id with an underscore, so room R1 and domain D2 give R1_D2.
            DeviceCommunicatedLogEntity communicatedLog = DeviceCommunicatedLogEntity.create(selectedLog.getDeskType(), selectedLog.getPkId(), String.format("%s_%s", selectedLog.getRoomId(), domainHash), selectedLog.getBeginTime(), lastSelectedLogOptional.get().getEndTime(), selectedLog.getCommunicatedType(), selectedLog.getCallerUserId(), selectedLog.getCallerUserName(), selectedLog.getCallerCompanyName(), selectedLog.getCallerDevicePkId(), selectedLog.getCallerDeviceNo(), selectedLog.getCalledDomainId(), selectedLog.getDomainId(), dispatchTimeInMinuteInTotal, pointsInTotal, selectedLog.getCalledCompanyName(), selectedLog.getRoomId(), selectedLog.getReferenceType(), selectedLog.getReferenceNumber(), selectedLog.isPaidByCaller(), selectedLog.getCallerOrgInstitutional());
            logger.error("当前企业的调度时间为:{} id={};roomId={};时间段={};", dispatchTimeInMinuteInTotal, communicatedLog.getId(), selectedLog.getRoomId(), calculatedLogs.stream().map(ii -> String.format("beginTime=%s;endTime=%s;", ii.getBeginTime(), ii.getEndTime())).collect(Collectors.joining(";")));
            // Links every detail of the group to the new summary's id, so the details inserted
            // below carry it.
            selectedLogDetails.forEach(ix -> ix.assignLogId(communicatedLog.getId()));
            return communicatedLog;
        }).collect(Collectors.toList());

        // Summaries and details are written together; on any failure both inserts roll back and
        // the exception is rethrown to the caller.
        String tranId = unitWork.beginTransaction();
        try {
            deviceCommunicatedLogRepository.batchInsert(logs);
            deviceCommunicatedLogDetailRepository.batchInsert(toBeSavedLogDetails);
            unitWork.commit(tranId);
        } catch (Exception ex) {
            unitWork.rollback(tranId);
            throw ex;
        }
    }


    /**
     * dispatch command.
     *
     * @param command command
     */
    @Override
    public void dispatch(CreateSyncDeviceCommunicatedLogCommand command) {
        // The JSON is parsed inside the transaction, so a malformed payload also rolls back and
        // surfaces as an exception.
        String tranId = unitWork.beginTransaction();
        try {
            com.synefen.tenant.open.domains.entities.DeviceCommunicatedLogEntity deviceCommunicatedLog = jsonProvider.toObject(com.synefen.tenant.open.domains.entities.DeviceCommunicatedLogEntity.class, command.getContent());
            if (deviceCommunicatedLog == null) {
                throw new BadTenantException(String.format("无效数据格式:%s", command.getContent()));
            }
            // Upsert keyed by the parsed log's id: an existing row is updated, otherwise a new one
            // is inserted.
            if (deviceCommunicatedLogRepository.getByNoPkId(deviceCommunicatedLog.getId()) != null) {
                deviceCommunicatedLogRepository.update(deviceCommunicatedLog);
            } else {
                deviceCommunicatedLogRepository.insert(deviceCommunicatedLog);
            }
            unitWork.commit(tranId);
        } catch (Exception ex) {
            unitWork.rollback(tranId);
            throw ex;
        }
    }


    /**
     * Returns billed minutes for one group of details, all with a begin time. Spans are merged
     * before conversion so overlapping calls are not counted twice; an empty or null collection
     * gives 0.
     */
    private int calculateTotalMinutesWithCommunicatedLogs(Collection<DeviceCommunicatedLogDetailEntity> logs) {
        if (CollectionUtils.isEmpty(logs)) {
            return 0;
        }
        // The merge relies on this ascending order by begin time: each detail can only extend a
        // span that started strictly earlier.
        logs = logs.stream().sorted((i1, i2) -> {
            if (i1.getBeginTime() == null) {
                return 0;
            }
            if (i2.getBeginTime() == null) {
                return 0;
            }
            return i1.getBeginTime().compareTo(i2.getBeginTime());
        }).collect(Collectors.toList());

        Collection<CalculateCommunicatedDTO> calculateCommunicatedDTOS = new ArrayList<>();
        logs.forEach(ic -> {
            // Looks for an existing span that started strictly before this detail and ends
            // strictly after its start. With a span 10:00–10:05 and a detail 10:03–10:08, the span
            // is found and extended to 10:08. A detail starting exactly at 10:05 is not inside the
            // span and opens a new one.
            Optional<CalculateCommunicatedDTO> ccDoptional = calculateCommunicatedDTOS.stream().filter(ii -> ii.getBeginTime().before(ic.getBeginTime()) && ii.getEndTime() != null && ic.getBeginTime().before(ii.getEndTime())).findFirst();
            if (!ccDoptional.isPresent()) {
                // Without a containing span, a new one is opened unless a span with the same begin
                // time exists and either end is missing or both ends match; such repeats are
                // dropped.
                if (!calculateCommunicatedDTOS.stream().anyMatch(ii -> ii.getBeginTime().equals(ic.getBeginTime()) && (ii.getEndTime() == null || ic.getEndTime() == null || ii.getEndTime().equals(ic.getEndTime())))) {
                    calculateCommunicatedDTOS.add(CalculateCommunicatedDTO.create(ic.getBeginTime(), ic.getEndTime(), ic.getCalledUserId()));
                }
            } else {
                // Only a later, known end extends the span; a detail ending earlier or with no end
                // leaves it unchanged.
                if (ic.getEndTime() != null && ccDoptional.get().getEndTime().before(ic.getEndTime())) {
                    ccDoptional.get().updateSwitchMaxEndTime(ic.getEndTime());
                }
            }
        });

        // 分别获取有时间和未接听段的记录
        Collection<CalculateCommunicatedDTO> answeredCommunicatedDTOS = calculateCommunicatedDTOS.stream().filter(ii -> ii.getBeginTime() != null && ii.getEndTime() != null).collect(Collectors.toList());
        // Each merged answered span is converted separately by PointUtils and the results are
        // summed, so 10:00–10:08 is counted once rather than as two overlapping calls.
        int sumInAnswer = answeredCommunicatedDTOS.stream().map(ii -> PointUtils.translate2DispatchTimeInMinutes(ii.getBeginTime(), ii.getEndTime())).collect(Collectors.summingInt(ii -> ii));

        int sumWithoutAnswer = 0;
        Collection<CalculateCommunicatedDTO> noAnsweredCommunicatedDTOS = calculateCommunicatedDTOS.stream().filter(ii -> ii.getEndTime() == null).collect(Collectors.toList());
        for (CalculateCommunicatedDTO noAnswer : noAnsweredCommunicatedDTOS) {
            // An unanswered call that starts after the start of any answered span adds nothing.
            if (answeredCommunicatedDTOS.stream().anyMatch(ix -> ix.getBeginTime().before(noAnswer.getBeginTime()))) {
                continue;
            }

            // Otherwise the call is compared with the earliest answered span starting after it;
            // when no such span exists, it adds nothing.
            CalculateCommunicatedDTO firstSelectedCalculateCommunicated = answeredCommunicatedDTOS.stream().filter(ii -> ii.getBeginTime().after(noAnswer.getBeginTime())).sorted((i1, i2) -> {
                if (i1.getBeginTime() == null) {
                    return 0;
                }
                if (i2.getBeginTime() == null) {
                    return 0;
                }
                int flag = i1.getBeginTime().compareTo(i2.getBeginTime());
                return flag;
            }).findFirst().orElse(null);
            if (firstSelectedCalculateCommunicated != null) {
                int selectedInMinutes = PointUtils.translate2DispatchTimeInMinutes(firstSelectedCalculateCommunicated.getBeginTime(), firstSelectedCalculateCommunicated.getEndTime());
                int selectedNoAnswerInMinutes = PointUtils.translate2DispatchTimeInMinutes(noAnswer.getBeginTime(), firstSelectedCalculateCommunicated.getEndTime());
                // If measuring from the missed call's start to that span's end yields more minutes
                // than the span alone, exactly one minute is added. For a miss at 09:58 before an
                // answered 10:00–10:08, the minute is added only when 09:58–10:08 converts to more
                // than 10:00–10:08.
                if ((selectedNoAnswerInMinutes - selectedInMinutes) > 0) {
                    sumWithoutAnswer += 1;
                }
            }
        }
        int sum = sumInAnswer + sumWithoutAnswer;
        return sum;
    }
}
