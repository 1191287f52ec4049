/*
 * Handles room commands for the current tenant: creating a dispatch room, inviting more users into
 * it, closing it, and removing one user from it. Each command loads employee and tenant-user data
 * and builds a record per room user. It writes the room to a document store (RoomDocument) and to
 * a relational store (RoomRepository), inside a UnitWork transaction id that is rolled back when a
 * step throws. Room numbers come from a Redis counter kept per prefix and per day. Create and
 * invite queue Dispatch notify messages, and roll-call rooms also store activity records and
 * publish a Kafka message.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.open.document.domains.documents.InstantActivityDataDocument;
import com.synefen.tenant.open.document.domains.documents.NotifyMessageDocument;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument;
import com.synefen.tenant.open.document.domains.documents.RoomDocument;
import com.synefen.tenant.open.document.domains.documents.messages.RoomUserActiveMessageContentDocument;
import com.synefen.tenant.open.document.domains.repositories.InstantActivityDataDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.NotifyMessageDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdEmployeeDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RoomDocumentRepository;
import com.synefen.tenant.open.domains.entities.RoomEntity;
import com.synefen.tenant.open.domains.entities.RoomUserEntity;
import com.synefen.tenant.open.domains.entities.TenantUserView;
import com.synefen.tenant.open.domains.repositories.RoomRepository;
import com.synefen.tenant.open.domains.repositories.TenantUserViewRepository;
import com.synefen.tenant.open.domains.services.RoomService;
import com.synefen.tenant.open.domains.services.commands.CloseRoomCommand;
import com.synefen.tenant.open.domains.services.commands.CreateRoomCommand;
import com.synefen.tenant.open.domains.services.commands.CreateRoomCommandResponse;
import com.synefen.tenant.open.domains.services.commands.InviteRoomUserCommand;
import com.synefen.tenant.open.domains.services.commands.InviteRoomUserCommandResponse;
import com.synefen.tenant.open.domains.services.commands.RemoveUserCommand;
import com.synefen.tenant.bcx.infrastructures.TenantContext;
import com.synefen.tenant.bcx.infrastructures.TenantEmployeeContext;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.constants.KafkaConstants;
import com.synefen.tenant.bcx.infrastructures.components.IdWorker;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.bcx.infrastructures.configs.TenantSystemConfig;
import com.synefen.tenant.open.infrastructures.enums.DispatchReasonType;
import com.synefen.tenant.open.infrastructures.enums.InstantDataType;
import com.synefen.tenant.open.infrastructures.enums.NotifyMessageType;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.open.infrastructures.exceptions.UnAuthorizedTenantException;
import com.synefen.tenant.open.infrastructures.snapshoots.RoomDispatchSnapshoot;
import com.synefen.tenant.bcx.infrastructures.utils.StringUtil;
import com.google.common.collect.Lists;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Every collaborator arrives through the constructor and is held in a final field, so the instance
 * keeps no per-request state and each dispatch call works only on its own locals.
 */
@Service
public class RoomServiceImpl implements RoomService {

  private final static Logger logger = LoggerFactory.getLogger(RoomServiceImpl.class);
  /**
   * Employee records looked up by employee id; they supply the name, company, station, tenant user
   * id and fallback cid for each room user.
   */
  private final RdEmployeeDocumentRepository rdEmployeeDocumentRepository;
  /**
   * Receives the Dispatch notify messages built for invited users in create and invite.
   */
  private final NotifyMessageDocumentRepository notifyMessageDocumentRepository;

  /**
   * Document-side copy of each room with its embedded user list, which invite and remove edit in
   * place and then save back whole.
   */
  private final RoomDocumentRepository roomDocumentRepository;
  private final RoomRepository roomRepository;
  /**
   * Each call yields a fresh id, used for room users, notify messages and relational room-user
   * rows.
   */
  private final IdWorker idWorker;
  /**
   * Hands out the transaction id that must later be passed to commit or rollback.
   */
  private final UnitWork unitWork;
  /**
   * Holds the per-day room counter read and incremented by getNextId.
   */
  private final RedisTemplate redisTemplate;

  /**
   * Tenant user views carry the cid that overrides the employee's cid on create and is required on
   * invite.
   */
  private final TenantUserViewRepository tenantUserViewRepository;

