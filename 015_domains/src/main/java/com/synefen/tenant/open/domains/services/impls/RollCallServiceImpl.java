/*
 * Runs the roll-call workflow: it creates a roll call with one record per matched employee, then
 * delivers notifications for those records, records replies and supervisor dispatches, expires
 * stale records, and applies room actions. Employees and stations are selected through Redis OM
 * search streams. Rows are written through repositories inside UnitWork transactions, and each new
 * employee record is also sent to Kafka as JSON. The batch overload reads such JSON records back
 * by id, polls until the rows are visible, assigns a cid and raises events. The other overloads
 * change the same RollCallEmployeeEntity rows, append history entities, and raise
 * ReplyRollCallEmployeeStatusEvent for records that have no plan id.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.open.document.domains.documents.NotifyMessageDocument;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument$;
import com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument;
import com.synefen.tenant.open.document.domains.documents.RdSecurityStationDocument$;
import com.synefen.tenant.open.document.domains.documents.RollCallProgressStatusDocument;
import com.synefen.tenant.open.document.domains.documents.messages.RollCallMessageContentDocument;
import com.synefen.tenant.open.document.domains.repositories.InstantActivityDataDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.NotifyMessageDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RollCallProgressStatusDocumentRepository;
import com.synefen.tenant.open.document.domains.utils.DocumentScopeFilterUtils;
import com.synefen.tenant.open.domains.BillPaymentRuleConfig;
import com.synefen.tenant.open.domains.entities.RollCallEmployeeEntity;
import com.synefen.tenant.open.domains.entities.RollCallEmployeeHistoryEntity;
import com.synefen.tenant.open.domains.entities.RollCallEntity;
import com.synefen.tenant.open.domains.entities.TenantUserView;
import com.synefen.tenant.open.domains.events.BatchDispatchRollCallEmployeeEvent;
import com.synefen.tenant.open.domains.events.ReplyRollCallEmployeeStatusEvent;
import com.synefen.tenant.open.domains.exceptions.GeTuiBadTenantException;
import com.synefen.tenant.open.domains.pojo.OrganizationPoJo;
import com.synefen.tenant.open.domains.pojo.RollCallRulePoJo;
import com.synefen.tenant.open.domains.pojo.SecurityDepartPoJo;
import com.synefen.tenant.open.domains.pojo.SecurityStationPoJo;
import com.synefen.tenant.open.domains.repositories.RollCallEmployeeHistoryRepository;
import com.synefen.tenant.open.domains.repositories.RollCallEmployeeRepository;
import com.synefen.tenant.open.domains.repositories.RollCallRepository;
import com.synefen.tenant.open.domains.repositories.TenantUserViewRepository;
import com.synefen.tenant.open.domains.services.RollCallService;
import com.synefen.tenant.open.domains.services.commands.BatchRollCallEmployeeCommand;
import com.synefen.tenant.open.domains.services.commands.CancelRollCallEmployeeCommand;
import com.synefen.tenant.open.domains.services.commands.CreateRollCallCommand;
import com.synefen.tenant.open.domains.services.commands.ReplyRollCallEmployeeStatusCommand;
import com.synefen.tenant.open.domains.services.commands.RollCallBatchDispatchCommand;
import com.synefen.tenant.open.domains.services.commands.RollCallBatchEmployeeRoomActionCommand;
import com.synefen.tenant.open.domains.services.commands.results.CancelRollCallEmployeeCommandResult;
import com.synefen.tenant.open.domains.services.commands.results.CreateRollCallCommandResult;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.open.infrastructures.enums.NotifyMessageType;
import com.synefen.tenant.open.infrastructures.enums.RollCallStatus;
import com.synefen.tenant.open.infrastructures.enums.RollCallType;
import com.synefen.tenant.bcx.infrastructures.events.EventDispatcher;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.IgnoreTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoAllowedTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.TenantExceptionAbstract;
import com.synefen.tenant.open.infrastructures.utils.BusinessUtil;
import com.synefen.tenant.bcx.infrastructures.utils.ExceptionUtil;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;
import com.redis.om.spring.search.stream.EntityStream;
import com.redis.om.spring.search.stream.SearchStream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.kafka.clients.producer.ProducerRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Spring-managed service whose collaborators all arrive through the constructor; it keeps no
 * mutable fields, so all state lives in the repositories, the search store and Kafka.
 */
@Service
public class RollCallServiceImpl implements RollCallService {

    private static final Logger logger = LoggerFactory.getLogger(RollCallServiceImpl.class);
    /**
     * beginTransaction returns a transaction id, and every path must pass that same id to commit
     * or rollback.
     */
    private final UnitWork unitWork;
    private final RollCallRepository rollCallRepository;
    private final RollCallEmployeeRepository rollCallEmployeeRepository;
    private final RollCallEmployeeHistoryRepository rollCallEmployeeHistoryRepository;
    /**
     * Raw-typed template, used only when a roll call is created, to send one record per employee.
     */
    private final KafkaTemplate kafkaTemplate;
    private final JsonProvider jsonProvider;
    /**
     * Redis OM search entry point, used to query employee and security-station documents.
     */
    private final EntityStream entityStream;
    /**
     * Supplies the numeric id of each new roll call; employee record ids are derived from it.
     */
    private final IdWorker idWorker;
    private final EventDispatcher eventDispatcher;
    private final TenantUserViewRepository tenantUserViewRepository;
    private final NotifyMessageDocumentRepository notifyMessageDocumentRepository;
    private final InstantActivityDataDocumentRepository instantActivityDataDocumentRepository;
    /**
     * Receives a progress document only for roll calls created without a plan id.
     */
    private final RollCallProgressStatusDocumentRepository rollCallProgressStatusDocumentRepository;
    /**
     * Decides whether the operator's organization owns payment, which controls the organization id
     * stamped on every employee record.
     */
    private final BillPaymentRuleConfig billPaymentRuleConfig;

