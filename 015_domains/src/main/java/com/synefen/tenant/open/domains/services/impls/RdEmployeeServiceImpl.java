/*
 * Applies employee commands to two stores that are kept in step: a relational employee repository
 * and a document repository that is searched through EntityStream. Each dispatch overload handles
 * one command type. Four of the six overloads wrap their relational writes in a UnitWork
 * transaction: they begin it, commit it, and on any exception roll back and rethrow. Creating a
 * synced employee parses JSON into an entity, fills in default enum values, gathers the related
 * community-user, data-scope and company documents, builds and saves the employee document, and
 * then upserts the entity. Device-binding sync events go through doExecuteSync, which loads the
 * matching documents once, lets a callback change each entity and its document together, then
 * saves both in batches.
 */
package com.synefen.tenant.open.domains.services.impls;

import com.synefen.tenant.open.document.domains.documents.RdCommunityUserDocument;
import com.synefen.tenant.open.document.domains.documents.RdCommunityUserDocument$;
import com.synefen.tenant.open.document.domains.documents.RdCompanyDocument;
import com.synefen.tenant.open.document.domains.documents.RdDispatchDataScopeDocument;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument;
import com.synefen.tenant.open.document.domains.documents.RdEmployeeDocument$;
import com.synefen.tenant.open.document.domains.repositories.RdCompanyDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdDispatchDataScopeDocumentRepository;
import com.synefen.tenant.open.document.domains.repositories.RdEmployeeDocumentRepository;
import com.synefen.tenant.open.domains.dtos.UpdateEmployeeLocationDTO;
import com.synefen.tenant.open.domains.entities.RdEmployeeEntity;
import com.synefen.tenant.open.domains.readers.RdCompositedReader;
import com.synefen.tenant.open.domains.repositories.AttendanceRepository;
import com.synefen.tenant.open.domains.repositories.RdEmployeeRepository;
import com.synefen.tenant.open.domains.repositories.RdSecurityStationPersonRepository;
import com.synefen.tenant.open.domains.services.RdEmployeeService;
import com.synefen.tenant.open.domains.services.commands.BatchUpdateEmployeeLocationCommand;
import com.synefen.tenant.open.domains.services.commands.CleanNonUsedEmployeeCommand;
import com.synefen.tenant.open.domains.services.commands.CreateEmployeeSyncCommand;
import com.synefen.tenant.open.domains.services.commands.CreateSyncEmployeeCommand;
import com.synefen.tenant.open.domains.services.commands.RefreshEmployeeStationCommand;
import com.synefen.tenant.open.domains.services.commands.UpdateLatLonCommand;
import com.synefen.tenant.open.domains.utils.RdEmployeeEntityUtils;
import com.synefen.tenant.bcx.infrastructures.UnitWork;
import com.synefen.tenant.bcx.infrastructures.components.JsonProvider;
import com.synefen.tenant.open.infrastructures.enums.DutySignInType;
import com.synefen.tenant.open.infrastructures.enums.EmploymentStatus;
import com.synefen.tenant.open.infrastructures.enums.OccupationType;
import com.synefen.tenant.open.infrastructures.enums.RealNameAuthenticatedStatus;
import com.synefen.tenant.open.infrastructures.enums.UserCheckedStatus;
import com.synefen.tenant.bcx.infrastructures.exceptions.BadTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NoFoundTenantException;
import com.synefen.tenant.bcx.infrastructures.exceptions.NotSupportTenantException;
import com.redis.om.spring.search.stream.EntityStream;
import com.redis.om.spring.search.stream.SearchStream;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.data.geo.Point;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class RdEmployeeServiceImpl implements RdEmployeeService {
    /**
     * Transaction boundary: the id returned by beginTransaction must be passed to commit or
     * rollback.
     */
    private final UnitWork unitWork;
    private final RdEmployeeRepository rdEmployeeRepository;
    private final RdEmployeeDocumentRepository rdEmployeeDocumentRepository;
    private final RdSecurityStationPersonRepository rdSecurityStationPersonRepository;
    private final JsonProvider jsonProvider;
    private final AttendanceRepository attendanceRepository;
    private final RdCompositedReader compositedReader;
    /**
     * Used to look up EntityStream and several document repositories at call time inside the
     * CreateSyncEmployeeCommand handler.
     */
    private final BeanFactory beanFactory;
    /**
     * Used by the station-expiry handler to query employee documents by station id.
     */
    private final EntityStream entityStream;

    public RdEmployeeServiceImpl(UnitWork unitWork,
                                 RdEmployeeRepository rdEmployeeRepository,
                                 RdEmployeeDocumentRepository rdEmployeeDocumentRepository,
                                 RdSecurityStationPersonRepository rdSecurityStationPersonRepository,
                                 JsonProvider jsonProvider,
                                 AttendanceRepository attendanceRepository,
                                 RdCompositedReader compositedReader,
                                 BeanFactory beanFactory, EntityStream entityStream) {
        this.unitWork = unitWork;
        this.rdEmployeeRepository = rdEmployeeRepository;
        this.rdEmployeeDocumentRepository = rdEmployeeDocumentRepository;
        this.rdSecurityStationPersonRepository = rdSecurityStationPersonRepository;
        this.jsonProvider = jsonProvider;
        this.attendanceRepository = attendanceRepository;
        this.compositedReader = compositedReader;
        this.beanFactory = beanFactory;
        this.entityStream = entityStream;
    }

    @Override
    public void dispatch(UpdateLatLonCommand command) {
        // Only the employee document is changed here; the relational entity is left untouched, and
        // a missing document raises NoFoundTenantException.
        RdEmployeeDocument document = this.rdEmployeeDocumentRepository.findById(command.getEmployeeId())
                .orElseThrow(() -> new NoFoundTenantException(String.format("找不到职员(%s)", command.getEmployeeId())));
        // Point takes x then y, so longitude goes first and latitude second.
        document.changeLonLat(new Point(command.getLongitude(), command.getLatitude()));
        this.rdEmployeeDocumentRepository.save(document);
    }

    @Override
    public void dispatch(CreateEmployeeSyncCommand command) {
        // Only DeviceBound and SecurityStationExpired do work; OrgPurse and DutyStatusChanged
        // throw NotSupportTenantException. Any other constant falls through the switch and does
        // nothing, and a null sync type throws NullPointerException.
        switch (command.getSyncType()) {
            case OrgPurse:
                throw new NotSupportTenantException(String.format("暂不支持该功能, 通过创建房间的时候验证联动值的方式进行验证"));
            case DeviceBound:
                // The payload is cast without a check, so its element type must match the sync
                // type or a ClassCastException appears once the handler reads the elements.
                this.dispatch_deviceBound_handler((Collection<CreateEmployeeSyncCommand.DeviceBoundChangedEventCommand>) command.getData());
                break;
            case DutyStatusChanged:
                throw new NotSupportTenantException(String.format("对于如此频繁更新的操作, 暂时不支持实时同步到数据库"));
            case SecurityStationExpired:
                this.dispatch_securityStationExpired_handler((Collection<CreateEmployeeSyncCommand.SecurityStationExpiredSyncCommand>) command.getData());
                break;
        }
    }

    @Override
    public void dispatch(RefreshEmployeeStationCommand command) {
        String tranId = unitWork.beginTransaction();
        try {
            //# 重新刷新当前属地内的岗位信息
            this.rdSecurityStationPersonRepository.refreshEmployeeStationByEmployeeIds(command.getEmployeeIds());
            unitWork.commit(tranId);
        } catch (Exception ex) {
            unitWork.rollback(tranId);
            // Rethrown after rollback so the caller still sees the failure.
            throw ex;
        }
    }

    @Override
    public void dispatch(CreateSyncEmployeeCommand command) {
        String tranId = unitWork.beginTransaction();
        try {
            RdEmployeeEntity employee = jsonProvider.toObject(RdEmployeeEntity.class, command.getContent());
            // A null result from the JSON parser is treated as a bad data format rather than
            // passed on.
            if (employee == null) {
                throw new BadTenantException(String.format("无效数据格式:%s", command.getContent()));
            }
            // Fills in defaults for enum fields that are missing from the JSON; for example,
            // content with no status is stored as OnJob with duty status None.
            if (employee.getStatus() == null) {
                employee.setStatus(EmploymentStatus.OnJob);
            }
            if (employee.getDutyStatus() == null) {
                employee.setDutyStatus(DutySignInType.None);
            }
            if (employee.getOccupationType() == null) {
                employee.setOccupationType(OccupationType.Normal);
            }
            if (employee.getCheckedStatus() == null) {
                employee.setCheckedStatus(UserCheckedStatus.None);
            }
            if (employee.getAuthenticatedStatus() == null) {
                employee.setAuthenticatedStatus(RealNameAuthenticatedStatus.UnAuthenticated);
            }

            Collection<RdDispatchDataScopeDocument> dataScopeDocuments = new ArrayList<>();
            Collection<RdCommunityUserDocument> communityUserDocuments = new ArrayList<>();
            Collection<RdCompanyDocument> proprietorCompanyDocuments = new ArrayList<>();

            // The marker "#1", compared without regard to case, skips every lookup, so the three
            // collections stay empty. A null station id still enters the block, because
            // equalsIgnoreCase(null) is false, and so still searches community users.
            if (!"#1".equalsIgnoreCase(employee.getSecurityStationId())) {
                //# 业主的处理
                //# 默认属地的处理
                EntityStream entityStream = beanFactory.getBean(EntityStream.class);
                SearchStream<RdCommunityUserDocument> searchStream = entityStream.of(RdCommunityUserDocument.class);
                searchStream = searchStream.filter(RdCommunityUserDocument$.TENANT_USER_ID.eq(employee.getTenantUserId()));

                communityUserDocuments = searchStream.collect(Collectors.toList());
                // The data-scope lookup is skipped for a null station id, and a station with no
                // scope document leaves the data-scope and company lists empty.
                RdDispatchDataScopeDocument dispatchDataScopeDocument = employee.getSecurityStationId() == null ? null : beanFactory.getBean(RdDispatchDataScopeDocumentRepository.class)
                        .findById(employee.getSecurityStationId()).orElse(null);

                if (dispatchDataScopeDocument != null) {
                    // This replaces the empty list with an immutable one-element collection.
                    dataScopeDocuments = Collections.singleton(dispatchDataScopeDocument);
                    Collection<String> orgIds = dispatchDataScopeDocument.getScopes();
                    // The scope values are used as company ids, and only the companies that are
                    // found are added.
                    if (!CollectionUtils.isEmpty(orgIds)) {
                        Collection<RdCompanyDocument> companyDocuments = beanFactory.getBean(RdCompanyDocumentRepository.class).findAllById(orgIds);
                        proprietorCompanyDocuments.addAll(companyDocuments);
                    }
                }
            }

            // The collections gathered above are handed over so the document can be assembled
            // without further lookups for these relations.
            RdEmployeeDocument document = RdEmployeeEntityUtils.toDocument(employee, false,
                    rdEmployeeDocumentRepository, attendanceRepository, compositedReader, beanFactory,
                    communityUserDocuments,
                    dataScopeDocuments,
                    proprietorCompanyDocuments
            );
            if (document == null) {
                throw new BadTenantException(String.format("职员数据-数据库解析异常:id=%s;name=%s;", employee.getId(), employee.getName()));
            }

            // The document is saved before the relational write, inside the same try block.
            this.rdEmployeeDocumentRepository.save(document);
            // Upsert: an existing record found by id is updated, otherwise the entity is inserted.
            if (this.rdEmployeeRepository.getByNoPkId(employee.getId()) != null) {
                this.rdEmployeeRepository.update(employee);
            } else {
                this.rdEmployeeRepository.insert(employee);
            }
            unitWork.commit(tranId);
        } catch (Exception ex) {
            unitWork.rollback(tranId);
            throw ex;
        }
    }

    @Override
    public int dispatch(CleanNonUsedEmployeeCommand command) {
        int affectedCount = 0;
        // Document deletion runs before the transaction begins, so it lies outside the
        // commit/rollback bracket below.
        this.rdEmployeeDocumentRepository.deleteAllById(command.getIds());
        String tranId = unitWork.beginTransaction();
        try {
            // The count comes from the repository and is returned only when the commit succeeds; a
            // failure rethrows instead.
            affectedCount = this.rdEmployeeRepository.deleteNonUsedRecords(command.getIds());
            unitWork.commit(tranId);
        } catch (Exception ex) {
            unitWork.rollback(tranId);
            throw ex;
        }
        return affectedCount;
    }

    @Override
    public void dispatch(BatchUpdateEmployeeLocationCommand command) {
        String tranId = unitWork.beginTransaction();
        try {
            // Each requested location becomes one DTO, built with the JSON provider together with
            // its id, sign-in type and coordinates.
            Collection<UpdateEmployeeLocationDTO> locationDTOS = command.getLocations().stream().map(ii -> UpdateEmployeeLocationDTO.create(ii.getId(), ii.getSignInType(), ii.getLon(), ii.getLat(), jsonProvider))
                    .collect(Collectors.toList());
            // Only the relational store is updated here; the employee documents are not touched.
            this.rdEmployeeRepository.batchUpdateLocations(locationDTOS);
            unitWork.commit(tranId);
        } catch (Exception ex) {
            unitWork.rollback(tranId);
            throw ex;
        }
    }

    private void dispatch_deviceBound_handler(Collection<CreateEmployeeSyncCommand.DeviceBoundChangedEventCommand> eventCommands) {
        // A null or empty event list is a no-op.
        if (CollectionUtils.isEmpty(eventCommands)) {
            return;
        }
        Collection<String> employeeIds = eventCommands.stream().map(ii -> ii.getEmployeeId()).collect(Collectors.toList());

        // Page 0 with size Integer.MAX_VALUE loads every matching employee in a single page.
        Collection<RdEmployeeEntity> employees = this.rdEmployeeRepository.getByPage(employeeIds, 0, Integer.MAX_VALUE);
        this.doExecuteSync(employees, (employee, employeeDocumentOptional) -> {
            // If the same employee appears in several events, only the first event's device number
            // is applied.
            Optional<CreateEmployeeSyncCommand.DeviceBoundChangedEventCommand> selectedEventCommandOptional = eventCommands.stream()
                    .filter(ii -> ii.getEmployeeId().equals(employee.getId())).findFirst();
            if (!selectedEventCommandOptional.isPresent()) {
                // Every loaded employee was selected by these event ids, so a miss signals
                // inconsistent data rather than bad input.
                throw new BadTenantException(String.format("代码逻辑异常, 请求中不应该找到指定职员(%s)参数", employee.getId()));
            }
            employee.changeDeviceNumber(selectedEventCommandOptional.get().getDeviceNumber());
            // The entity is always changed; the document is changed only when one exists.
            if (employeeDocumentOptional.isPresent()) {
                employeeDocumentOptional.get().changeDeviceNumber(selectedEventCommandOptional.get().getDeviceNumber());
            }
        });
    }

    private void dispatch_securityStationExpired_handler(Collection<CreateEmployeeSyncCommand.SecurityStationExpiredSyncCommand> eventCommands) {
        if (CollectionUtils.isEmpty(eventCommands)) {
            return;
        }
        // The ids are turned into an array for the in() filter.
        String[] stationIds = eventCommands.stream().map(ii -> ii.getStationId()).collect(Collectors.toList()).toArray(String[]::new);
        Collection<RdEmployeeDocument> documents = entityStream.of(RdEmployeeDocument.class)
                .filter(RdEmployeeDocument$.SECURITY_STATION_ID.in(stationIds))
                .collect(Collectors.toList());

        documents.forEach(document -> {
            // Clears both the station id and the station name so the document no longer points at
            // the expired station.
            document.setSecurityStationId(null);
            document.setSecurityStationName(null);
        });
        this.rdEmployeeDocumentRepository.saveAll(documents);

        // These ids come from the documents that were found, so the relational reset covers
        // exactly the employees whose documents referenced an expired station.
        Collection<String> expiredStationEmployeeIds = documents.stream().map(RdEmployeeDocument::getId).collect(Collectors.toList());
        this.rdEmployeeRepository.resetExpiredStationIdByIds(expiredStationEmployeeIds);
    }

    @FunctionalInterface
    public interface ExecuteFunction<A, B> {
        void accept(A employee, Optional<B> employeeDocumentOptional);
    }

    private void doExecuteSync(Collection<RdEmployeeEntity> employees,
                               ExecuteFunction<RdEmployeeEntity, RdEmployeeDocument> doConsumerAction) {
        //# 批量处理
        Collection<String> ids = employees.stream().map(RdEmployeeEntity::getId).collect(Collectors.toList());
        // The documents are loaded once; the callback mutates these same instances, which is why
        // saveAll below persists its changes.
        Collection<RdEmployeeDocument> employeeDocuments = this.rdEmployeeDocumentRepository.findAllById(ids);
        for (RdEmployeeEntity employee : employees) {
            // Ids are matched without regard to case, scanning the loaded documents once per
            // employee; no match gives an empty Optional.
            Optional<RdEmployeeDocument> employeeDocumentOptional = employeeDocuments.stream().filter(ii -> ii.getId().equalsIgnoreCase(employee.getId())).findFirst();
            doConsumerAction.accept(employee, employeeDocumentOptional);
        }
        //# 批量执行保存
        this.rdEmployeeDocumentRepository.saveAll(employeeDocuments);
        // Persists the entities the callback changed, after the documents are saved.
        this.rdEmployeeRepository.batchUpdate(employees);
    }
}