  /**
   * Serialises the roll-call snapshot and is handed to NotifyMessageDocument.create to build
   * message bodies.
   */
  private final JsonProvider jsonProvider;
  private final KafkaTemplate kafkaTemplate;
  /**
   * Supplies the room number prefix used in both the Redis key and the room id.
   */
  private final TenantSystemConfig tenantSystemConfig;
  /**
   * Stores one Dispatch activity record per user of a roll-call room.
   */
  private final InstantActivityDataDocumentRepository instantActivityDataDocumentRepository;

  public RoomServiceImpl(RdEmployeeDocumentRepository rdEmployeeDocumentRepository, NotifyMessageDocumentRepository notifyMessageDocumentRepository, RoomDocumentRepository roomDocumentRepository,
                         RoomRepository roomRepository,
                         IdWorker idWorker,
                         UnitWork unitWork,
                         RedisTemplate redisTemplate,
                         TenantUserViewRepository tenantUserViewRepository,
                         JsonProvider jsonProvider, KafkaTemplate kafkaTemplate, TenantSystemConfig tenantSystemConfig, InstantActivityDataDocumentRepository instantActivityDataDocumentRepository) {
    this.rdEmployeeDocumentRepository = rdEmployeeDocumentRepository;
    this.notifyMessageDocumentRepository = notifyMessageDocumentRepository;
    this.roomDocumentRepository = roomDocumentRepository;

    this.roomRepository = roomRepository;
    this.idWorker = idWorker;
    this.unitWork = unitWork;
    this.redisTemplate = redisTemplate;
    this.tenantUserViewRepository = tenantUserViewRepository;
    this.jsonProvider = jsonProvider;
    this.kafkaTemplate = kafkaTemplate;
    this.tenantSystemConfig = tenantSystemConfig;
    this.instantActivityDataDocumentRepository = instantActivityDataDocumentRepository;
  }