    public RollCallServiceImpl(UnitWork unitWork, RollCallRepository rollCallRepository,
                               RollCallEmployeeRepository rollCallEmployeeRepository,
                               RollCallEmployeeHistoryRepository rollCallEmployeeHistoryRepository,
                               KafkaTemplate kafkaTemplate, JsonProvider jsonProvider, EntityStream entityStream, IdWorker idWorker,
                               EventDispatcher eventDispatcher, TenantUserViewRepository tenantUserViewRepository, NotifyMessageDocumentRepository notifyMessageDocumentRepository, InstantActivityDataDocumentRepository instantActivityDataDocumentRepository,
                               RollCallProgressStatusDocumentRepository rollCallProgressStatusDocumentRepository, BillPaymentRuleConfig billPaymentRuleConfig) {
        this.unitWork = unitWork;
        this.rollCallRepository = rollCallRepository;
        this.rollCallEmployeeRepository = rollCallEmployeeRepository;
        this.rollCallEmployeeHistoryRepository = rollCallEmployeeHistoryRepository;
        this.kafkaTemplate = kafkaTemplate;
        this.jsonProvider = jsonProvider;
        this.entityStream = entityStream;
        this.idWorker = idWorker;
        this.eventDispatcher = eventDispatcher;
        this.tenantUserViewRepository = tenantUserViewRepository;
        this.notifyMessageDocumentRepository = notifyMessageDocumentRepository;
        this.instantActivityDataDocumentRepository = instantActivityDataDocumentRepository;
        this.rollCallProgressStatusDocumentRepository = rollCallProgressStatusDocumentRepository;
        this.billPaymentRuleConfig = billPaymentRuleConfig;
    }