  @Override
  public CreateRoomCommandResponse dispatch(CreateRoomCommand command) {
    // The caller must be a logged-in tenant user; the sponsor's employee id, organization and
    // supervise-department role are all taken from this model.
    TenantEmployeeContext.TenantUserModel userModel = TenantContext.getInstance().getUserContext().get();
    if (userModel == null) {
      throw new UnAuthorizedTenantException();
    }

    String tranId = unitWork.beginTransaction();
    // The room id is drawn from the Redis counter before the try block, so it is known for the
    // error log and for the response.
    Long roomId = getNextId();
    Collection<CreateRoomCommandResponse.CreateRoomCommandItem> roomItems = new ArrayList<>();
    try {
      // Employee ids come straight from the command; ids with no stored employee are handled per
      // user in addRoomUsers.
      Collection<String> employeeIds =
        command.getRoomUsers()
          .stream()
          .map(ix -> ix.getEmployeeId())
          .collect(Collectors.toList());


      Collection<RdEmployeeDocument> employeeDocuments =
        rdEmployeeDocumentRepository.findAllById(employeeIds);

      Collection<RoomDocument.RoomUserDocument> roomUserDocuments = new ArrayList<>();
      Collection<NotifyMessageDocument> notifyMessageDocuments = new ArrayList<>();

      RoomEntity room = RoomEntity.create(roomId,
        command.getCommunicatedType(),
        command.getYardmanType(),
        userModel.getEmployeeId(),
        userModel.getOrganizationId(),
        command.getReferenceType(),
        command.getReferenceNumber(),
        command.getDeskType());


      // Several employees can share one tenant user id, so the ids are de-duplicated before the
      // bulk lookup.
      Collection<String> tenantUserIds = employeeDocuments.stream().map(ix -> ix.getTenantUserId()).distinct().collect(Collectors.toList());
      Collection<TenantUserView> tenantUserViews = tenantUserViewRepository.getAllByIds(tenantUserIds);


      // Fills the relational room, the document user list and the notify messages in one pass,
      // keeping the command's user order; it throws on the first non-sponsor whose employee record
      // is missing.
      command
        .getRoomUsers()
        .forEach(ru -> addRoomUsers(notifyMessageDocuments,
          employeeDocuments,
          roomUserDocuments,
          room,
          tenantUserViews,
          ru, userModel));

      // Rejects the whole room before anything is saved if any user lacks a Tencent user id.
      handleInvalidRoomUsers(roomUserDocuments);

      RoomDocument document = RoomDocument.create(roomId,
        room.getDeskType(),
        room.getOrganizationId(),
        room.getEmployeeId(),
        room.getCommunicatedType(),
        room.getYardmanType(),
        room.getReferenceType(),
        room.getReferenceNumber(),
        roomUserDocuments
      );


      // Notify messages and the room document are saved before the relational insert, and all
      // three run before the commit at the end.
      notifyMessageDocumentRepository.saveAll(notifyMessageDocuments);
      roomDocumentRepository.save(document);
      roomRepository.insert(room);

      // Roll-call rooms also record, for each user, that they were dispatched; the room id becomes
      // the activity reference number and the room's reference number is kept as the roll-call id.
      if (room.getReferenceType() == DispatchReasonType.RollCall) {
        String referenceNumber = String.valueOf(room.getId());
        String rollCallId = room.getReferenceNumber();

        Collection<InstantActivityDataDocument> activityDataDocuments =
          roomUserDocuments.stream().map(ii -> InstantActivityDataDocument.create(
            InstantDataType.Dispatch,
            referenceNumber,
            ii.getEmployeeId(),
            rollCallId
            )
          ).collect(Collectors.toList());


        instantActivityDataDocumentRepository.saveAll(activityDataDocuments);


        // Publishing is best effort: any exception while building or sending the snapshot is only
        // logged, so a send failure neither rolls back the room nor fails the call.
        try {
          RoomDispatchSnapshoot roomDispatchPoJo = RoomDispatchSnapshoot.create(room.getId(),
            room.getReferenceType(),
            room.getReferenceNumber(),
            roomUserDocuments.stream().map(ii -> ii.getEmployeeId()).collect(Collectors.toList())
          );

          String rollCallRoomJson = jsonProvider.getJson(roomDispatchPoJo);
          // The message key is the roll-call reference number, and the partition is derived from
          // that key by KafkaConstants.calculatePartition.
          String rollCallRoomJsonKey = String.valueOf(roomDispatchPoJo.getReferenceNumber());
          int partition = KafkaConstants.calculatePartition(rollCallRoomJsonKey);

          kafkaTemplate.send("dispatch.roll.call.room.employee.topic-v2", partition,
            rollCallRoomJsonKey, rollCallRoomJson);
        } catch (Exception ex) {
          logger.error("Failed to dispatch TOPIC_DISPATCH_ROLL_CALL_EMPLOYEE_ROOM({}) message to topic",
            roomId, ex);
        }

      }

      // The response is built only after a successful commit; if the commit throws, the catch
      // below rolls back and rethrows.
      unitWork.commit(tranId);

      // One response item per room user, carrying the cid chosen in addRoomUsers, which may be a
      // placeholder for a sponsor with no employee record.
      roomItems = roomUserDocuments.stream()
          .map(ii -> {
            CreateRoomCommandResponse.CreateRoomCommandItem commandItem = CreateRoomCommandResponse.CreateRoomCommandItem.create(
                ii.getEmployeeId(),
                ii.getTenantUserId(),
                ii.getCid());
            return commandItem;
          })
          .collect(Collectors.toList());
    } catch (Exception ex) {
      unitWork.rollback(tranId);
      throw ex;
    }
    return CreateRoomCommandResponse.create(roomId, roomItems);
  }

  @Override
  public InviteRoomUserCommandResponse dispatch(InviteRoomUserCommand command) {
    TenantEmployeeContext.TenantUserModel userModel = TenantContext.getInstance().getUserContext().get();
    if (userModel == null) {
      throw new UnAuthorizedTenantException();
    }
    // The room must exist in the document store; its stored user list is what new invitees are
    // checked against.
    Optional<RoomDocument> roomDocumentOptional = roomDocumentRepository.findById(command.getRoomId());

    if(!roomDocumentOptional.isPresent()){
      throw new NoFoundTenantException("房间无效!");
    }

    String tranId = unitWork.beginTransaction();
    RoomDocument roomDocument = roomDocumentOptional.get();
    Collection<InviteRoomUserCommandResponse.InviteUsersCommandResponseItem> roomUserItems = new ArrayList<>();
    try {
      Collection<String> employeeIds =
          command.getRoomUsers()
              .stream()
              .map(ix -> ix.getEmployeeId())
              .collect(Collectors.toList());


      Collection<RdEmployeeDocument> employeeDocuments =
          rdEmployeeDocumentRepository.findAllById(employeeIds);

      Collection<RoomDocument.RoomUserDocument> roomUserDocuments = new ArrayList<>();
      Collection<NotifyMessageDocument> notifyMessageDocuments = new ArrayList<>();
      Collection<String> tenantUserIds = employeeDocuments.stream().map(ix -> ix.getTenantUserId()).distinct().collect(Collectors.toList());
      Collection<TenantUserView> tenantUserViews = tenantUserViewRepository.getAllByIds(tenantUserIds);

      // Each invitee must have both an employee record and a tenant user view, otherwise
      // addInviteRoomUsers throws and the transaction is rolled back.
      for(InviteRoomUserCommand.InviteUserCommandItem ru:command.getRoomUsers()){
        addInviteRoomUsers(notifyMessageDocuments,
            employeeDocuments,
            roomUserDocuments,
            roomDocument,
            tenantUserViews,
            ru,
            userModel.getTencentUserId());
      }

      // Any invitee without a Tencent user id makes the whole invite fail; invitees are never
      // sponsors here, so the error lists them as dispatched users.
      handleInvalidRoomUsers(roomUserDocuments);

      // Keeps only invitees whose employee id is not yet in the room; for example, a room with A
      // and B invited with B and C gives just C, and an empty room keeps every invitee.
      Collection<RoomDocument.RoomUserDocument> newInviteRoomUserDoc = roomUserDocuments.stream()
          .filter(ix -> roomDocument.getRoomUsers().stream().allMatch(rd -> !rd.getEmployeeId().equals(ix.getEmployeeId())))
          .collect(Collectors.toList());
      /// 如果邀请的人员存在, 则无需在执行更新操作
      if (!CollectionUtils.isEmpty(newInviteRoomUserDoc)) {
        roomDocument.getRoomUsers().addAll(newInviteRoomUserDoc);
        roomDocumentRepository.save(roomDocument);
      }

      // Relational rows are created only for the new invitees, each with a fresh id, the sponsor
      // flag carried over from the document entry and false as the last argument.
      Collection<RoomUserEntity> roomUserEntities = newInviteRoomUserDoc.stream()
          .map(ix -> RoomUserEntity.create(
              command.getRoomId(),
              idWorker.getNextId(),
              ix.getEmployeeId(),
              ix.getTenantUserId(),
              ix.getCid(),
              ix.getEmployeeName(),
              ix.getOrganizationId(),
              ix.getOrganizationName(),
              ix.getTencentUserId(),
              ix.getSecurityStationId(),
              ix.getSecurityStationName(),
              ix.getSuperviseDepartId(),
              ix.isSponsor(),
              false))
          .collect(Collectors.toList());
      //添加参加人
      roomRepository.addRoomUsers(roomUserEntities);
      // 添加通知消息
      notifyMessageDocumentRepository.saveAll(notifyMessageDocuments);

      unitWork.commit(tranId);

      // The response lists every invitee, whether newly added or already present.
      roomUserItems = roomUserDocuments.stream()
          .map(ii -> {
            InviteRoomUserCommandResponse.InviteUsersCommandResponseItem commandItem = InviteRoomUserCommandResponse.InviteUsersCommandResponseItem.create(
                ii.getEmployeeId(),
                ii.getEmployeeName(),
                ii.getTenantUserId(),
                ii.getCid());
            return commandItem;
          })
          .collect(Collectors.toList());
    } catch (Exception ex) {
      unitWork.rollback(tranId);
      throw ex;
    }


    return InviteRoomUserCommandResponse.create(command.getRoomId(),roomUserItems);
  }