    /**
     * Validates the operator and scope, selects employees, and then, in one transaction, inserts
     * the roll call and its employee rows, sends them to Kafka and, for manual roll calls, saves a
     * progress document. It returns the new id together with the number of employees called.
     */
    @Override
    public CreateRollCallCommandResult dispatch(CreateRollCallCommand command) {
        // getMatchEmployees repeats this check, but here it fails before any search is run.
        if (command.getOperator() == null) {
            throw new BadTenantException("操作点名的人员不能为空");
        }
        // Rejects the command only when both are missing; for example, an empty department list
        // with organization id "A" passes.
        if (CollectionUtils.isEmpty(command.getSuperviseDepartIds())
                && !StringUtils.hasLength(command.getOperator().getActionOrganizationId())) {
            throw new BadTenantException("监管和企业信息不能同时为空");
        }
        // The list can be empty when station types are given but no station in scope matches them.
        List<RdEmployeeDocument> employeeDocuments = this.getMatchEmployees(command);
        if (CollectionUtils.isEmpty(employeeDocuments)) {
            throw new NoFoundTenantException("无需点名, 找不到人员数据");
        }
        // Exactly 200 employees are allowed and 201 are rejected; this check runs before any
        // transaction starts, so nothing has to be rolled back.
        if (employeeDocuments.size() > 200) {
            logger.error("非预期数量(size={}); 演示过程中, 不允许一次性点名超过200个人", employeeDocuments.size());
            throw new NoAllowedTenantException("非预期数量; 演示过程中, 不允许一次性点名超过200个人");
        }
        // A null or empty station id collection is replaced by an empty set, so
        // RollCallEntity.create always receives a non-null collection.
        Collection<String> stationIds = command.getSecurityStationIds();
        if (CollectionUtils.isEmpty(stationIds)) {
            stationIds = new HashSet<>();
        }
        String tranId = unitWork.beginTransaction();
        RollCallEntity rollCall = RollCallEntity.create(jsonProvider, command.getOperator().getActionOrganizationId(), command.getOperator().getActionOrganizationName(),
                command.getOperator().getActionEmployeeId(), command.getOperator().getActionEmployeeName(),
                employeeDocuments.size(), idWorker.getNextId(),
                RollCallRulePoJo.create(command.getRollCallPlanId(), command.getTimeValue()),
                command.getSuperviseDepartIds(), stationIds, command.getStationTypes());
        try {
            // The roll call row is inserted before the operator lookup. A missing operator throws
            // inside this try, so the generic catch rolls back and wraps it again as
            // BadTenantException.
            this.rollCallRepository.insert(rollCall);
            // Loads the operator's employee document by id and uses the first match; its
            // institution and region feed the payment-owner decision.
            Optional<RdEmployeeDocument> operatorDocOpt = this.entityStream.of(RdEmployeeDocument.class)
                    .filter(RdEmployeeDocument$.ID.eq(command.getOperator().getActionEmployeeId()))
                    .findFirst();
            if (!operatorDocOpt.isPresent()) {
                throw new BadTenantException("操作点名的人员在系统中不存在");
            }
            RdEmployeeDocument operatorDoc = operatorDocOpt.get();
            // When this is true, every employee record gets the acting organization id as its
            // final create argument; otherwise each record gets the employee's own organization
            // id.
            boolean isOperatorThePaymentOwner = this.billPaymentRuleConfig.isPaymentOwner(rollCall.getActionOrganizationId(), operatorDoc.getInstitutional(), operatorDoc.getSuperviseRegionCode());
            // 推送到Kafka, 并预处理点名记录数据
            List<ProducerRecord> records = new ArrayList<>();
            List<RollCallEmployeeEntity> employees = new ArrayList<>();
            for (int index = 0; index < employeeDocuments.size(); index++) {
                RdEmployeeDocument employeeDocument = employeeDocuments.get(index);
                // The child id is the roll call id, a dash, and the 1-based index passed through
                // StringUtil.leftPad to width 6; for example, the fifth employee of roll call 123
                // gets "5" padded after "123-". Ids are unique within a roll call because each
                // index is used once.
                String childId = String.format("%s-%s", rollCall.getId(), StringUtil.leftPad(String.valueOf(index + 1), 6));
                // The responsible-for-station flag comes from the employee's selected responsible
                // value for their own station, and the station types come from the command.
                RollCallEmployeeEntity employeeEntity = RollCallEmployeeEntity.create(childId, jsonProvider, rollCall,
                        employeeDocument.getTenantEmployeeId(), employeeDocument.getTenantUserId(), employeeDocument.getTenantImUserId(), employeeDocument.getName(),
                        SecurityDepartPoJo.create(employeeDocument.getSuperviseDepartId(), employeeDocument.getSuperviseDepartName(),
                                command.getOperator().getActionEmployeeId(), command.getOperator().getActionEmployeeName()),
                        SecurityStationPoJo.create(employeeDocument.getSecurityStationId(), employeeDocument.getSecurityStationName(),
                                BusinessUtil.isStationResponsible(employeeDocument.getSelectedResponsibleOfStationId(employeeDocument.getSecurityStationId())), command.getStationTypes()),
                        OrganizationPoJo.create(employeeDocument.getOrganizationId(), employeeDocument.getCompanyName()), isOperatorThePaymentOwner ? rollCall.getActionOrganizationId() : employeeDocument.getOrganizationId());
                employees.add(employeeEntity);
                // Each Kafka record is keyed by the employee record id and carries that entity's
                // JSON. Records are only collected here and are sent after the batch insert.
                records.add(new ProducerRecord("dispatch.binlog-cdc.topic.v2.roll_call_record-v2", employeeEntity.getId(), jsonProvider.getJson(employeeEntity)));
            }
            // Rows are inserted before the messages are sent, but the commit comes last, so a
            // reader that looks these ids up may not see them yet; the
            // BatchRollCallEmployeeCommand overload polls for exactly that case.
            this.rollCallEmployeeRepository.batchInsert(employees);
            // execute hands over the raw producer. Sends are issued one by one and the returned
            // futures are not awaited, so only exceptions thrown synchronously by send reach this
            // catch.
            kafkaTemplate.execute(producer -> {
                try {
                    for (int index = 0; index < records.size(); index++) {
                        ProducerRecord record = records.get(index);
                        producer.send(record);
                    }
                } catch (Exception ex) {
                    throw new BadTenantException("推送数据到Kafka发生异常", ex);
                }
                return true;
            });
            // A roll call without a plan id counts as manual, and only manual roll calls get a
            // progress document seeded with the employee count.
            if (command.getRollCallPlanId() == null) {
                this.rollCallProgressStatusDocumentRepository.save(RollCallProgressStatusDocument.create(rollCall.getId(), employeeDocuments.size()));
            }
            // The commit is the last step. Any failure earlier in the try rolls back and is
            // rethrown as BadTenantException with the cause attached.
            unitWork.commit(tranId);
        } catch (Exception ex) {
            unitWork.rollback(tranId);
            throw new BadTenantException("提交点名信息发生异常", ex);
        }
        // The count was fixed at creation from employeeDocuments.size().
        return CreateRollCallCommandResult.create(rollCall.getId(), rollCall.getCountOfRollCallPerson());
    }