  @Override
  public void dispatch(CloseRoomCommand command) {
    // Closing needs no logged-in user model; the command's organization id must match the room's,
    // ignoring case, or the close is refused.
    Optional<RoomDocument> roomDocumentOptional = roomDocumentRepository.findById(command.getId());

    if(!roomDocumentOptional.isPresent()){
      throw new NoFoundTenantException("该房间无效");
    }

    RoomDocument document = roomDocumentOptional.get();

    if(!command.getOrganizationId().equalsIgnoreCase(document.getOrganizationId())){
      throw new NoFoundTenantException("该企业未创建该房间");
    }

    // The document-side leave is saved outside any transaction, so it stays in effect even if the
    // relational update below fails.
    document.leave();
    roomDocumentRepository.save(document);

    // A room missing from the relational store is skipped silently once the document has been
    // updated.
    RoomEntity room = roomRepository.getById(command.getId());
    if (room != null) {
      String tranId = unitWork.beginTransaction();
      try {
        room.leave();
        roomRepository.update(room);
        unitWork.commit(tranId);
      } catch (Exception ex) {
        // Relational failures are rolled back and only logged, so the caller still sees the close
        // succeed.
        unitWork.rollback(tranId);
        logger.error("解散房间发生异常:{}", ex);
      }
    }
  }


  @Override
  public void dispatch(RemoveUserCommand command) {
    Optional<RoomDocument> roomDocumentOptional = roomDocumentRepository.findById(command.getRoomId());
    if(!roomDocumentOptional.isPresent()){
      throw new NoFoundTenantException("该房间无效");
    }
    RoomDocument roomDocument = roomDocumentOptional.get();
    // A room with no users cannot hold the user being removed, so it is reported as invalid.
    if(CollectionUtils.isEmpty(roomDocument.getRoomUsers())){
      throw new NoFoundTenantException("该房间无效，无参会人员");
    }

    Collection<RoomDocument.RoomUserDocument> roomUserDocuments = roomDocument.getRoomUsers();
    // Users are matched by Tencent user id; if several entries share that id, only the first one
    // is removed from the document.
    boolean anyMatch = roomUserDocuments.stream()
        .anyMatch(ix -> ix.getTencentUserId().equals(command.getTencentUserId()));
    if(!anyMatch){
      throw new NoFoundTenantException("该人员不在会议房间内");
    }

    Optional<RoomDocument.RoomUserDocument> roomUserOptional = roomUserDocuments.stream().filter(ix -> ix.getTencentUserId().equals(command.getTencentUserId())).findFirst();

    if(roomUserOptional.isPresent()){
      String transId =  unitWork.beginTransaction();
      try {
        // The relational removal runs first; if it or the document save throws, the transaction is
        // rolled back and the exception rethrown.
        roomRepository.removeUsers(command.getRoomId(), Lists.newArrayList(command.getTencentUserId()));

        // roomUserDocuments is the document's own user list, so removing from it changes the
        // document that is saved next.
        roomUserDocuments.remove(roomUserOptional.get());
        roomDocumentRepository.save(roomDocument);
        unitWork.commit(transId);
      } catch (Exception ex) {
        unitWork.rollback(transId);
        logger.error("移除人员异常：{}",ex);
        throw ex;
      }
    }
  }

  /**
   * Builds a room id as "1" + prefix + MMdd + the day's counter left-padded to three characters;
   * with prefix 8, date 0315 and counter 123, finalValue is "0315123" and the id is 180315123.
   */
  private Long getNextId() {

    String prefixRoomNo = tenantSystemConfig.getPrefixRoomNo();
    // A new SimpleDateFormat is made on each call because the class is not thread-safe; it formats
    // the server's current local date.
    SimpleDateFormat dateFormat = new SimpleDateFormat("MMdd");
    String value = dateFormat.format(new Date());
    // The date in the key gives each day its own counter, so numbering restarts for every day and
    // prefix.
    String key = String.format("room-%s-%s", prefixRoomNo, value);

    // Redis INCR is atomic, so concurrent callers on the same day receive different counter
    // values.
    Long incValue = redisTemplate.opsForValue().increment(key);

    // Only the first increment of a key sets its expiry, so each day's counter is removed two days
    // after it was first used.
    if (incValue == 1) {
      redisTemplate.expire(key, 2, TimeUnit.DAYS);
    }

    String finalValue = value.concat(StringUtil.leftPad(incValue.toString(), 3));

    // Long.parseLong throws NumberFormatException if the configured prefix contains anything but
    // digits.
    return Long.parseLong(String.format("1%s%s", prefixRoomNo, finalValue));
  }

  /**
   * Throws BadTenantException when any room user has a null or empty Tencent user id; returns
   * normally when every user has one.
   */
  private void handleInvalidRoomUsers(Collection<RoomDocument.RoomUserDocument> roomUserDocuments) {
    Collection<RoomDocument.RoomUserDocument> invalidRoomUsers =
      roomUserDocuments.stream()
        .filter(ix -> !StringUtils.hasLength(ix.getTencentUserId()))
        .collect(Collectors.toList());
    if (!CollectionUtils.isEmpty(invalidRoomUsers)) {
      // A sponsor without a Tencent id lacks dispatch rights, so the error names the first such
      // sponsor instead of listing everyone.
      if (invalidRoomUsers.stream().anyMatch(ix -> ix.isSponsor())) {
        throw new BadTenantException(String.format("该用户(%s)无调度权限", invalidRoomUsers.stream().filter(ix -> ix.isSponsor()).map(ix -> ix.getEmployeeName()).findFirst().get()));
      }

      // Otherwise every offending user is listed as organization-name(role), separated by
      // semicolons, with the role text distinguishing dispatch desk from dispatched user.
      String dispatchedUserNames = invalidRoomUsers
        .stream()
        .map(ii ->
          String.format("%s-%s(%s)",
            ii.getOrganizationName(),
            ii.getEmployeeName(),
            (ii.isSponsor() ? "调度台" : "被调度人")
          ))
        .collect(Collectors.joining(";"));


      if (StringUtils.hasLength(dispatchedUserNames)) {
        throw new BadTenantException(String.format(
          "%s 未登入过app, 因此, 无法进行调度",
          dispatchedUserNames
        ));
      }
    }
  }

  /**
   * Adds one command user to the relational room and to the document user list, and queues a
   * notify message when the user is not the sponsor.
   */
  private void addRoomUsers(Collection<NotifyMessageDocument> notifyMessageDocuments,
                            Collection<RdEmployeeDocument> employeeDocuments,
                            Collection<RoomDocument.RoomUserDocument> roomUserDocuments,
                            RoomEntity room,
                            Collection<TenantUserView> tenantUserViews,
                            CreateRoomCommand.CreateRoomUserCommand ru,
                            TenantEmployeeContext.TenantUserModel userModel) {
    Optional<RdEmployeeDocument> employeeDocumentOptional = employeeDocuments
      .stream()
      .filter(ix -> ix.getId().equals(ru.getEmployeeId()))
      .findFirst();

    // "#" marks fields left unset when a sponsor has no stored employee record.
    String employeeName = "#";
    String companyName = "#";
    String stationName = "#";
    String cid = "#";
    String tenantUserId = "#";

    if (employeeDocumentOptional.isPresent()) {
      RdEmployeeDocument employeeDocument = employeeDocumentOptional.get();
      employeeName = employeeDocument.getName();
      companyName = employeeDocument.getCompanyName();
      stationName = employeeDocument.getSecurityStationName();
      tenantUserId = employeeDocument.getTenantUserId();

      Optional<TenantUserView> selectedTenantUserViewOptional = tenantUserViews.stream().filter(tu -> tu.getId().equalsIgnoreCase(employeeDocument.getTenantUserId())).findFirst();

      // The employee's own cid is the default, replaced by the tenant user view's cid only when
      // that one is non-empty.
      cid = employeeDocument.getCId();

      if(selectedTenantUserViewOptional.isPresent() && !StringUtil.isEmpty(selectedTenantUserViewOptional.get().getCid())){
        cid = selectedTenantUserViewOptional.get().getCid();
      }
    } else if (!ru.isSponsor()) {
      throw new BadTenantException(String.format("找不到该用户:%s", ru.getEmployeeId()));
    }else{
      cid = "Sponsor调度人无需Cid";
    }

    // An empty cid from both sources becomes "-".
    if(StringUtil.isEmpty(cid)){
      cid = "-";
    }

    // The logged-in operator's Tencent id, used as the sender of each notify message.
    String tencentUserId = userModel.getTencentUserId();
    boolean isSuperviseDepartRole = false;
    // Only the sponsor entry takes the operator's supervise-department role; every other user gets
    // false.
    if (ru.isSponsor()) {
      isSuperviseDepartRole = userModel.isSuperviseDepartRole();
    }

    // The user's own Tencent id and organization come from the command item, while names and
    // station come from the employee record or stay "#".
    room.addUser(idWorker.getNextId(),
      ru.getEmployeeId(),
      tenantUserId,
      employeeName,
      ru.getOrganizationId(),
      companyName,
      ru.getTencentUserId(),
      ru.getSecurityStationId(),
      stationName,
      ru.getSuperviseDepartId(),
      cid,
      ru.isSponsor(),
      isSuperviseDepartRole);


    roomUserDocuments.add(RoomDocument.RoomUserDocument.create(ru.getEmployeeId(),
      tenantUserId,
      employeeName,
      ru.getOrganizationId(),
      companyName,
      ru.getTencentUserId(),
      ru.getSecurityStationId(),
      stationName,
      ru.getSuperviseDepartId(),
      cid,
      ru.isSponsor()
    ));

    // The sponsor gets no notification; each other user gets one Dispatch message, with the
    // message content id reused as the message's id and the room id as its room number.
    if (!ru.isSponsor()) {
      RoomUserActiveMessageContentDocument data = RoomUserActiveMessageContentDocument.create(
        idWorker.getNextId(),
        tencentUserId,
        ru.getEmployeeId(),
        ru.getTencentUserId(),
        employeeName,
        ru.getOrganizationId(),
        String.valueOf(room.getId()),
        room.getCommunicatedType(),
        room.getYardmanType());
      NotifyMessageDocument messageDocument = NotifyMessageDocument.create(
        jsonProvider,
        NotifyMessageType.Dispatch,
        String.valueOf(data.getId()),
        String.valueOf(data.getRoomNo()),
        ru.getEmployeeId(),
        data);

      notifyMessageDocuments.add(messageDocument);
    }

  }