    /**
     * Takes JSON-serialized employee records, re-reads them by id, and processes whatever is found
     * in one transaction per pass. Each pass saves notify messages, assigns cids, raises the batch
     * dispatch event, and writes histories and row updates. Ids not found yet are retried after a
     * 200 ms sleep, for at most 31 passes in total.
     */
    @Override
    public void dispatch(BatchRollCallEmployeeCommand command) {
        if (CollectionUtils.isEmpty(command.getData())) {
            return;
        }
        // Only the id is taken from each payload; current state comes from the database. distinct
        // drops duplicate deliveries of the same record.
        Collection<String> allRollCallEmployeeIds = command.getData()
                .stream()
                .map(data -> jsonProvider.toObject(RollCallEmployeeEntity.class, data))
                .map(employee -> employee.getId())
                .distinct()
                .collect(Collectors.toList());
        int retryIndex = 0;
        while (allRollCallEmployeeIds.size() > 0) {
            // May return only some of the ids. Those found are handled in this pass, and the rest
            // stay in the list for the next one.
            Collection<RollCallEmployeeEntity> callEmployees = this.rollCallEmployeeRepository.findByIds(allRollCallEmployeeIds);
            if (!CollectionUtils.isEmpty(callEmployees)) {
                // Collects per-employee failure text, which is reported if the pass as a whole
                // fails.
                StringBuilder error = new StringBuilder();
                String tranId = unitWork.beginTransaction();
                try {
                    // A set, so each tenant user is fetched once even when several records share
                    // one.
                    Collection<String> tenantUserIds = callEmployees.stream().map(employee -> employee.getCalledTenantUserId()).collect(Collectors.toSet());
                    Collection<TenantUserView> selectedTenantUsers = this.tenantUserViewRepository.getAllByIds(tenantUserIds);
                    // Builds one notify message per found record, whatever cid lookup yields next;
                    // the messages are saved before any cid is assigned.
                    Collection<NotifyMessageDocument> messageDocuments = callEmployees.stream()
                            .map(employee -> NotifyMessageDocument.create(jsonProvider,
                                    NotifyMessageType.RollCall,
                                    employee.getId(),
                                    String.valueOf(employee.getRollCallId()),
                                    employee.getCalledEmployeeId(),
                                    RollCallMessageContentDocument.create(employee.getRollCallId(), employee.getActionOrganizationName(), employee.getActionEmployeeName())))
                            .collect(Collectors.toList());
                    this.notifyMessageDocumentRepository.saveAll(messageDocuments);
                    Collection<RollCallEmployeeHistoryEntity> histories = new HashSet<>();
                    for (RollCallEmployeeEntity ee : callEmployees) {
                        try {
                            // Picks the first tenant user whose id matches ignoring case and whose
                            // cid is non-empty and contains no "#". The result, even null, is
                            // assigned, which replaces any earlier cid.
                            String selectedCid = selectedTenantUsers.stream()
                                    .filter(tenantUser ->
                                            tenantUser.getId().equalsIgnoreCase(ee.getCalledTenantUserId())
                                                    && StringUtils.hasLength(tenantUser.getCid())
                                                    && !tenantUser.getCid().contains("#"))
                                    .map(tenantUser -> tenantUser.getCid())
                                    .findFirst().orElse(null);
                            ee.assignCalledTenantCid(selectedCid);
                            // A record with no usable cid is marked failed as not activated, and
                            // its history joins this pass's set.
                            if (!StringUtils.hasLength(selectedCid)) {
                                RollCallEmployeeHistoryEntity history = ee.assignFailed2Call(RollCallType.RollCall, RollCallStatus.RollCallFailed, "点名失败-该用户未激活");
                                histories.add(history);
                            }
                        } catch (Exception ex) {
                            unitWork.rollback(tranId);
                            // A failure for one employee is appended to error and logged, and the
                            // loop moves on to the next employee.
                            error.append(String.format("rollCallId=%s;Employee=%s;异常=%s;", ee.getRollCallId(), ee.getCalledEmployeeId(), ExceptionUtil.getStackMessage(ex)));
                            logger.error("Failed to roll call with BatchRollCallEmployeeCommand:rollCallId={};Employee={}", ee.getRollCallId(), ee.getCalledEmployeeId(), ex);
                        }
                    }
                    // Only cids longer than 3 characters are pushed. A cid of 1 to 3 characters is
                    // still assigned but falls into neither this list nor the manual list.
                    Collection<RollCallEmployeeEntity> validSelectedRollCallEmployees = callEmployees.stream()
                            .filter(employee -> StringUtils.hasLength(employee.getCalledTenantUserCid()) && employee.getCalledTenantUserCid().length() > 3)
                            .collect(Collectors.toList());
                    // These are manual records left without a cid, which the step above has just
                    // marked failed.
                    Collection<RollCallEmployeeEntity> selectedManuallyRollCallEmployees = callEmployees.stream()
                            .filter(employee -> employee.getRollCallPlanId() == null && !StringUtils.hasLength(employee.getCalledTenantUserCid()))
                            .collect(Collectors.toList());
                    try {
                        // A failed event dispatch does not abort the pass; the failing records are
                        // marked individually below.
                        this.eventDispatcher.dispatch(BatchDispatchRollCallEmployeeEvent.create(validSelectedRollCallEmployees));
                    } catch (Exception ex) {
                        // By default every pushed record counts as failed. A
                        // GeTuiBadTenantException narrows this to records whose cid appears in one
                        // of its data items; for example, with cids a, b, c and an exception
                        // listing only b, just b fails.
                        Collection<RollCallEmployeeEntity> badCallEmployees = validSelectedRollCallEmployees;
                        if (ex instanceof GeTuiBadTenantException) {
                            GeTuiBadTenantException gtException = (GeTuiBadTenantException) ex;
                            badCallEmployees = validSelectedRollCallEmployees.stream()
                                    .filter(employee -> gtException.getDataItems().stream().anyMatch(dataItem -> dataItem.getCIds().contains(employee.getCalledTenantUserCid())))
                                    .collect(Collectors.toList());
                        }
                        for (RollCallEmployeeEntity ee : badCallEmployees) {
                            RollCallEmployeeHistoryEntity history = ee.assignFailed2Call(RollCallType.RollCall, RollCallStatus.RollCallFailed, "点名-个推执行异常");
                            histories.add(history);
                        }
                        // Records that failed the push are added whether or not they have a plan
                        // id, so the reply event below also covers them.
                        selectedManuallyRollCallEmployees.addAll(badCallEmployees);
                    }
                    if (!CollectionUtils.isEmpty(selectedManuallyRollCallEmployees)) {
                        this.eventDispatcher.dispatch(ReplyRollCallEmployeeStatusEvent.create(selectedManuallyRollCallEmployees));
                    }
                    // Histories are inserted before rows are updated with their status and cid,
                    // all within this pass's transaction.
                    this.rollCallEmployeeHistoryRepository.batchInsert(histories);
                    this.rollCallEmployeeRepository.batchUpdateStatusAndCId(callEmployees);

                    unitWork.commit(tranId);
                } catch (Exception ex) {
                    // Any failure rolls back the whole pass and throws, which ends the loop; ids
                    // not yet handled are not retried.
                    unitWork.rollback(tranId);
                    throw new BadTenantException(String.format("批量处理点名操作发生异常:%s", error), ex);
                }
                // Drops the ids handled in this pass, so the loop ends once every id has been
                // found.
                allRollCallEmployeeIds = allRollCallEmployeeIds.stream()
                        .filter(employeeId -> !callEmployees.stream().anyMatch(employee -> employee.getId().equals(employeeId)))
                        .collect(Collectors.toList());
                logger.error("点名记录处理完成:{}", callEmployees.stream().map(employee -> employee.getId()).collect(Collectors.joining(",")));
            } else {
                // Nothing was found yet: the method logs, sleeps 200 ms and tries again, and an
                // interrupt during the sleep is ignored.
                logger.error("等待业务({})提交到数据库....", allRollCallEmployeeIds.stream().collect(Collectors.joining(",")));
                try {
                    Thread.sleep(200L);
                } catch (Exception ignore) {
                }
            }
            // The counter grows on every pass, successful or not, and the break comes when it
            // exceeds 30, so there are at most 31 passes. Ids still pending are logged quoted and
            // comma-joined, then dropped while the method returns normally.
            if (++retryIndex > 30) {
                logger.error("RollCall Employee数据处理异常, 异常数据为:{}", allRollCallEmployeeIds.stream().map(employeeId -> String.format("'%s'", employeeId)).collect(Collectors.joining(",")));
                break;
            }
        }
    }