  /**
   * Unlike addRoomUsers, an invitee must have both an employee record and a tenant user view, no
   * placeholders are used, and the invitee is always stored as a non-sponsor.
   */
  private void addInviteRoomUsers(Collection<NotifyMessageDocument> notifyMessageDocuments,
                                  Collection<RdEmployeeDocument> employeeDocuments,
                                  Collection<RoomDocument.RoomUserDocument> roomUserDocuments,
                                  RoomDocument room,
                                  Collection<TenantUserView> tenantUserViews,
                                  InviteRoomUserCommand.InviteUserCommandItem ru,
                                  String tencentUserId) {
    RdEmployeeDocument document = employeeDocuments
        .stream()
        .filter(ix -> ix.getId().equals(ru.getEmployeeId()))
        .findFirst().orElse(null);
      if(document == null){
        throw new BadTenantException(String.format("找不到该用户:%s", ru.getEmployeeId()));
      }

      String employeeName = document.getName();
      String companyName = document.getCompanyName();
      String stationName = document.getSecurityStationName();
      String tenantUserId = document.getTenantUserId();

      TenantUserView selectedTenantUserView = tenantUserViews.stream().filter(tu -> tu.getId().equalsIgnoreCase(document.getTenantUserId())).findFirst().orElse(null);
      if(selectedTenantUserView == null){
        throw new BadTenantException(String.format("系统异常, 请联系用户(%s) 登入APP后在重新调度", document.getName()));
      }

      // The cid is taken from the tenant user view as is, without the empty-value fallback used on
      // create.
      String cid = selectedTenantUserView.getCid();

      roomUserDocuments.add(RoomDocument.RoomUserDocument.create(ru.getEmployeeId(),
          tenantUserId,
          employeeName,
          ru.getOrganizationId(),
          companyName,
          ru.getTencentUserId(),
          ru.getSecurityStationId(),
          stationName,
          ru.getSuperviseDepartId(),
          cid,
          false
      ));

      // One id serves both as the notify message id and as the id inside its content.
      Long id = idWorker.getNextId();

      notifyMessageDocuments.add(NotifyMessageDocument.create(
          jsonProvider,
          NotifyMessageType.Dispatch,
          String.valueOf(id),
          String.valueOf(room.getId()),
          ru.getEmployeeId(),
          RoomUserActiveMessageContentDocument.create(
              id,
              tencentUserId,
              ru.getEmployeeId(),
              ru.getTencentUserId(),
              employeeName,
              ru.getOrganizationId(),
              String.valueOf(room.getId()),
              room.getCommunicatedType(),
              room.getYardmanType()
          ))
      );
  }
}