    /**
     * Applies one reply to the records matched by roll call id and employee ids. Each record's
     * reply uses its own last room id with the command's call type and status. Histories are
     * inserted and rows updated in one transaction, and manual records also raise a reply event.
     */
    @Override
    public void dispatch(ReplyRollCallEmployeeStatusCommand command) {
        Collection<RollCallEmployeeEntity> rollCallEmployees = this.rollCallEmployeeRepository.findByRollCallIdAndEmployeeIds(command.getId(), command.getEmployeeIds());
        // Nothing matched: the method logs and returns without error or transaction.
        if (CollectionUtils.isEmpty(rollCallEmployees)) {
            logger.error("ReplyRollCallEmployeeStatusCommand: Failed to find the roll call employees with callId={} and empIds={}", command.getId(), command.getEmployeeIds().stream().collect(Collectors.joining(",")));
            return;
        }
        String tranId = unitWork.beginTransaction();
        try {
            Collection<RollCallEmployeeHistoryEntity> employeeHistories = new ArrayList<>();
            for (RollCallEmployeeEntity ee : rollCallEmployees) {
                // reply can return several histories per record, and all of them are kept.
                Collection<RollCallEmployeeHistoryEntity> histories = ee.reply(command.getCallType(), ee.getLastRoomId(), command.getCallStatus());
                employeeHistories.addAll(histories);
            }
            Collection<RollCallEmployeeEntity> selectedManuallyRollCallEmployees = rollCallEmployees.stream()
                    .filter(employee -> employee.getRollCallPlanId() == null)
                    .collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(selectedManuallyRollCallEmployees)) {
                this.eventDispatcher.dispatch(ReplyRollCallEmployeeStatusEvent.create(selectedManuallyRollCallEmployees));
            }
            this.rollCallEmployeeHistoryRepository.batchInsert(employeeHistories);
            this.rollCallEmployeeRepository.batchUpdateStatusAndCId(rollCallEmployees);
            unitWork.commit(tranId);
        } catch (IgnoreTenantException ignored) {
            unitWork.rollback(tranId);
            logger.error("Ignore exception: 该请求(RollCallId={},employeeIds={})已经被确认过; 无需重复确认", command.getId(), command.getEmployeeIds().stream().collect(Collectors.joining(",")));
        } catch (TenantExceptionAbstract ex) {
            unitWork.rollback(tranId);
            throw ex;
        } catch (Exception ex) {
            unitWork.rollback(tranId);
            logger.error("Failed to roll call with-ReplyRollCallEmployeeStatusCommand:{}-{}", command.getCallType(), command.getCallStatus(), ex);
            throw new BadTenantException("确认点名信息-发生异常", ex);
        }
    }

    /**
     * 督导点名操作...
     *
     * @param command 命令参数
     */
    @Override
    public void dispatch(RollCallBatchDispatchCommand command) {
        // Ids come from every item, so duplicates are possible; an empty item list makes this
        // return early.
        Collection<Long> rollCallIds = command.getItems().stream().map(item -> item.getRollCallId()).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(rollCallIds)) {
            return;
        }
        Collection<String> employeeIds = command.getItems().stream().flatMap(item -> item.getEmployeeIds().stream()).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(employeeIds)) {
            return;
        }
        // Matches on the collected roll call ids and employee ids. The room for each record is
        // resolved per item in the loop below.
        Collection<RollCallEmployeeEntity> rollCallEmployees = this.rollCallEmployeeRepository.findByRollCallIdsAndEmployeeIds(rollCallIds, employeeIds);
        if (CollectionUtils.isEmpty(rollCallEmployees)) {
            return;
        }
        String tranId = unitWork.beginTransaction();
        try {
            // A HashSet, so histories equal to each other are written only once.
            Collection<RollCallEmployeeHistoryEntity> employeeHistories = new HashSet<>();
            for (RollCallEmployeeEntity rollCallEmployee : rollCallEmployees) {
                // The room id comes from the first item that names both this record's roll call
                // and its employee. A record that no single item pairs gets null.
                String selectedRoomId = command.getItems().stream()
                        .filter(item -> item.getRollCallId().equals(rollCallEmployee.getRollCallId()) && item.getEmployeeIds().contains(rollCallEmployee.getCalledEmployeeId()))
                        .map(item -> item.getRoomId())
                        .findFirst().orElse(null);
                // doDispatch returns null when it produces no history, and such records add
                // nothing here.
                RollCallEmployeeHistoryEntity history = rollCallEmployee.doDispatch(selectedRoomId);
                if (history != null) {
                    employeeHistories.add(history);
                }
            }
            // Without any history nothing is written, not even the row updates, though the
            // transaction is still committed.
            if (!CollectionUtils.isEmpty(employeeHistories)) {
                this.rollCallEmployeeHistoryRepository.batchInsert(employeeHistories);
                this.rollCallEmployeeRepository.batchUpdateStatusAndCId(rollCallEmployees);
            }
            unitWork.commit(tranId);
        }catch (Exception ex) {
            // Every failure, tenant exceptions included, is rolled back and wrapped as
            // BadTenantException.
            unitWork.rollback(tranId);
            logger.error("Failed to roll call with-RollCallBatchDispatchCommand:{}", rollCallIds.stream().map(rollCallId -> String.valueOf(rollCallId)).collect(Collectors.joining(",")), ex);
            throw new BadTenantException("督导点名发生异常", ex);
        }
    }

    @Override
    public CancelRollCallEmployeeCommandResult dispatch(CancelRollCallEmployeeCommand command) {
        // Handles at most 200 expirable records per call for the given status; a caller with more
        // must call again.
        Collection<RollCallEmployeeEntity> selectedRollCallEmployees = this.rollCallEmployeeRepository.getTopNCanBeExpiredRecords(200, command.getCallStatus());
        if (!CollectionUtils.isEmpty(selectedRollCallEmployees)) {
            Collection<RollCallEmployeeHistoryEntity> employeeHistories = new ArrayList<>();
            for (RollCallEmployeeEntity ee : selectedRollCallEmployees) {
                // Status RollCallInit gets the automatic-roll-call failure reason, and any other
                // status gets the supervisor failure reason. A null history result is skipped.
                Collection<RollCallEmployeeHistoryEntity> histories = ee.autoFailed(command.getCallStatus() == RollCallStatus.RollCallInit ? "自动点名失败" : "督导点名失败");
                if (histories != null) {
                    employeeHistories.addAll(histories);
                }
            }
            // A transaction opens only when some history was produced. Otherwise the rows changed
            // in memory are not saved, but they still appear in the result.
            if (!CollectionUtils.isEmpty(employeeHistories)) {
                String tranId = unitWork.beginTransaction();
                try {
                    this.rollCallEmployeeRepository.batchUpdateStatusAndCId(selectedRollCallEmployees);
                    this.rollCallEmployeeHistoryRepository.batchInsert(employeeHistories);
                    Collection<RollCallEmployeeEntity> selectedManuallyRollCallEmployees = selectedRollCallEmployees.stream()
                            .filter(employee -> employee.getRollCallPlanId() == null)
                            .collect(Collectors.toList());
                    if (!CollectionUtils.isEmpty(selectedManuallyRollCallEmployees)) {
                        this.eventDispatcher.dispatch(ReplyRollCallEmployeeStatusEvent.create(selectedManuallyRollCallEmployees));
                    }
                    unitWork.commit(tranId);
                } catch (Exception ex) {
                    unitWork.rollback(tranId);
                    logger.error("Failed to roll call with-CancelRollCallEmployeeCommand:{}", command.getCallStatus(), ex);
                    throw new BadTenantException("自动点名失败发生异常", ex);
                }
            }
        }
        // Reports every selected record with its in-memory status after autoFailed; an empty
        // selection gives a result with no items.
        return CancelRollCallEmployeeCommandResult.create(selectedRollCallEmployees.stream()
                .map(employee -> CancelRollCallEmployeeCommandResult.CancelRollCallEmployeeCommandItem.create(employee.getId(), employee.getStatus()))
                .collect(Collectors.toList()));
    }

    /**
     * 批量处理点名进出房间...
     *
     * @param command
     */
    @Override
    public void dispatch(RollCallBatchEmployeeRoomActionCommand command) {
        // Applies enter or leave room results to the records named by the items, writes their
        // histories, and then deletes the instant-activity documents the items reference.
        if (CollectionUtils.isEmpty(command.getItems())) {
            return;
        }
        Collection<String> employeeIds = command.getItems().stream().map(item -> item.getEmployeeId()).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(employeeIds)) {
            return;
        }
        // May contain duplicates when several items share a roll call.
        Collection<Long> rollCallIds = command.getItems().stream().map(item -> item.getRollCallId()).collect(Collectors.toList());
        Collection<RollCallEmployeeEntity> rollCallEmployees = this.rollCallEmployeeRepository.findByRollCallIdsAndEmployeeIds(rollCallIds, employeeIds);
        if (CollectionUtils.isEmpty(rollCallEmployees)) {
            return;
        }
        String tranId = unitWork.beginTransaction();
        try {
            Collection<RollCallEmployeeHistoryEntity> employeeHistories = new ArrayList<>();
            for (RollCallEmployeeEntity ee : rollCallEmployees) {
                // Each record must be named by one item with the same roll call id and employee
                // id. A returned record that no item pairs exactly aborts the whole batch.
                RollCallBatchEmployeeRoomActionCommand.RollCallReplyEmployeeCommandItem rollCallReplyEmployeeCommandItem = command.getItems().stream()
                        .filter(item -> item.getRollCallId().equals(ee.getRollCallId()) && item.getEmployeeId().equals(ee.getCalledEmployeeId()))
                        .findFirst().orElse(null);
                if (rollCallReplyEmployeeCommandItem == null) {
                    throw new BadTenantException("异常参数信息: rollCallStatus=null");
                }
                // The record's last room id wins when it is non-empty; otherwise the item's room
                // id is used. For example, an empty last room and item room "r9" give "r9".
                Collection<RollCallEmployeeHistoryEntity> histories = ee.reply(
                        RollCallType.Dispatch, StringUtils.hasLength(ee.getLastRoomId()) ? ee.getLastRoomId() : rollCallReplyEmployeeCommandItem.getRoomId(),
                        rollCallReplyEmployeeCommandItem.getCallStatus());
                employeeHistories.addAll(histories);
            }

            this.rollCallEmployeeHistoryRepository.batchInsert(employeeHistories);
            this.rollCallEmployeeRepository.batchUpdateStatusAndCId(rollCallEmployees);
            // Ids come from all items, including items whose records were not found, and
            // duplicates are removed.
            Collection<String> instantActiveDocIds = command.getItems().stream().map(item -> item.getInstantActiveDocId()).distinct().collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(instantActiveDocIds)) {
                this.instantActivityDataDocumentRepository.deleteAllById(instantActiveDocIds);
            }
            unitWork.commit(tranId);
        } catch (TenantExceptionAbstract ex) {
            unitWork.rollback(tranId);
            throw ex;
        } catch (Exception ex) {
            unitWork.rollback(tranId);
            throw new BadTenantException("确认点名信息-发生异常", ex);
        }
    }

    /**
     * @param command 创建命令参数
     * @return 返回已经匹配的人员集合
     */
    private List<RdEmployeeDocument> getMatchEmployees(CreateRollCallCommand command) {
        // Builds one employee search. It always applies the operator's scope, then narrows by
        // station, and returns an empty list early when station types match no station.
        SearchStream<RdEmployeeDocument> searchStream = this.entityStream.of(RdEmployeeDocument.class);
        // 1.1 判断操作人员是否有效
        if (command.getOperator() == null) {
            throw new BadTenantException(String.format("系统参数异常(planId=%s), 操作人员不能为空", command.getRollCallPlanId()));
        }
        // validate runs before the scope filter, so a malformed operator fails before any search.
        command.getOperator().validate();
        // 1.1 校验所属领域信息
        searchStream = DocumentScopeFilterUtils.basicFilterEmployee(searchStream
                , command.getOperator().getActionOrgInstitutional()
                , command.getOperator().getActionOrganizationId()
                , command.getOperator().getActionOrganizationName()
                , command.getSuperviseDepartIds());
        // 1.2 选择合适的岗位类型
        if (!CollectionUtils.isEmpty(command.getStationTypes())) {
            // With station types given, stations are searched first within the operator's scope;
            // their ids become the employee filter.
            SearchStream<RdSecurityStationDocument> securityStationDocumentSearchStream = this.entityStream.of(RdSecurityStationDocument.class);
            // 校验当前登录人员所属企业(租户)范围
            securityStationDocumentSearchStream = DocumentScopeFilterUtils.basicFilterStation(securityStationDocumentSearchStream
                    , command.getOperator().getActionOrgInstitutional()
                    , command.getOperator().getActionOrganizationId()
                    , command.getSuperviseDepartIds());
            // 匹配合适的岗位类型
            String[] stationTypes = command.getStationTypes().toArray(String[]::new);
            securityStationDocumentSearchStream = securityStationDocumentSearchStream
                    .filter((Predicate) RdSecurityStationDocument$.STATION_TYPES.in(stationTypes));
            // Optional station ids further narrow the stations that matched by type. For example,
            // types ["X"] with ids ["s1","s2"], where only s2 and s3 are of type X, leaves s2.
            if (!CollectionUtils.isEmpty(command.getSecurityStationIds())) {
                String[] stationIds = command.getSecurityStationIds().toArray(String[]::new);
                securityStationDocumentSearchStream = securityStationDocumentSearchStream
                        .filter(RdSecurityStationDocument$.ID.in(stationIds));
            }
            Collection<String> selectedStationIds = new HashSet<>();
            selectedStationIds = securityStationDocumentSearchStream.collect(Collectors.toList())
                    .stream().map(station -> station.getId())
                    .collect(Collectors.toList());
            // No station survives, so no employee can match and the empty list is returned without
            // running the employee query.
            if (CollectionUtils.isEmpty(selectedStationIds)) {
                // 不存在可选岗位信息，无需做任何操作
                return Collections.emptyList();
            }
            String[] stationIds = selectedStationIds.toArray(String[]::new);
            searchStream = searchStream.filter(RdEmployeeDocument$.SECURITY_STATION_ID.in(stationIds));
        } else if (!CollectionUtils.isEmpty(command.getSecurityStationIds())) {
            Collection<String> selectedStationIds = command.getSecurityStationIds();
            if (!CollectionUtils.isEmpty(selectedStationIds)) {
                String[] stationIds = selectedStationIds.toArray(String[]::new);
                searchStream = searchStream.filter(RdEmployeeDocument$.SECURITY_STATION_ID.in(stationIds));
            }
        }
        // The explicit limit caps results at 1,000,000 documents.
        return searchStream.limit(1000000L).collect(Collectors.toList());
    }

    /**
     * 获取有效的点名记录...
     *
     * @param data 传入数据
     * @return 返回有效的点名记录
     */
    private List<RollCallEmployeeEntity> getMatchValidBatchEmployees(Collection<String> data) {
        if (CollectionUtils.isEmpty(data)) {
            return Collections.emptyList();
        }
        Collection<RollCallEmployeeEntity> callEmployees = data.stream()
                .map(item -> jsonProvider.toObject(RollCallEmployeeEntity.class, item))
                .collect(Collectors.toList());
        // Distinct ids, so each roll call is looked up once even when it has many employee
        // records.
        Collection<Long> rollCallIds = callEmployees.stream().map(employee -> employee.getRollCallId()).distinct().collect(Collectors.toList());
        if (CollectionUtils.isEmpty(rollCallIds)) {
            return Collections.emptyList();
        }
        Collection<RollCallEntity> existRollCalls = this.rollCallRepository.getByIds(rollCallIds);
        Collection<Long> existsRollCallIds = existRollCalls.stream().map(rollCall -> rollCall.getId()).collect(Collectors.toList());
        Collection<Long> notExistRollCallIds = rollCallIds.stream()
                .filter(rollCallId -> !existsRollCallIds.stream().anyMatch(existingId -> existingId.equals(rollCallId)))
                .collect(Collectors.toList());
        int retryIndex = 0;
        // Each retry queries only the ids still missing and adds the found ones to
        // existsRollCallIds. The missing list is then recomputed against all original ids.
        while (notExistRollCallIds.size() > 0 && retryIndex < 10) {
            try {
                Thread.sleep(100L);
                logger.error("正在处理RollCall数据({}); 等待重试中...", notExistRollCallIds.stream().map(rollCallId -> String.valueOf(rollCallId)).collect(Collectors.joining(",")));
            } catch (Exception ignored) {
            }
            existRollCalls = this.rollCallRepository.getByIds(notExistRollCallIds);
            existsRollCallIds.addAll(existRollCalls.stream().map(rollCall -> rollCall.getId()).collect(Collectors.toList()));
            notExistRollCallIds = rollCallIds.stream()
                    .filter(rollCallId -> !existsRollCallIds.stream().anyMatch(existingId -> existingId.equals(rollCallId)))
                    .collect(Collectors.toList());
            retryIndex++;
        }
        Collection<Long> finalExistRollCalls = existsRollCallIds;
        // Matches each record's roll call id against the accumulated existing ids with equals, so
        // Long values compare by value.
        return callEmployees.stream()
                .filter(employee -> finalExistRollCalls.stream().anyMatch(existingId -> existingId.equals(employee.getRollCallId())))
                .collect(Collectors.toList());
    }
}
